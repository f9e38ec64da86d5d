/*
 * Binds a RecyclerView to DataListBean records, each showing a time, a title and an amount. The
 * amount's sign and colour come from the record's type string. Types "0" and "3" show a plus in
 * the add colour, "1" and "2" show a minus in the reduce colour, and any other type shows the bare
 * amount. Every bind first resets the text and colour, so reused holders carry nothing over.
 */
package com.dorrivik.mapmark.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;

import java.util.List;

public class JfmxAdapter extends RecyclerView.Adapter<JfmxAdapter.ViewHolder> {
    private List<DataListBean> listBeans;
    private Context context;

    public JfmxAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int p);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With attachToRoot false, the parent only supplies the layout params, and the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jfmx, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tvadtime.setText(listBeans.get(i).adtime);
        viewHolder.tvtitle.setText(listBeans.get(i).title);
        viewHolder.tvmoney.setText(listBeans.get(i).money);//其他类型不带符号，也不沿用复用行的金额和颜色
        // Copies the title's colour state list, which gives the default colour for types outside
        // the switch.
        viewHolder.tvmoney.setTextColor(viewHolder.tvtitle.getTextColors());
        // Switching on a null String throws NullPointerException, so a null type skips the switch
        // and keeps the plain amount.
        if (listBeans.get(i).type != null) {
            switch (listBeans.get(i).type) {
                case "0":
                case "3":
                    // For example, type "3" with money "20" shows "+20" in the add colour.
                    viewHolder.tvmoney.setText("+" + listBeans.get(i).money);
                    viewHolder.tvmoney.setTextColor(context.getResources().getColor(R.color.add));
                    break;
                case "1":
                case "2":
                    viewHolder.tvmoney.setText("-" + listBeans.get(i).money);
                    viewHolder.tvmoney.setTextColor(context.getResources().getColor(R.color.reduce));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return listBeans != null ? listBeans.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvtitle)
        TextView tvtitle;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvmoney)
        TextView tvmoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
