/*
 * Shows one route's details, opened with a "rid" extra in the launching intent. On creation it
 * requests the banner image list and, when rid is present, the route details. The route's projects
 * go into a list that is shared with the RecyclerView adapter. Opening a project's detail or the
 * route map first checks the member flag in AppConsts.vip and shows an upgrade dialog when it
 * equals "0". Leaving a message posts the typed text with the stored uid and the same rid.
 */
package com.dorrivik.mapmark.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalmelin.widget.banner.Banner;
import cn.dalmelin.widget.banner.callback.BindViewCallBack;
import cn.dalmelin.widget.banner.callback.CreateViewCallBack;
import cn.dalmelin.widget.banner.callback.OnClickBannerListener;

import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataObjectBean;
import com.dorrivik.mapmark.bean.ProjectsListBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.http.OkHttpHelper;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.adapter.XmbAdapter;
import com.dorrivik.mapmark.ui.fragment.user.VipCenterFra;
import com.dorrivik.mapmark.ui.fragment.xmb.XmbDetailFra;
import com.dorrivik.mapmark.utils.PicassoUtil;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.utils.ToastUtil;
import com.dorrivik.mapmark.view.LeaveMessageDialog;
import com.dorrivik.mapmark.view.NormalDialog;
import com.dorrivik.mapmark.view.SimpleToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class RouteDetailActivity extends BaseFragAct implements View.OnClickListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvcontent)
    TextView tvcontent;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    /**
     * The adapter and the activity hold the same listBeans instance, so adding to that list and
     * then notifying is enough to refresh the rows.
     */
    XmbAdapter xmbAdapter;
    /**
     * Filled only by the route-detail response; item clicks index into it by adapter position.
     */
    private List<ProjectsListBean> listBeans;
    private Context mContext;
    /**
     * Read from the intent in initView; null when the launching intent carried no "rid" extra.
     */
    private String rid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_route_detail);
        mContext = this;
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // layout inflated there.
        ButterKnife.bind(this);
        // mImmersionBar is not declared here, so it comes from BaseFragAct; the settings below
        // take effect only when init() runs.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
        initView();
    }

    private void initView() {
        tvRemark.setOnClickListener(this);
        // The toolbar forwards its clicks to onClick, which is how the ivBack case gets reached.
        toolbar.setClickListener(this::onClick);
        tvDetail.setOnClickListener(this::onClick);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // This list must be created before the adapter is built, and it must never be reassigned,
        // or the adapter would stop seeing the data.
        listBeans = new ArrayList<>();
        xmbAdapter = new XmbAdapter(mContext, listBeans);
        rv.setAdapter(xmbAdapter);
        xmbAdapter.setOnItemClickListener(new XmbAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                // Non-members get a dialog instead of the detail screen: the right button opens
                // the VIP centre, and the left button only closes the dialog.
                if (AppConsts.vip.equals("0")) {
                    NormalDialog dialog = new NormalDialog(mContext,
                            "开通会员才能查看详情信息哦~",
                            "取消", "去开通", true);

                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(RouteDetailActivity.this, VipCenterFra.class);
                        }
                    }).show();
                    return;
                }
                Bundle bundle = new Bundle();
                // The project's pid is the only value XmbDetailFra receives.
                bundle.putString("pid", listBeans.get(pos).pid);
                ActivitySwitcher.startFragment(RouteDetailActivity.this.mContext, XmbDetailFra.class, bundle);
            }
        });
        // The banner request is sent whether or not rid is set; the details request is skipped
        // when there is no rid.
        getimagelist();
        rid = getIntent().getStringExtra("rid");
        if (rid != null) {
            getroutesdetail();
        }
    }

    /**
     * Posts rid and, on success, fills the title, the intro text and the project list. It appends
     * rather than replaces, so a second call would repeat every project.
     */
    private void getroutesdetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("rid", rid);
        OkHttpHelper.getInstance().post_json(mContext, Url.getroutesdetail, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response without dataobject leaves the screen as it was, and the empty onError
                // does the same for failed requests.
                if (resultBean.dataobject != null) {
                    DataObjectBean objectBean = resultBean.dataobject;
                    toolbar.tvTitle.setText(objectBean.name);
                    // The content is shown after a fixed label prefix, so a null content is
                    // displayed as the text "null".
                    tvcontent.setText("介绍：" + objectBean.content);
                    if (objectBean.projectsList != null) {
                        listBeans.addAll(objectBean.projectsList);
                        xmbAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Requests images of type "1" and passes the image field of each returned item, in order, to
     * the banner. For example, three items give three URLs.
     */
    private void getimagelist() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        OkHttpHelper.getInstance().post_json(mContext, Url.getimagelist, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    List<String> imgList = new ArrayList<>();
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        imgList.add(resultBean.dataList.get(i).image);
                    }
                    initBanner(imgList);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends the remark text with the saved uid, which is an empty string if none was stored. The
     * success toast is shown for any response that reaches onSuccess, whatever its content.
     */
    private void addroutesremarks(String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        params.put("rid", rid);
        params.put("content", text);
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

    private void initBanner(List<String> imgList) {
        for (int i = 0; i < imgList.size(); i++) {
            banner.createView(new CreateViewCallBack() {
                @Override
                public View createView(Context context, ViewGroup parent, int viewType) {
                    // Each page is inflated from custom_banner_page with no parent, and bindView
                    // then finds iv_pic inside it.
                    return LayoutInflater.from(context).inflate(R.layout.custom_banner_page, null);
                }
            }).bindView(new BindViewCallBack<View, String>() {
                @Override
                public void bindView(View view, String s, int position) {
                    ImageView iv_pic = view.findViewById(R.id.iv_pic);
                    // s is the image URL for this page position and is loaded through PicassoUtil.
                    PicassoUtil.setImag(mContext, s, iv_pic);
                }
            }).setOnClickBannerListener(new OnClickBannerListener<View, String>() {
                @Override
                public void onClickBanner(View parentView, String data, int pos) {
                }
            })
                    .execute(imgList);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the tvDetail case uses the bundle, so it is declared once outside the switch.
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRemark:
                // The dialog hands back the typed text, and addroutesremarks does the network
                // call.
                LeaveMessageDialog messageDialog = new LeaveMessageDialog(mContext,
                        new LeaveMessageDialog.OnAddClickListener() {
                            @Override
                            public void onAddClick(String text) {
                                addroutesremarks(text);
                            }
                        });
                messageDialog.show();
                break;
            case R.id.tvDetail:
                // This is the same membership gate as for item clicks. Non-members return before
                // any bundle is built.
                if (AppConsts.vip.equals("0")) {
                    NormalDialog dialog = new NormalDialog(mContext,
                            "开通会员才能查看详情信息哦~",
                            "取消", "去开通", true);

                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(RouteDetailActivity.this, VipCenterFra.class);
                        }
                    }).show();
                    return;
                }
                bundle = new Bundle();
                // The map screen receives the same rid that this activity read from its intent.
                bundle.putString("rid",rid);
                ActivitySwitcher.start(this,RouteDetailMapAct.class,bundle);
                break;
        }
    }
}
