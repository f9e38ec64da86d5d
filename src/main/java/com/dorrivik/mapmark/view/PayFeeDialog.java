/*
 * Shows a centered, dimmed dialog with a price and the current points balance, and offers three
 * actions: cancel, confirm and recharge. Confirm checks the balance against the price. If the
 * check fails it shows a toast and the dialog stays open. Otherwise it dismisses the dialog and
 * calls the listener registered through setOnButtonClickListener, so that listener must be set
 * before confirm can succeed. Recharge dismisses the dialog and opens the charge screen.
 */
package com.dorrivik.mapmark.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.mapmark.AppConsts;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.biz.ActivitySwitcher;
import com.dorrivik.mapmark.ui.fragment.user.ChargeFra;
import com.dorrivik.mapmark.utils.BigDecimalUtils;
import com.dorrivik.mapmark.utils.ToastUtil;

public class PayFeeDialog extends Dialog {

    private OnButtonClick listener;
    TextView tvLeft;
    TextView tvRight;
    TextView tvCharge;
    TextView tvPrice;
    TextView tvTotalPrice;

    public PayFeeDialog(Context context, String price) {
        super(context, R.style.Theme_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_hint_fee);
        // The context must be an Activity, or this cast throws ClassCastException.
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer arithmetic, so a 1080-pixel-wide display gives 6480 / 7 = 925 pixels.
        lp.width = display.getWidth() * 6 / 7;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        tvRight = findViewById(R.id.tvRight);
        tvLeft = findViewById(R.id.tvLeft);
        tvCharge = findViewById(R.id.tvCharge);
        tvPrice = findViewById(R.id.tvPrice);
        tvTotalPrice = findViewById(R.id.tvTotalPrice);
        // The balance is read once here and is not refreshed while the dialog stays open.
        tvTotalPrice.setText("当前积分余额：" + AppConsts.point);
        tvPrice.setText(price);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a negative comparison result blocks the action, so a balance equal to the
                // price passes.
                if (BigDecimalUtils.compare(AppConsts.point, price) < 0) {
                    ToastUtil.show("当前余额积分不足，请充值！");
                    return;
                }
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                dismiss();
                listener.OnRightClick();
            }
        });
        tvCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ActivitySwitcher.startFragment(context, ChargeFra.class, new Bundle());
            }
        });
    }

    public interface OnButtonClick {
        void OnRightClick();
    }


    /**
     * Returns this dialog so construction, listener setup and show can be chained.
     */
    public PayFeeDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }
}
