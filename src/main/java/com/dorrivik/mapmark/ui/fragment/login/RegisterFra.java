/*
 * Registration page bound with ButterKnife. One click handler sends the code button to
 * getValidateCode, the confirm button to userRegister, and the two agreement links to WebFra with
 * a title and a URL. getValidateCode needs only the phone; userRegister checks every field in
 * order plus the agreement box before posting, and finishes the hosting activity on success. The
 * bindings are released in onDestroyView.
 */
package com.dorrivik.mapmark.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.ui.fragment.WebFra;
import com.dorrivik.mapmark.utils.Md5;
import com.dorrivik.mapmark.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class RegisterFra extends TitleFragment implements View.OnClickListener {
    /**
     * Fields are filled by ButterKnife.bind in onCreateView and stay null before that call and
     * after unbind.
     */
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.llCodeLogin)
    LinearLayout llCodeLogin;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPswAgain)
    EditText etPswAgain;
    @BindView(R.id.etInviterCode)
    EditText etInviterCode;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvYhxy)
    TextView tvYhxy;
    @BindView(R.id.tvYszc)
    TextView tvYszc;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can clear the bound fields.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_register, container, false);
        // Must run before the listeners are set below, because the bound fields are null until
        // then.
        unbinder = ButterKnife.bind(this, rootView);
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvYhxy.setOnClickListener(this);
        tvYszc.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // A bundle is created on every click but only filled for the two web-page links.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvGetCode:
                getValidateCode();
                break;
            case R.id.tvConfirm:
                userRegister();
                break;
            // Both links open WebFra, which reads exactly these two keys, title and url.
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
        }
    }

    /*获取验证码*/
    private void getValidateCode() {
        // Only emptiness of the phone field is checked before the request is sent.
        if (TextUtils.isEmpty(etAccount.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.getValidateCode, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("验证码已发送");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /*注册*/
    private void userRegister() {
        // Checks run in the order phone, code, password, confirmation, match, agreement; the first
        // failure shows its toast and returns. For example, a filled form with mismatched
        // passwords and an unchecked box stops at the match check.
        if (TextUtils.isEmpty(etAccount.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(etPswAgain.getText())) {
            ToastUtil.show("请确认密码");
            return;
        }
        // Compared as typed, before encoding; after this check only one encoded copy is sent.
        if (!etPsw.getText().toString().equals(etPswAgain.getText().toString())) {
            ToastUtil.show("密码输入不一致");
            return;
        }
        // The agreement box is checked last, after every field has passed.
        if (!cbAgree.isChecked()) {
            ToastUtil.show("请阅读并同意用户协议和隐私政策");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        map.put("code", etCode.getText().toString());
        map.put("password", Md5.encode(etPsw.getText().toString()));
        // The invite code is optional and is sent as typed, even when empty.
        map.put("invitecode", etInviterCode.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.userRegister, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("注册成功");
                // Closes the hosting NaviActivity; nothing is saved to preferences here, unlike in
                // LoginFra.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so they do not hold the destroyed view; a later onCreateView
        // binds again.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "注册";
    }
}
