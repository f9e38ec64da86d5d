/*
 * Shows one project's detail page: on creation it loads the banner images and, when a pid argument
 * is present, the project's address, contact, purchase rows, collected state and paid state. The
 * fetched values are kept in fields that later clicks read. The fee label either opens a pay
 * dialog or dials the contact, the address label offers Gaode or Baidu navigation, and the collect
 * and remark labels post to the server. Both dial paths share the phone field and request code
 * 1004 with the permission callbacks, so phone must be set before permission is requested.
 */
package com.dorrivik.mapmark.ui.fragment.xmb;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dalmelin.widget.banner.Banner;
import cn.dalmelin.widget.banner.callback.BindViewCallBack;
import cn.dalmelin.widget.banner.callback.CreateViewCallBack;
import cn.dalmelin.widget.banner.callback.OnClickBannerListener;

import com.amap.api.maps.model.LatLng;
import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataObjectBean;
import com.dorrivik.mapmark.bean.PurchaseListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.http.OkHttpHelper;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.NaviActivity;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.ui.fragment.user.ShareFra;
import com.dorrivik.mapmark.ui.fragment.xmb.adapter.CgjhAdapter;
import com.dorrivik.mapmark.utils.MapNavigationUtil;
import com.dorrivik.mapmark.utils.PicassoUtil;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.utils.StringUtil;
import com.dorrivik.mapmark.utils.TellUtil;
import com.dorrivik.mapmark.utils.ToastUtil;
import com.dorrivik.mapmark.view.BottomMenuFra;
import com.dorrivik.mapmark.view.LeaveMessageDialog;
import com.dorrivik.mapmark.view.PayFeeDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * @Description: 项目部
 */

