/* Stand-in for the Banner library's cn.dalmelin.widget.banner.Banner: a ViewPager that creates, binds and reports clicks on one page per item given to execute(). */
package cn.dalmelin.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.dalmelin.widget.banner.callback.BindViewCallBack;
import cn.dalmelin.widget.banner.callback.CreateViewCallBack;
import cn.dalmelin.widget.banner.callback.OnClickBannerListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Banner extends ViewPager {
    private CreateViewCallBack createCallBack;
    private BindViewCallBack bindCallBack;
    private OnClickBannerListener clickListener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner createView(CreateViewCallBack callBack) {
        createCallBack = callBack;
        return this;
    }

    public <V extends View, T> Banner bindView(BindViewCallBack<V, T> callBack) {
        bindCallBack = callBack;
        return this;
    }

    public <V extends View, T> Banner setOnClickBannerListener(OnClickBannerListener<V, T> listener) {
        clickListener = listener;
        return this;
    }

    public <T> void execute(List<T> data) {
        final List<T> items = new ArrayList<T>(data);
        final CreateViewCallBack create = createCallBack;
        final BindViewCallBack bind = bindCallBack;
        final OnClickBannerListener click = clickListener;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final View page = create.createView(container.getContext(), container, 0);
                if (bind != null) {
                    bind.bindView(page, items.get(position), position);
                }
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click != null) {
                            click.onClickBanner(page, items.get(position), position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
