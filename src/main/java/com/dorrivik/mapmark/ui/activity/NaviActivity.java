/*
 * Titled screen hosting one fragment whose class name comes in the FRAGMENT extra, with the ARGS
 * bundle as its arguments. Once the fragment exists the header is fitted to it: a TitleFragment
 * gives the title text, and one implementing NaviRigthImageListener gets the right-hand image, its
 * drawable and its clicks. The back image closes the screen through finishSelf.
 */
package com.dorrivik.mapmark.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.ui.fragment.TitleFragment;

/*带标题栏的页面，承载一个 Fragment*/
public class NaviActivity extends BaseFragAct {

    public static final String FRAGMENT = "fragment";
    public static final String ARGS = "args";

    public TextView titleTv;

    /**
     * Implemented by a hosted fragment that wants the right header image; rightImg returns a
     * drawable resource id.
     */
    public interface NaviRigthImageListener {
        void onRightClicked(View v);

        int rightImg();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_navi);
        titleTv = findViewById(R.id.titleTv);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        Fragment fragment;
        // Only a fresh start builds the fragment; after recreation the fragment manager has
        // already restored it into R.id.container, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            // FragmentFactory loads the named class by reflection, so each hosted fragment needs a
            // public no-argument constructor.
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            fragment.setArguments(getIntent().getBundleExtra(ARGS));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (fragment instanceof TitleFragment) {
            titleTv.setText(((TitleFragment) fragment).getTitleName());
        }
        if (fragment instanceof NaviRigthImageListener) {
            final NaviRigthImageListener listener = (NaviRigthImageListener) fragment;
            ImageView ivRight = findViewById(R.id.ivRight);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(listener.rightImg());
            findViewById(R.id.tvRight).setVisibility(View.VISIBLE);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClicked(v);
                }
            });
        }
    }

    public void finishSelf() {
        finish();
    }
}