public class XmbDetailFra extends TitleFragment implements View.OnClickListener, NaviActivity.NaviRigthImageListener {

    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvcontent)
    TextView tvcontent;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.tvpersonname)
    TextView tvpersonname;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    /**
     * Backing list shared with the adapter: getprojectsdetail appends rows to it and paypurchase
     * marks rows paid in place, and each change is followed by notifyDataSetChanged.
     */
    List<PurchaseListBean> listBeans;
    CgjhAdapter adapter;
    /**
     * Number to dial. Each path sets it just before requesting CALL_PHONE, from either a purchase
     * row or the project contact, because pmsCallPhoneSuccess reads only this field.
     */
    private String phone;
    /**
     * Project id taken from the fragment arguments; when it is null the detail request is skipped.
     */
    private String pid;
    /**
     * Contact details from the detail response; payprojectsmess reuses them to fill tvFee after a
     * successful payment.
     */
    private String personphone;
    private String personname;
    /**
     * Coordinates kept as strings from the detail response; both must be non-null before an
     * address click parses them.
     */
    private String longitude;
    private String latitude;
    /**
     * Project paid flag: "0" opens the pay dialog, and any other non-null value dials the contact;
     * it stays null until the detail request succeeds.
     */
    private String ispay;

    @Override
    public String getTitleName() {
        return "项目部";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_xmb_detail, container, false);

        // Binding must happen before initView, which uses rv, tvRemark and the other bound views.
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
        // getArguments must be non-null here; a missing "pid" key leaves pid null.
        pid = getArguments().getString("pid");
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        listBeans = new ArrayList<>();
        adapter = new CgjhAdapter(mContext, listBeans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CgjhAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int p) {

            }

            @Override
            public void OnLookClick(int p) {
                // An unpaid row ("0") asks to pay AppConsts.price and then pays for that purchase;
                // any other value dials that row's contact.
                if (listBeans.get(p).ispay.equals("0")) {
                    new PayFeeDialog(mContext, AppConsts.price).setOnButtonClickListener(new PayFeeDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            paypurchase(p);
                        }
                    }).show();
                } else {
                    // Stored in the shared field so the grant callback dials this row's number
                    // rather than the project contact.
                    phone = listBeans.get(p).personphone;
                    if (phone == null) {
                        ToastUtil.show("未设置电话");
                    } else {
                        // From API 23 (M) onward CALL_PHONE is a runtime permission, so it is
                        // requested first; on earlier versions the number is dialed straight away.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            MPermissions.requestPermissions(XmbDetailFra.this, 1004, Manifest.permission.CALL_PHONE);
                        } else {
                            pmsCallPhoneSuccess();
                        }
                    }
                }
            }
        });
        tvRemark.setOnClickListener(this);
        tvFee.setOnClickListener(this);
        tvaddress.setOnClickListener(this);
        tvCollect.setOnClickListener(this::onClick);
        // Banner images load whether or not a pid is present; only the detail request depends on
        // it.
        getimagelist();
        if (null != pid) {
            getprojectsdetail();
        }
    }

    /**
     * Posts pid and uid, then copies the response into labels and fields. A null dataobject or a
     * failed call changes nothing, which leaves ispay, latitude and longitude null.
     */
    private void getprojectsdetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.getprojectsdetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    DataObjectBean dataobject = resultBean.dataobject;
                    tvaddress.setText(dataobject.address);
                    if (!StringUtil.isEmpty(dataobject.content)) {
                        tvcontent.setText(dataobject.content);
                    }
                    tvpersonname.setText("负责人：" + dataobject.personname);
                    personphone = dataobject.personphone;
                    personname = dataobject.personname;
                    // The project name replaces the host activity's title, and onRightClicked
                    // later shares that title.
                    act.titleTv.setText(dataobject.name);
                    ispay = dataobject.ispay;
                    longitude = dataobject.longitude;
                    latitude = dataobject.latitude;
                    // The label text also serves as the collected state that addprojectscoll
                    // toggles later.
                    if (dataobject.iscoll.equals("1")) {
                        tvCollect.setText("已收藏");
                    } else {
                        tvCollect.setText("收藏");
                    }
                    // The contact is shown in tvFee only when the project is already paid;
                    // otherwise tvFee keeps its current text.
                    if (ispay.equals("1")) {
                        tvFee.setText(dataobject.personname + " " + dataobject.personphone);
                    }
                    if (dataobject.purchaseList != null) {
                        // listBeans is created fresh in each initView, so appending here leaves
                        // only this response's rows.
                        listBeans.addAll(dataobject.purchaseList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Requests images of type "2" and passes their image URLs to initBanner in response order; a
     * null dataList or a failed call leaves the banner untouched.
     */
    private void getimagelist() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        mOkHttpHelper.post_json(getContext(), Url.getimagelist, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    List<String> imgs = new ArrayList<>();
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        imgs.add(resultBean.dataList.get(i).image);
                    }
                    initBanner(imgs);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * On success this sets ispay to "1" so the next tvFee click dials instead of showing the pay
     * dialog. It then shows the contact the same way getprojectsdetail does and broadcasts
     * EVT_PaySuccess.
     */
    private void payprojectsmess() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.payprojectsmess, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ispay = "1";
                tvFee.setText(personname + " " + personphone);
                eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Pays for one purchase row by its ppid, where p is the row index captured when that row's
     * look button was clicked. On success the row is flagged "1" and redrawn, so its next click
     * dials.
     */
    private void paypurchase(int p) {
        Map<String, Object> map = new HashMap<>();
        map.put("ppid", listBeans.get(p).ppid);
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.paypurchase, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                listBeans.get(p).ispay = "1";
                adapter.notifyDataSetChanged();
                eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends the same request whether or not the project is collected. On success it flips the
     * label based on its current text, for example "收藏" becomes "已收藏" and back again.
     */
    private void addprojectscoll() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.addprojectscoll, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (tvCollect.getText().toString().equals("收藏")) {
                    tvCollect.setText("已收藏");
                } else {
                    tvCollect.setText("收藏");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void addroutesremarks(String content) {
        Map<String, Object> params = new HashMap<>();
        // The uid comes from shared preferences and defaults to an empty string when absent,
        // rather than from the userId field.
        params.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        params.put("pid", pid);
        params.put("content", content);
        OkHttpHelper.getInstance().post_json(mContext, Url.addroutesremarks, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("留言成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Each banner page is inflated from custom_banner_page, and its iv_pic is loaded from the
     * page's URL through PicassoUtil; clicking a page does nothing.
     */
    private void initBanner(List<String> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            banner.createView(new CreateViewCallBack() {
                @Override
                public View createView(Context context, ViewGroup parent, int viewType) {
                    return LayoutInflater.from(context).inflate(R.layout.custom_banner_page, null);
                }
            }).bindView(new BindViewCallBack<View, String>() {
                @Override
                public void bindView(View view, final String advert, int position) {
                    ImageView ivPic = view.findViewById(R.id.iv_pic);
                    PicassoUtil.setImag(mContext, advert, ivPic);
                }
            }).setOnClickBannerListener(new OnClickBannerListener<View, String>() {
                @Override
                public void onClickBanner(View view, String advert, int position) {

                }
            }).execute(dataList);
        }

    }


    /**
     * Runs through the permission proxy when code 1004 is granted, and directly on versions below
     * M; it dials whatever phone holds at that moment.
     */
    @PermissionGrant(1004)
    public void pmsCallPhoneSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    /**
     * A denial of code 1004 only shows a toast.
     */
    @PermissionDenied(1004)
    public void pmsCallPhoneError() {
        ToastUtil.show("请设置电话权限");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches the result through XmbDetailFra$$PermissionProxy to the
        // annotated methods above, before the superclass handles it.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onRightClicked(View v) {

        // Shares the current title text, which becomes the project name once the details have
        // loaded.
        Bundle bundle = new Bundle();
        bundle.putString("content", act.titleTv.getText().toString());
        ActivitySwitcher.startFragment(act, ShareFra.class, bundle);
    }

    @Override
    public int rightImg() {
        return R.mipmap.ic_share;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCollect:
                addprojectscoll();
                break;
            case R.id.tvRemark:
                new LeaveMessageDialog(mContext, new LeaveMessageDialog.OnAddClickListener() {
                    @Override
                    public void onAddClick(String s) {
                        addroutesremarks(s);
                    }
                }).show();
                break;
            case R.id.tvFee:
                if (ispay == null) {//详情未到或未取到：既不付费也不拨打
                    break;
                }
                // Makes the same pay-or-dial choice as a purchase row, but uses the project's
                // ispay flag and contact fields.
                if (ispay.equals("0")) {
                    new PayFeeDialog(mContext, AppConsts.price).setOnButtonClickListener(new PayFeeDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            payprojectsmess();
                        }
                    }).show();
                } else {
                    // Copied into phone because pmsCallPhoneSuccess reads only that field.
                    phone = personphone;
                    if (phone == null) {
                        ToastUtil.show("未设置电话");
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
                        } else {
                            pmsCallPhoneSuccess();
                        }
                    }
                }

                break;
            case R.id.tvaddress:
                if (latitude == null || longitude == null) {
                    ToastUtil.show("暂无位置信息");
                } else {
                    // The fields are strings, so they are parsed here, only after the null check.
                    LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    List<String> strings = new ArrayList<>();
                    strings.add("高德地图");
                    strings.add("百度地图");
                    // Two-item menu; the chosen label itself selects the map app, so the case
                    // strings below must match the list entries exactly.
                    new BottomMenuFra()
                            .setItems(strings)
                            .setOnItemClick(new BottomMenuFra.OnItemClick() {
                                @Override
                                public void onItemClick(int pos) {
                                    switch (strings.get(pos)) {
                                        case "高德地图":
                                            // Gaode receives the coordinates unchanged, with the
                                            // address label text as the destination name.
                                            new MapNavigationUtil(mContext).goToGaodeMap(latLng.latitude + "", latLng.longitude + "", tvaddress.getText().toString());
                                            break;
                                        case "百度地图":
                                            // Baidu receives the point after
                                            // MapNavigationUtil.GCJ2BD, which is called separately
                                            // for the latitude and for the longitude.
                                            new MapNavigationUtil(mContext).goToBaiduMap(MapNavigationUtil.GCJ2BD(latLng).latitude + "", MapNavigationUtil.GCJ2BD(latLng).longitude + "", tvaddress.getText().toString());
                                            break;
                                    }
                                }
                            })
                            .show(getActivity().getSupportFragmentManager(), "Menu");
                }

                break;
        }
    }
}
