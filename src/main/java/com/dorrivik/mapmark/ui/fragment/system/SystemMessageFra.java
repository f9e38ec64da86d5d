/*
 * System-message screen that shows a RecyclerView backed by the fragment's listBeans. The list is
 * loaded once when the view is built, and the clear button empties it after a confirmation dialog.
 * The inner MessageAdapter reads listBeans directly, so each network callback changes that list
 * and then calls notifyDataSetChanged to redraw. Neither request sends any parameters.
 */
package com.dorrivik.mapmark.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*系统消息*/
public class SystemMessageFra extends TitleFragment {
    RecyclerView recyclerView;
    MessageAdapter adapter;
    /**
     * Shared by the fragment and MessageAdapter: getList appends to it, deleteAll empties it, and
     * the adapter indexes into it.
     */
    List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_system_message, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.rvMessage);
        // The adapter is attached before getList runs, so the list shows empty until the response
        // arrives and triggers a redraw.
        adapter = new MessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        getList();
        rootView.findViewById(R.id.tvClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NormalDialog(mContext, "确定清空所有消息吗？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        deleteAll();
                    }
                }).show();
            }
        });
    }

    /*获取消息列表（读取即已读）*/
    private void getList() {
        mOkHttpHelper.post_json(getContext(), Url.mymembernoticeslist, new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Results are appended to whatever listBeans already holds. A null dataList leaves
                // the list unchanged, but the redraw below still runs.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /*清空所有消息*/
    private void deleteAll() {
        Map<String, Object> params = new HashMap<String, Object>();
        mOkHttpHelper.post_json(getContext(), Url.deletemembernoticeslist, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The local list is cleared only after the server confirms the delete, so a failed
                // request leaves the messages on screen.
                listBeans.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "系统消息";
    }

    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Every row inflates the same item_message layout; the view type argument is not
            // consulted.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Position i indexes straight into listBeans, which is why getItemCount reports that
            // list's size.
            viewHolder.tvTitle.setText(listBeans.get(i).title);
            viewHolder.tvContent.setText(listBeans.get(i).content);
            viewHolder.tvAdtime.setText(listBeans.get(i).adtime);
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvContent, tvAdtime;

            /**
             * The three text views are looked up once per holder, so binding only has to set text.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvContent = itemView.findViewById(R.id.tvContent);
                tvAdtime = itemView.findViewById(R.id.tvAdtime);
            }
        }
    }
}
