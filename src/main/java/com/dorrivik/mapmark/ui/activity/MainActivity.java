/*
 * Gates the app on a saved uid: with none it starts the login screen and finishes at once,
 * otherwise it hosts four tabs whose buttons swap fragments inside R.id.container. Tab fragments
 * sit in an array indexed like TABS and are tagged "tab" plus that index, so after recreation the
 * restored copies are picked up rather than added again, and the selected index is carried through
 * the saved state. From onCreate to onDestroy it listens for the logout event on the shared event
 * centre and finishes when it arrives.
 */
package com.dorrivik.mapmark.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorrivik.mapmark.GlobalBeans;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.ui.fragment.login.LoginFra;
import com.dorrivik.mapmark.ui.fragment.main.HomeCgFra;
import com.dorrivik.mapmark.ui.fragment.main.HomeFra;
import com.dorrivik.mapmark.ui.fragment.main.HomeMineFra;
import com.dorrivik.mapmark.ui.fragment.main.HomeXmFra;
import com.dorrivik.mapmark.utils.SharePrefUtil;
import com.dorrivik.mapmark.utils.StringUtil;

/*启动页：未登录去登录，已登录显示四个标签页*/
public class MainActivity extends BaseFragAct implements View.OnClickListener, EventCenter.EventListener {

    /**
     * Position here is the tab index: the fragments array, the "tab"+i tags and the constructor
     * choice in showTab all follow this order.
     */
    private static final int[] TABS = {R.id.tvTabHome, R.id.tvTabCg, R.id.tvTabXm, R.id.tvTabMine};
    private final Fragment[] fragments = new Fragment[4];
    /**
     * -1 means nothing shown yet, so the first showTab hides no previous tab.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", ""))) {
            ActivitySwitcher.startFragment(this, LoginFra.class);
            finish();
            return;
        }
        setContentView(R.layout.act_main);
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        GlobalBeans.getSelf().getEventCenter().registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        for (int i = 0; i < fragments.length; i++) {//重建（如旋转）时沿用恢复的标签页，不再另加
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        // The mine tab is added hidden before any tab is shown, and commitNow makes it present at
        // once; when recreation restored it under "tab3", the lookup above already filled the slot
        // and this is skipped.
        if (fragments[3] == null) {
            fragments[3] = new HomeMineFra();//"我的"随启动加载用户信息（邀请码）
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragments[3], "tab3").hide(fragments[3]).commitNow();
        }
        // A new instance starts with current at -1, so after recreation the saved index is really
        // shown rather than taken as already current.
        showTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", current);
    }

    /**
     * Hides the shown fragment and deselects its button, then adds the target on its first visit
     * or shows it later, in one transaction applied with commitNow. Example: current 0 and index 2
     * with no fragment yet hides "tab0", adds a new HomeXmFra as "tab2", selects tvTabXm and sets
     * current to 2; asking for the current index returns at once.
     */
    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            findViewById(TABS[current]).setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeFra() : index == 1 ? new HomeCgFra() : index == 2 ? new HomeXmFra() : new HomeMineFra();
            transaction.add(R.id.container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        findViewById(TABS[index]).setSelected(true);
        current = index;
    }

    @Override
    public void onClick(View v) {
        // Turns the clicked id back into its TABS index; other ids change nothing.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent evt) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalBeans.getSelf().getEventCenter().unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
    }
}
