/*
 * Lists purchase plans, each row showing title, name, content, a labelled budget and a labelled
 * deadline from a DataListBean, and reports taps by position to an optional listener. The list is
 * held by reference, so the caller updates it and then notifies the adapter.
 */
package com.dorrivik.mapmark.ui.fragment.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;

import java.util.List;

/*采购计划列表*/
public class HomeCgAdapter extends RecyclerView.Adapter<HomeCgAdapter.ViewHolder> {
    private List<DataListBean> listBeans;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public HomeCgAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params, but not attached, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_cg, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Fetched once so that all five fields come from the same item.
        DataListBean bean = listBeans.get(i);
        viewHolder.tvTitle.setText(bean.title);
        viewHolder.tvName.setText(bean.name);
        viewHolder.tvContent.setText(bean.content);
        // Wraps the price in a fixed label and unit; for example, price "5000" shows as
        // "预算：5000元". A null price appears as "null" because string concatenation converts it to
        // that text.
        viewHolder.tvPrice.setText("预算：" + bean.price + "元");
        // Same pattern for the deadline: endtime is shown after a fixed label, and null appears as
        // "null".
        viewHolder.tvEndtime.setText("截止：" + bean.endtime);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the index this row was bound with, not a position read at tap time.
                    onItemClickListener.OnItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeans != null ? listBeans.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvName, tvContent, tvPrice, tvEndtime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvName = itemView.findViewById(R.id.tvName);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvEndtime = itemView.findViewById(R.id.tvEndtime);
        }
    }
}
