/*
 * Membership purchase screen that keeps ChargeFra's fetch, order and pay sequence. It lists
 * membership grades, labels each with name, price and days, orders by mgid, and shows membership
 * state instead of points.
 */
package com.dorrivik.mapmark.ui.fragment.user;

import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.bean.DataListBean;
import com.dorrivik.mapmark.bean.DataObjectBean;
import com.dorrivik.mapmark.http.Url;

import java.util.Map;

/*会员中心：会员状态，购买会员等级*/
public class VipCenterFra extends ChargeFra {

    @Override
    protected String listUrl() {
        return Url.membergrades;
    }

    @Override
    protected String itemText(DataListBean bean) {
        // For example, a grade named 年卡 with money 198 and days 365 shows as 年卡  198元 / 365天.
        return bean.name + "  " + bean.money + "元 / " + bean.days + "天";
    }

    @Override
    protected String orderUrl(DataListBean bean, Map<String, Object> map) {
        map.put("mgid", bean.mgid);
        return Url.paymembergrades;
    }

    @Override
    protected void showUser(DataObjectBean user) {
        AppConsts.vip = user.ismember;
        // The global AppConsts.vip is updated too. Only the string 1 counts as a member; any other
        // value, including null, shows the non-member text.
        tvInfo.setText("1".equals(user.ismember) ? "您已是会员" : "您还不是会员");
    }

    @Override
    public String getTitleName() {
        return "会员中心";
    }
}
