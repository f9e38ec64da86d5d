/*
 * Shows a dialog with one centred text row per item and a final cancel row, laid out vertically in
 * code. Callers chain setItems and setOnItemClick before showing it. A tap on any row dismisses
 * the dialog, and for an item row it also reports that row's index.
 */
package com.dorrivik.mapmark.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/*底部菜单*/
public class BottomMenuFra extends DialogFragment {

    public interface OnItemClick {
        void onItemClick(int pos);
    }

    /**
     * The default empty list yields a dialog with only the cancel row.
     */
    private List<String> items = new ArrayList<>();
    private OnItemClick onItemClick;

    /**
     * The list reference is kept, and rows are built from it only when the view is created.
     */
    public BottomMenuFra setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public BottomMenuFra setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Runs items.size()+1 times, and the extra last index is the cancel row; two items give
        // rows 0 and 1 plus cancel at 2.
        for (int i = 0; i <= items.size(); i++) {
            final int pos = i;
            TextView tv = new TextView(getContext());
            tv.setText(i < items.size() ? items.get(i) : "取消");
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 40, 0, 40);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The cancel row only dismisses; any item row needs a listener set, since it
                    // is called without a null check.
                    if (pos < items.size()) {
                        onItemClick.onItemClick(pos);
                    }
                }
            });
            layout.addView(tv);
        }
        return layout;
    }
}
