/* Stand-in for com.sunfusheng.marqueeview.MarqueeView: a ViewFlipper showing one single-line TextView per message and flipping through them. */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<String> messages) {
        stopFlipping();
        removeAllViews();
        for (String message : messages) {
            TextView text = new TextView(getContext());
            text.setText(message);
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER_VERTICAL);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (messages.size() > 1) {
            // The interval is fixed at 3000 ms in this stub, whereas the library reads it from the
            // view's mvInterval attribute.
            setFlipInterval(3000);
            startFlipping();
        }
    }
}
