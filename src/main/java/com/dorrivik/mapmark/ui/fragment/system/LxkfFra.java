/*
 * Shows customer-service contact details and lets the user call the phone number or copy the QQ or
 * WeChat id. On view creation it posts an empty request to Url.customermess, then stores and
 * displays any non-empty phone, qq and wx values from the response. The click handler reads those
 * fields. Before the response arrives, or after a failed or empty one, each button reports that
 * the detail is not set. Calling goes through MPermissions with request code 1004, whose results
 * reach pmsCallPhoneSuccess or pmsCallPhoneError.
 */
package com.dorrivik.mapmark.ui.fragment.system;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataObjectBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.utils.StringUtil;
import com.dorrivik.mapmark.utils.TellUtil;
import com.dorrivik.mapmark.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;

import okhttp3.Response;

public class LxkfFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvTell)
    TextView tvTell;
    @BindView(R.id.tvCopyQQ)
    TextView tvCopyQQ;
    @BindView(R.id.tvCopyWx)
    TextView tvCopyWx;
    Unbinder unbinder;
    @BindView(R.id.tvqq)
    TextView tvqq;
    @BindView(R.id.tvwx)
    TextView tvwx;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_lxkf, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        // Started before the click listeners are attached, so the buttons respond at once but only
        // find data after the response has filled the fields.
        customermess();
        tvTell.setOnClickListener(this);
        tvCopyQQ.setOnClickListener(this);
        tvCopyWx.setOnClickListener(this);
    }

    private void customermess() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.customermess, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A missing dataobject or an empty value leaves the field as it was, which is null
                // on first load.
                if (resultBean.dataobject != null) {
                    DataObjectBean dataObjectBean = resultBean.dataobject;
                    if (!StringUtil.isEmpty(dataObjectBean.phone)) {
                        phone = dataObjectBean.phone;
                        tvPhone.setText(phone);
                    }
                    if (!StringUtil.isEmpty(dataObjectBean.qq)) {
                        qq = dataObjectBean.qq;
                        tvqq.setText(qq);
                    }
                    if (!StringUtil.isEmpty(dataObjectBean.wx)) {
                        wx = dataObjectBean.wx;
                        tvwx.setText(wx);
                    }
                }
            }

            // Errors are not handled here, so the fields stay null and the click handlers show
            // their not-set messages.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Needs the fragment to be attached to an activity, since getActivity supplies the clipboard
     * service.
     */
    private void copy(String text) {
        ClipboardManager clipboard =
                (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        ToastUtil.show("复制成功！");
    }


    /**
     * Each stays null until the contact request returns a non-empty value, and null is what the
     * click handler tests for.
     */
    private String qq, wx, phone;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions maps the result for code 1004 to the method annotated @PermissionGrant or
        // @PermissionDenied with that code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTell:
                if (phone == null) {
                    ToastUtil.show("未设置客服电话");
                    return;
                }
                // From API 23 on, CALL_PHONE must be granted at run time. Older versions grant it
                // at install, so dialing goes straight ahead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
                } else {
                    pmsCallPhoneSuccess();
                }
                break;
            case R.id.tvCopyQQ:
                if (qq==null) {
                    ToastUtil.show("未设置客服QQ");
                    return;
                }
                copy(qq);
                break;
            case R.id.tvCopyWx:
                if (wx==null) {
                    ToastUtil.show("未设置客服微信");
                    return;
                }
                copy(wx);
                break;
        }
    }

    /**
     * Runs on grant, or directly on older versions. The phone number has already been checked for
     * null in onClick.
     */
    @PermissionGrant(1004)
    public void pmsCallPhoneSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    @PermissionDenied(1004)
    public void pmsCallPhoneError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public String getTitleName() {
        return "联系客服";
    }
}
