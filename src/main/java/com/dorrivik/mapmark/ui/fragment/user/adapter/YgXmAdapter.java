/*
 * Binds a RecyclerView to DataListBean entries, showing each entry's name and a marker image.
 * Tapping the name starts XmbDetailFra through ActivitySwitcher, with the entry's pid in a Bundle.
 * The marker is shown only when the entry's isshifou is exactly "1".
 */
package com.dorrivik.mapmark.ui.fragment.user.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;
import com.dorrivik.mapmark.view.MyListView;

import java.util.List;

public class YgXmAdapter extends RecyclerView.Adapter<YgXmAdapter.ViewHolder> {
    private List<DataListBean> listBeans;
    private Context context;

    public YgXmAdapter(Context context, List<DataListBean> listBeans) {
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
        // With attachToRoot false, the RecyclerView adds the row itself, and the parent is passed
        // only so the layout's params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ygxm, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.tvrname.setText(listBeans.get(i).name);
        // The listener is set on each bind with the bound index i, so a reused holder opens the
        // detail for the entry it now shows.
        viewHolder.tvrname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("pid", listBeans.get(i).pid);
                ActivitySwitcher.startFragment(context, XmbDetailFra.class, bundle);
            }
        });
        // Both branches set the visibility because holders are reused; without the GONE branch, a
        // marker from an earlier entry would stay visible. equals compares whole strings, so "01"
        // or " 1" do not count.
        if (listBeans.get(i).isshifou.equals("1")) {
            viewHolder.ivNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivNew.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return listBeans != null ? listBeans.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivNew)
        ImageView ivNew;
        @BindView(R.id.tvrname)
        TextView tvrname;
        @BindView(R.id.list)
        MyListView list;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills ivNew, tvrname and list from the item_ygxm view here, before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

}
