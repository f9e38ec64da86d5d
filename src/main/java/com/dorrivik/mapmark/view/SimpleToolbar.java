/*
 * Toolbar view that inflates a back icon and a title into itself. Callers set the public title
 * TextView directly, and setClickListener attaches the listener to the back icon only.
 */
package com.dorrivik.mapmark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.mapmark.R;

/*返回按钮 + 标题*/
public class SimpleToolbar extends LinearLayout {

    public TextView tvTitle;

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_simple_toolbar, this, true);
        tvTitle = findViewById(R.id.tvTitle);
    }

    public void setClickListener(View.OnClickListener listener) {
        findViewById(R.id.ivBack).setOnClickListener(listener);
    }
}
