/*
 * Loads a URL into an ImageView with Picasso, skipping null or blank URLs so the view keeps its
 * current image; the head variant delegates unchanged.
 */
package com.dorrivik.mapmark.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoUtil {

    public static void setImag(Context context, String url, ImageView imageView) {
        if (!StringUtil.isEmpty(url)) {
            Picasso.with(context).load(url).into(imageView);
        }
    }

    public static void setHeadImag(Context context, String url, ImageView imageView) {
        setImag(context, url, imageView);
    }
}
