/*
 * Purchase flow for a list of priced options. On view creation it starts two requests, one for the
 * user's info and one for the options, and shows each option as a tappable TextView. A tap creates
 * an order, then offers WeChat or Alipay payment for that order. The protected hooks listUrl,
 * itemText, orderUrl and showUser supply the endpoint, the label, the order parameters and the
 * user display. A subclass can therefore change what is bought without touching the request
 * sequence. After a payment succeeds it broadcasts a payment event and reloads the user info.
 */
package com.dorrivik.mapmark.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.bean.DataObjectBean;
import com.dorrivik.mapmark.bean.ResultBean;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.http.SpotsCallBack;
import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;
import com.dorrivik.mapmark.utils.ToastUtil;
import com.dorrivik.mapmark.view.BottomMenuFra;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/*充值积分；VipCenterFra 沿用同一流程购买会员*/
public class ChargeFra extends TitleFragment {
    /**
     * Written through showUser, which subclasses override to show something other than points.
     */
    TextView tvInfo;
    LinearLayout llItems;
    /**
     * Set each time an order is created and read by pay. Tapping another option overwrites it, so
     * payment targets the most recently created order.
     */
    String orderid;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_charge, container, false);
        tvInfo = rootView.findViewById(R.id.tvInfo);
        llItems = rootView.findViewById(R.id.llItems);
        getUserInfo();
        getList();
        return rootView;
    }

    protected String listUrl() {
        return Url.getrechargeslist;
    }

    protected String itemText(DataListBean bean) {
        // For example, money 30 and num 300 give the label 30元 = 300积分.
        return bean.money + "元 = " + bean.num + "积分";
    }

    /*放入所选项，返回下单接口*/
    protected String orderUrl(DataListBean bean, Map<String, Object> map) {
        map.put("rcid", bean.rcid);
        return Url.payrechargesorder;
    }

    protected void showUser(DataObjectBean user) {
        // The balance is also stored in the global AppConsts.point, so other code can read the
        // value fetched here.
        AppConsts.point = user.money;
        tvInfo.setText("当前积分：" + user.money);
    }

    /*获取用户信息*/
    private void getUserInfo() {
        mOkHttpHelper.post_json(getContext(), Url.userinfo, new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    showUser(resultBean.dataobject);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /*获取可选项*/
    private void getList() {
        mOkHttpHelper.post_json(getContext(), listUrl(), new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList == null) {
                    return;
                }
                // bean is final so that each click listener captures its own option.
                for (final DataListBean bean : resultBean.dataList) {
                    TextView tv = new TextView(mContext);
                    tv.setText(itemText(bean));
                    // setPadding takes pixels, not dp, so the spacing differs with screen density.
                    tv.setPadding(30, 30, 30, 30);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            order(bean);
                        }
                    });
                    // Views are only added and never removed, so the option list is built once per
                    // view creation.
                    llItems.addView(tv);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /*生成订单，选择支付方式*/
    private void order(DataListBean bean) {
        Map<String, Object> map = new HashMap<>();
        // Java evaluates arguments left to right, so orderUrl fills map before map itself is
        // passed as the body.
        mOkHttpHelper.post_json(getContext(), orderUrl(bean, map), map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                orderid = resultBean.dataobject.orderid;
                new BottomMenuFra().setItems(Arrays.asList("微信支付", "支付宝支付")).setOnItemClick(new BottomMenuFra.OnItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        // Position 0 is the first menu entry, WeChat Pay; any other position goes
                        // to Alipay.
                        pay(pos == 0 ? Url.weixinpay : Url.zhifubaopay);
                    }
                }).show(getChildFragmentManager(), "pay");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /*支付：只有计费服务确认已付款才成功，未付款时提示订单未支付*/
    private void pay(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderid);
        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("支付成功");
                eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
                // Reloading the user info refreshes the points or membership line through
                // showUser.
                getUserInfo();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "充值";
    }
}
