/*
 * Lists the projects on a route, each row showing name and content from a ProjectsListBean, and
 * reports taps to an optional listener. Unlike the other list adapters here, it reports the
 * holder's current adapter position when tapped rather than the index it was bound with. The list
 * is kept by reference and is read again on each bind.
 */
package com.dorrivik.mapmark.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.ProjectsListBean;

import java.util.List;

/*线路上的项目部*/
public class XmbAdapter extends RecyclerView.Adapter<XmbAdapter.ViewHolder> {
    private List<ProjectsListBean> listBeans;
    private Context context;

    public XmbAdapter(Context context, List<ProjectsListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params, but not attached, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_xmb, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Both fields are set on each bind, so a recycled row never keeps text from an earlier
        // item.
        viewHolder.tvname.setText(listBeans.get(i).name);
        viewHolder.tvcontent.setText(listBeans.get(i).content);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read when the tap happens, so it follows items
                    // inserted or removed since binding; while a holder is being removed it can be
                    // RecyclerView.NO_POSITION (-1).
                    onItemClickListener.OnItemClick(viewHolder.getAdapterPosition());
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
        TextView tvname;
        TextView tvcontent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tvname);
            tvcontent = itemView.findViewById(R.id.tvcontent);
        }
    }
}
