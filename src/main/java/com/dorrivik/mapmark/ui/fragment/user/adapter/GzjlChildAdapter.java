/*
 * Feeds a ListView with remark rows, each showing a time, a text and a delete icon. Tapping the
 * icon opens a confirm dialog, and only its right button sends a JSON post with the saved uid and
 * the row's rrid. Only a successful reply removes that bean from the list and refreshes the view.
 * The list given to the constructor is held by reference, so that removal also changes the
 * caller's list. Failed or erroring requests do nothing, so the row stays in place.
 */
package com.dorrivik.mapmark.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.RemarksListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.http.BaseCallback;
import com.dorrivik.mapmark.http.OkHttpHelper;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.view.NormalDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GzjlChildAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared with the caller. getCount, getView and the delete callback all read or change this
     * same list.
     */
    List<RemarksListBean> items;

    public GzjlChildAdapter(Context context, List<RemarksListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so after a delete the ids of later rows shift down by
        // one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is stored as the tag. A recycled row hands back that same holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gzjl_child, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvadtime.setText(items.get(position).adtime);
        viewHolder.tvcontent.setText(items.get(position).content);
        // The listener is replaced on every call, so a recycled row deletes the item at its
        // current position, not the one it showed before.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NormalDialog(context, "确定删除？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        deleteroutesremarks(items.get(position));
                    }
                }).show();
            }
        });
        return convertView;
    }

    private void deleteroutesremarks(final RemarksListBean item) {
        Map<String, Object> map = new HashMap<>();
        // An unsaved uid falls back to an empty string and is still sent.
        map.put("uid", SharePrefUtil.getString(context, "uid", ""));
        map.put("rrid", item.rrid);
        OkHttpHelper.getInstance().post_json(context, Url.deleteroutesremarks, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                items.remove(item);//服务器删掉后才从列表去掉
                // Redraws the list so the removed row disappears and the later rows move up.
                // remove(Object) matched the bean itself, not an index.
                GzjlChildAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    class ViewHolder {
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.tvcontent)
        TextView tvcontent;

        ViewHolder(View view) {
            // ButterKnife fills the three views from the inflated row, so this must run before
            // getView sets any text.
            ButterKnife.bind(this, view);
        }
    }
}
