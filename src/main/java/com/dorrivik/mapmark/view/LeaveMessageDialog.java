/*
 * Dialog for entering a message. The left button closes it. The right button rejects blank input
 * with a toast; otherwise it closes the dialog and passes the text to the listener given to the
 * constructor.
 */
package com.dorrivik.mapmark.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.utils.ToastUtil;

/*留言框*/
public class LeaveMessageDialog extends Dialog {

    public interface OnAddClickListener {
        void onAddClick(String text);
    }

    public LeaveMessageDialog(Context context, final OnAddClickListener listener) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_leave_message);
        final EditText etContent = findViewById(R.id.etContent);
        findViewById(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses trimmed text, so whitespace-only input is rejected.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.show("请输入留言内容");
                    return;
                }
                // The dialog is dismissed before the callback runs.
                dismiss();
                // The untrimmed text is passed, so " hi " arrives with its spaces.
                listener.onAddClick(etContent.getText().toString());
            }
        });
    }
}
