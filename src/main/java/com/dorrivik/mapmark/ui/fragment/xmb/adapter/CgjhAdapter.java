/*
 * Binds a list of PurchaseListBean rows to item_cgjh cards in a RecyclerView, showing title,
 * content, price with a currency sign and a deadline. The adapter keeps the list passed to its
 * constructor, so a caller that changes that list must notify the adapter itself. Taps go to one
 * OnItemClickListener. A tap anywhere on a card gives OnItemClick, and a tap on the look text
 * gives OnLookClick, both with the holder's current position. The ispay field decides whether the
 * look text reads "view" or shows the contact's name and phone.
 */
package com.dorrivik.mapmark.ui.fragment.xmb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.PurchaseListBean;

import java.util.List;

/*采购计划*/
public class CgjhAdapter extends RecyclerView.Adapter<CgjhAdapter.ViewHolder> {
    private List<PurchaseListBean> listBeans;
    private Context context;

    public CgjhAdapter(Context context, List<PurchaseListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Optional: until it is set, taps on cards and on the look text do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int p);

        void OnLookClick(int p);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cgjh, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        PurchaseListBean bean = listBeans.get(i);
        viewHolder.tvtitle.setText(bean.title);
        viewHolder.tvcontent.setText(bean.content);
        viewHolder.tvprice.setText("￥" + bean.price);
        viewHolder.tvendtime.setText("截止：" + bean.endtime);
        /*未支付显示查看，已支付显示联系人*/
        if ("0".equals(bean.ispay)) {
            viewHolder.tvLook.setText("查看");
        } else {
            viewHolder.tvLook.setText(bean.personname + " " + bean.personphone);
        }
        // Listeners are set again on every bind because holders are recycled.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, not taken from i, because rows can move
                    // after binding; it is -1 (NO_POSITION) if the row has just been removed.
                    onItemClickListener.OnItemClick(viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnLookClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return listBeans != null ? listBeans.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvtitle;
        TextView tvcontent;
        TextView tvprice;
        TextView tvendtime;
        TextView tvLook;

        public ViewHolder(View itemView) {
            super(itemView);
            tvtitle = itemView.findViewById(R.id.tvtitle);
            tvcontent = itemView.findViewById(R.id.tvcontent);
            tvprice = itemView.findViewById(R.id.tvprice);
            tvendtime = itemView.findViewById(R.id.tvendtime);
            tvLook = itemView.findViewById(R.id.tvLook);
        }
    }
}
