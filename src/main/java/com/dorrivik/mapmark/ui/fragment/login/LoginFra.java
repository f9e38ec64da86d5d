/*
 * Login page: checks that phone and password are filled in, then posts the phone and the
 * Md5.encode result of the password to Url.userLogin. On success it stores uid and logintoken in
 * shared preferences, opens MainActivity and finishes the hosting NaviActivity. A register link
 * opens RegisterFra in a new NaviActivity.
 */
package com.dorrivik.mapmark.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.MainActivity;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.utils.Md5;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class LoginFra extends TitleFragment {
    EditText etPhone;
    EditText etPsw;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        etPhone = rootView.findViewById(R.id.etPhone);
        etPsw = rootView.findViewById(R.id.etPsw);
        rootView.findViewById(R.id.tvLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on every tap, so each tap that passes the checks sends its own request.
                userLogin();
            }
        });
        rootView.findViewById(R.id.tvRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(act, RegisterFra.class);
            }
        });
    }

    /*登录*/
    private void userLogin() {
        // Each empty field stops the request with a toast. The phone is checked first, so when
        // both fields are empty only the phone message appears.
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        // Only the encoded form of the password is sent.
        map.put("password", Md5.encode(etPsw.getText().toString()));
        mOkHttpHelper.post_json(getContext(), Url.userLogin, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reads dataobject without a null check, so it must be present in any successful
                // response. The saved uid is what TitleFragment and CachableFrg later read as
                // userId.
                SharePrefUtil.saveString(mContext, "uid", resultBean.dataobject.uid);
                SharePrefUtil.saveString(mContext, "logintoken", resultBean.dataobject.logintoken);
                // act is an Activity, so ActivitySwitcher adds no NEW_TASK flag; finishSelf then
                // closes the login screen behind the new one.
                ActivitySwitcher.start(act, MainActivity.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "登录";
    }
}
