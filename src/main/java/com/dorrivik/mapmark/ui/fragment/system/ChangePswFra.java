/*
 * Lets a signed-in user change their password by checking three form fields and posting the old
 * and new values as JSON. The confirm tap runs the checks in a fixed order and stops at the first
 * failure with a toast, so a request goes out only when every field is filled and both new entries
 * match. On success the screen closes, the stored uid is blanked, a logout event is sent and the
 * login screen opens.
 */
package com.dorrivik.mapmark.ui.fragment.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.ui.fragment.login.LoginFra;
import com.dorrivik.mapmark.utils.Md5;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ChangePswFra extends TitleFragment {
    @BindView(R.id.etPswOld)
    EditText etPswOld;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPswAgain)
    EditText etPswAgain;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_psw, container, false);
        // Binding has to happen before initView, because tvConfirm stays null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePassword();
            }
        });
    }

    private void updatePassword() {
        if (TextUtils.isEmpty(etPswOld.getText())) {
            ToastUtil.show("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(etPswAgain.getText())) {
            ToastUtil.show("请确认新密码");
            return;
        }
        // The match check is exact string equality, so "abc" and "abc " count as different and
        // block the request.
        if (!etPsw.getText().toString().equals(etPswAgain.getText().toString())) {
            ToastUtil.show("密码输入不一致");
            return;
        }
        String newPsw = etPsw.getText().toString();

        // The map carries uid from the inherited userId plus both passwords run through
        // Md5.encode, so the typed text itself is not posted.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("oldpassword", Md5.encode(etPswOld.getText().toString()));
        map.put("password", Md5.encode(newPsw));
        mOkHttpHelper.post_json(getContext(), Url.updatePassword, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功！");
                act.finishSelf();
                // The saved uid is overwritten before the logout event goes out, so listeners
                // reacting to EVT_LOGOUT already read the cleared value.
                SharePrefUtil.saveString(mContext, "uid", "");
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                ActivitySwitcher.startFragment(act, LoginFra.class);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "修改密码";
    }
}
