/*
 * Lists route or project items, each row showing name, address and content from a DataListBean,
 * and reports row taps by position to an optional listener. The list is held by reference; HotFra,
 * for example, fills it after a request and calls notifyDataSetChanged. Empty addresses collapse
 * their row part so the row does not show a blank line.
 */
package com.dorrivik.mapmark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.utils.StringUtil;

import java.util.List;

/*线路、项目部列表（搜索结果、热门、项目部）*/
public class RouteSearchAdapter extends RecyclerView.Adapter<RouteSearchAdapter.ViewHolder> {
    private List<DataListBean> listBeans;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public RouteSearchAdapter(Context context, List<DataListBean> listBeans) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_route_search, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.tvName.setText(listBeans.get(i).name);
        viewHolder.tvAddress.setText(listBeans.get(i).address);
        // GONE, not INVISIBLE, so an item with a null or empty address takes no space for that
        // line; recycled rows are reset both ways on each bind.
        viewHolder.tvAddress.setVisibility(StringUtil.isEmpty(listBeans.get(i).address) ? View.GONE : View.VISIBLE);
        viewHolder.tvContent.setText(listBeans.get(i).content);
        // The position given to the listener is the index this row was bound with; the listener
        // itself is looked up when the tap happens.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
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
        TextView tvName, tvAddress, tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
