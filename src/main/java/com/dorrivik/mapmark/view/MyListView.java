/*
 * ListView that measures tall enough to show every row instead of scrolling.
 */
package com.dorrivik.mapmark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/*在列表中按内容撑开高度的 ListView*/
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
