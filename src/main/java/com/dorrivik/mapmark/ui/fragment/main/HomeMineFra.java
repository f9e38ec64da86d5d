/*
 * Shows the signed-in user's profile screen. On each resume, when a user id is present, it posts
 * that id to the user-info endpoint and fills the avatar, phone, nickname, money and counts from
 * the returned object. The last loaded object is kept in userBean, so the membership button can
 * pass its ismember value onward. Taps on the profile rows open other fragments through
 * ActivitySwitcher, and an EVT_EDITINFO event re-reads the uid from shared preferences and
 * reloads. Phone permission results for code 1003 go through onRequestPermissionsResult to
 * MPermissions, which calls the annotated grant or denied method.
 */
package com.dorrivik.mapmark.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataObjectBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.http.BaseCallback;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.CachableFrg;
import com.dorrivik.mapmark.ui.fragment.WebFra;
import com.dorrivik.mapmark.ui.fragment.system.LxkfFra;
import com.dorrivik.mapmark.ui.fragment.system.SettingFra;
import com.dorrivik.mapmark.ui.fragment.user.CollectXmbFra;
import com.dorrivik.mapmark.ui.fragment.user.GzjlFra;
import com.dorrivik.mapmark.ui.fragment.user.UserInfoFra;
import com.dorrivik.mapmark.ui.fragment.user.UserJfFra;
import com.dorrivik.mapmark.ui.fragment.user.VipCenterFra;
import com.dorrivik.mapmark.ui.fragment.user.YgxmFra;
import com.dorrivik.mapmark.ui.fragment.user.YqhyFra;
import com.dorrivik.mapmark.utils.PicassoUtil;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.utils.StringUtil;
import com.dorrivik.mapmark.utils.StringUtils;
import com.dorrivik.mapmark.utils.TellUtil;
import com.dorrivik.mapmark.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HomeMineFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.tvLxkf)
    TextView tvLxkf;
    @BindView(R.id.llYgxm)
    LinearLayout llYgxm;
    @BindView(R.id.llGzjl)
    LinearLayout llGzjl;
    @BindView(R.id.flyqhy)
    FrameLayout flyqhy;
    @BindView(R.id.llwdjf)
    LinearLayout llwdjf;
    @BindView(R.id.tvSet)
    TextView tvSet;
    @BindView(R.id.tvAboutUs)
    TextView tvAboutUs;
    @BindView(R.id.tvKthy)
    TextView tvKthy;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.tvnickname)
    TextView tvnickname;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvmoney)
    TextView tvmoney;
    @BindView(R.id.tvremarksnum)
    TextView tvremarksnum;
    @BindView(R.id.tvpaynum)
    TextView tvpaynum;
    @BindView(R.id.tvWdsc)
    TextView tvWdsc;


    Unbinder unbinder;
    /**
     * Number passed to TellUtil.tell once the call permission for request 1003 is granted.
     */
    private String phone;
    /**
     * Latest user object from a successful getUserInfo; it stays null until a response carries a
     * non-null dataobject, which is why the tvKthy click checks it.
     */
    private DataObjectBean userBean;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_mine;
    }

    @Override
    protected void initView() {
        tvLxkf.setOnClickListener(this);
        tvSet.setOnClickListener(this);
        llUser.setOnClickListener(this);
        tvKthy.setOnClickListener(this);
        llYgxm.setOnClickListener(this);
        llGzjl.setOnClickListener(this);
        flyqhy.setOnClickListener(this);
        llwdjf.setOnClickListener(this);
        tvAboutUs.setOnClickListener(this);
        tvWdsc.setOnClickListener(this);
        // Subscribes to profile-edit events so onEvent can reload the data; the matching
        // unregister call is in onDestroy.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_EDITINFO);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume so values changed on other screens appear; with an empty
        // userId no request is sent and the views keep their layout defaults or last values.
        if (!StringUtil.isEmpty(userId)) getUserInfo();

    }

    /**
     * Sends the uid as JSON. Only onSuccess acts, so a failed or error response leaves the screen
     * as it was and shows no message.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.userinfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // A response without dataobject is ignored, keeping the previous userBean and the
                // views as they were.
                if (resultBean.dataobject != null) {
                    userBean = resultBean.dataobject;
                    setData(userBean);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void setData(DataObjectBean userBean) {
        PicassoUtil.setHeadImag(getContext(), userBean.icon, ivIcon);
        // The phone goes through StringUtils.hintPhone before display, not shown raw.
        tvPhone.setText(StringUtils.hintPhone(userBean.phone));
        // Copies the invitation code into the static AppConsts field, where it outlives this
        // fragment.
        AppConsts.invitationcode = userBean.invitationcode;
        tvnickname.setText(userBean.nickname);
        tvmoney.setText(userBean.money);
        tvpaynum.setText(userBean.paynum);
        tvremarksnum.setText(userBean.remarksnum);

        // Only the exact string "1" counts as a member; null, "0" or any other value gives the
        // non-member state, hiding the VIP badge and using the other button label. The null check
        // comes first, so equals is never called on null.
        if (userBean.ismember != null && userBean.ismember.equals("1")) {
            ivVip.setVisibility(View.VISIBLE);
            tvKthy.setText("会员中心");
        } else {
            ivVip.setVisibility(View.GONE);
            tvKthy.setText("开通会员");

        }
    }

    @Override
    public void onClick(View v) {
        // One Bundle is made per click; only the tvKthy and tvAboutUs branches fill it.
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.tvLxkf://联系客服
                ActivitySwitcher.startFragment(getActivity(), LxkfFra.class);
                break;
            case R.id.tvSet://设置
                ActivitySwitcher.startFragment(getActivity(), SettingFra.class);
                break;
            case R.id.llUser://用户信息
                ActivitySwitcher.startFragment(getActivity(), UserInfoFra.class);
                break;
            case R.id.tvKthy://开通会员
                // Before the first user info arrives this tap does nothing, because VipCenterFra
                // is given the ismember value from userBean.
                if (userBean != null) {
                    bundle.putString("ismember", userBean.ismember);
                    ActivitySwitcher.startFragment(getActivity(), VipCenterFra.class, bundle);
                }
                break;
            case R.id.llYgxm://已购项目
                ActivitySwitcher.startFragment(getActivity(), YgxmFra.class);
                break;
            case R.id.llGzjl://跟踪记录
                ActivitySwitcher.startFragment(getActivity(), GzjlFra.class);
                break;
            case R.id.flyqhy://邀请好友
                ActivitySwitcher.startFragment(getActivity(), YqhyFra.class);
                break;
            case R.id.llwdjf://我的积分
                ActivitySwitcher.startFragment(getActivity(), UserJfFra.class);
                break;
            case R.id.tvAboutUs://关于我们
                bundle.putString("title", "关于我们");
                bundle.putString("url", Url.GYWM);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.tvWdsc://我的收藏
                ActivitySwitcher.startFragment(getActivity(), CollectXmbFra.class);
                break;
        }
    }

    /**
     * Reached through the permission proxy when request 1003 is granted; it dials the stored
     * number.
     */
    @PermissionGrant(1003)
    public void pmsCallPhoneSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    @PermissionDenied(1003)
    public void pmsCallPhoneError() {
        ToastUtil.show("请设置电话权限");
    }

    /**
     * MPermissions dispatches by request code to the annotated methods above before the default
     * handling runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the subscription made in initView.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_EDITINFO);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_RZSUCCESS);

    }

    @Override
    public void onEvent(EventCenter.HcbEvent evt) {
        super.onEvent(evt);
        switch (evt.type) {
            case EVT_EDITINFO:
                // Re-reads the uid from shared preferences, with an empty default, before
                // reloading, so an edit that changed the stored id is picked up; other event types
                // reach only the superclass handler.
                userId = SharePrefUtil.getString(getContext(), "uid", "");
                getUserInfo();
                break;
        }
    }


}
