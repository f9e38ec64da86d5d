/*
 * Shows a list of user entries in a RecyclerView, each with an avatar, a user name and a time.
 * onCreateViewHolder inflates item_user_yq for each row, and the holder binds its views through
 * ButterKnife. onBindViewHolder then fills those views from the DataListBean at that position. The
 * adapter keeps the list it was given, not a copy.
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
import com.dorrivik.mapmark.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class YqhyAdapter extends RecyclerView.Adapter<YqhyAdapter.ViewHolder> {
    private List<DataListBean> listBeans;
    private Context context;

    public YqhyAdapter(Context context, List<DataListBean> listBeans) {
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
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it there, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_yq, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // PicassoUtil loads the image named by usericon into the round avatar view.
        PicassoUtil.setImag(context, listBeans.get(i).usericon, viewHolder.ivusericon);
        viewHolder.tvadtime.setText(listBeans.get(i).adtime);
        viewHolder.tvUserName.setText(listBeans.get(i).username);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return listBeans != null ? listBeans.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivusericon)
        CircleImageView ivusericon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvadtime)
        TextView tvadtime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
