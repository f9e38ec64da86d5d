/*
 * Settings screen that sends each tapped row to a destination. The rows open the change-password
 * page, a web page for the user agreement or the privacy policy, or a server call that logs out or
 * deletes the account. Both server calls go through logout. On success it clears the stored uid,
 * broadcasts a logout event, opens the login page and closes the hosting activity. Account
 * deletion asks for confirmation in a dialog first; logging out does not.
 */
package com.dorrivik.mapmark.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.ui.fragment.WebFra;
import com.dorrivik.mapmark.ui.fragment.login.LoginFra;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.view.NormalDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SettingFra extends TitleFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_setting, container, false);
        // One listener handles all five rows and onClick tells them apart by view id, so a row
        // added here also needs a matching case there.
        for (int id : new int[]{R.id.tvChangePsw, R.id.tvYhxy, R.id.tvYszc, R.id.tvLogout, R.id.tvDelete}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // A bundle is built on every click, but only the two WebFra cases fill it, under the title
        // and url keys.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvChangePsw://修改密码
                ActivitySwitcher.startFragment(act, ChangePswFra.class);
                break;
            case R.id.tvYhxy://用户协议
                bundle.putString("title", "用户协议");
                bundle.putString("url", Url.YHXY);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvYszc://隐私政策
                bundle.putString("title", "隐私政策");
                bundle.putString("url", Url.YSZC);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvLogout://退出登录
                logout(Url.outlogin);
                break;
            case R.id.tvDelete://注销账号
                // The request is sent only from the right-hand confirm button; the left button
                // does nothing beyond closing the dialog.
                new NormalDialog(mContext, "注销后账号将无法恢复，确定注销吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                logout(Url.deletemember);
                            }
                        }).show();
                break;
        }
    }

    /*退出登录 / 注销账号，成功后回到登录页*/
    private void logout(String url) {
        Map<String, Object> map = new HashMap<>();
        // The request body is an empty map, so the url passed in is all that distinguishes logging
        // out from deleting the account.
        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The uid is blanked before the login page opens, so the stored login is already
                // gone when it appears; the event then lets listening screens react to the logout.
                SharePrefUtil.saveString(mContext, "uid", "");
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                ActivitySwitcher.startFragment(act, LoginFra.class);
                // The current activity is finished only after LoginFra has been started, so the
                // settings screen closes behind the login page.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "设置";
    }
}
