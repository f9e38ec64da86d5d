/*
 * Profile screen that shows the avatar, nickname and masked phone number from the user-info
 * endpoint, and lets the user edit the nickname. Tapping the nickname row opens InputFra for a
 * result, passing the current nickname. When InputFra returns with result code 1, editNickname
 * posts the new value. On success it updates the label and broadcasts an edit event.
 */
package com.dorrivik.mapmark.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataObjectBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.ui.fragment.system.InputFra;
import com.dorrivik.mapmark.utils.PicassoUtil;
import com.dorrivik.mapmark.utils.StringUtils;
import com.dorrivik.mapmark.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class UserInfoFra extends TitleFragment {
    /**
     * Request code for the nickname InputFra; onActivityResult acts only when the returned code
     * matches it.
     */
    private static final int NICKNAME = 100;

    ImageView ivIcon;
    TextView tvNickname;
    TextView tvPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_info, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        ivIcon = rootView.findViewById(R.id.ivIcon);
        tvNickname = rootView.findViewById(R.id.tvNickname);
        tvPhone = rootView.findViewById(R.id.tvPhone);
        rootView.findViewById(R.id.llNickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The type and content arguments go to InputFra; content carries the nickname
                // currently on screen.
                bundle.putInt("type", 0);
                bundle.putString("content", tvNickname.getText().toString());
                ActivitySwitcher.startFrgForResult(UserInfoFra.this, InputFra.class, bundle, NICKNAME);
            }
        });
        getUserInfo();
    }

    /*获取个人信息*/
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.userinfo, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean user = resultBean.dataobject;
                if (user != null) {
                    PicassoUtil.setHeadImag(mContext, user.icon, ivIcon);
                    tvNickname.setText(user.nickname);
                    // The phone number is passed through StringUtils.hintPhone before display
                    // instead of being shown as received.
                    tvPhone.setText(StringUtils.hintPhone(user.phone));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with a non-null intent counts as a confirmed entry; anything else
        // leaves the nickname unchanged.
        if (requestCode == NICKNAME && resultCode == 1 && data != null) {
            editNickname(data.getStringExtra("content"));
        }
    }

    /*修改昵称*/
    private void editNickname(final String nickname) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);
        mOkHttpHelper.post_json(getContext(), Url.editmemberinfo, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("修改成功");
                // The label is set from the value that was sent, not fetched again, and only after
                // the server accepts it. The parameter is final so the callback can use it.
                tvNickname.setText(nickname);
                // The event lets listening screens refresh their own copy of the user's info.
                eventCenter.sendType(EventCenter.EventType.EVT_EDITINFO);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "个人信息";
    }
}
