/*
 * Checks which screen the launcher activity leads to and how its four bottom tabs behave. Without
 * a saved uid, MainActivity finishes and hands over to the login page. With a login, each tab
 * click must leave exactly its own fragment visible; recreating the activity must keep the same
 * four fragments and the last chosen tab. A logout event must then close the activity.
 */
package com.dorrivik.mapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.dorrivik.mapmark.biz.EventCenter;
import com.dorrivik.mapmark.ui.activity.MainActivity;
import com.dorrivik.mapmark.ui.fragment.login.LoginFra;
import com.dorrivik.mapmark.ui.fragment.main.HomeCgFra;
import com.dorrivik.mapmark.ui.fragment.main.HomeFra;
import com.dorrivik.mapmark.ui.fragment.main.HomeMineFra;
import com.dorrivik.mapmark.ui.fragment.main.HomeXmFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTestBase {

    @Test
    public void withoutSavedUidTheLoginScreenOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No saved uid: the activity finishes itself at once, and the next started intent hosts
        // LoginFra.
        assertTrue(main.isFinishing());
        assertEquals(LoginFra.class.getName(), fragmentOf(nextStarted()));
    }

    @Test
    public void withSavedUidTheFourTabsShowAndLogoutClosesThem() throws Exception {
        login(USER);
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        assertFalse(main.isFinishing());
        int[] tabs = {R.id.tvTabHome, R.id.tvTabCg, R.id.tvTabXm, R.id.tvTabMine};
        Class<?>[] pages = {HomeFra.class, HomeCgFra.class, HomeXmFra.class, HomeMineFra.class};
        // Tabs and pages are paired by index, so the nth tab must show only the nth fragment and
        // hide the other three.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(List.of(pages[i]), visible(main));
        }
        main = ctl.recreate().get();//e.g. rotated: the restored tabs, no second copies
        // After recreation there must be exactly four fragments, the restored ones, with none
        // added a second time.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        // The Mine tab was clicked last, so it is the one restored as visible.
        assertEquals(List.of(HomeMineFra.class), visible(main));
        // Posting EVT_LOGOUT through the app-wide event centre must be enough to finish the main
        // screen.
        GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_LOGOUT);
        assertTrue(main.isFinishing());
    }

    /**
     * Lists the classes of visible fragments in the manager's order, so a list equality also
     * catches extra visible pages.
     */
    private static List<Class<?>> visible(MainActivity main) {
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                visible.add(f.getClass());
            }
        }
        return visible;
    }
}
