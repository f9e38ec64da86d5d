/*
 * Holds one static FragmentActivity reference that is shared by every caller in the process.
 */
package com.dorrivik.mapmark.biz;

import androidx.fragment.app.FragmentActivity;

public class ActivityWatcher {

    private static FragmentActivity curAct;

    public static void setCurAct(FragmentActivity curAct) {
        // Whichever call comes last overwrites the stored activity.
        ActivityWatcher.curAct = curAct;
    }

    /**
     * Returns null until setCurAct has been called.
     */
    public static FragmentActivity curAct() {
        return curAct;
    }

}
