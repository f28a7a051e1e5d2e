/*
 * Glide loading helpers that show the same placeholder drawable while loading and on error.
 * loadImg keeps the image untransformed and fades it in. loadFilletImg makes a small square
 * thumbnail with rounded corners.
 */
package com.dalnezo.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.dalnezo.app.R;

public class ImageLoaderUtil {

    public static void loadImg(Context mContext, String url, ImageView imageView) {
        // A 300 ms cross-fade with cross-fading enabled, so the placeholder fades out as the image
        // fades in.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory
                .Builder(300)
                .setCrossFadeEnabled(true).build();

        Glide.with(mContext)
                .load(url)
                .apply(
                        new RequestOptions()
                                .placeholder(R.drawable.zhanwei)
                                .error(R.drawable.zhanwei)
                                .dontTransform()
                )
                .transition(DrawableTransitionOptions.with(factory))
                .into(imageView);
    }

    public static void loadFilletImg(Context mContext, String url, ImageView imageView) {
        // A null url returns before Glide is called, so the view keeps whatever it showed before.
        if (url == null) {
            return;
        }
        RequestOptions requestOptions =
                RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .placeholder(R.drawable.zhanwei)
                        .error(R.drawable.zhanwei)
                        .override(ScreenUtils.getScreenWidth() / 5, ScreenUtils.getScreenWidth() / 5)
                        .transform(new CenterCrop(), new RoundedCorners(10));
        Glide.with(mContext)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }
}
