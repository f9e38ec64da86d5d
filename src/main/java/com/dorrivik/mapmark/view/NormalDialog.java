/*
 * Two-button prompt dialog: the constructor fills in the content and both button labels, and each
 * button dismisses the dialog and then calls the matching OnButtonClick method.
 */
package com.dorrivik.mapmark.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.mapmark.R;

/*提示框：内容 + 左右两个按钮*/
public class NormalDialog extends Dialog {

    /**
     * Set after construction through the chaining setter; it must be set before a button is
     * tapped, because the handlers call it without a null check.
     */
    private OnButtonClick listener;

    public NormalDialog(Context context, String content, String left, String right, boolean cancelable) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_normal);
        // With false, the back key and touches outside do not close the dialog, so only the two
        // buttons do.
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        TextView tvLeft = findViewById(R.id.tvLeft);
        TextView tvRight = findViewById(R.id.tvRight);
        tvLeft.setText(left);
        tvRight.setText(right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.OnLeftClick();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.OnRightClick();
            }
        });
    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }

    public NormalDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }
}
