// Stand-in for com.zhpan.bannerview.BannerViewPager: the app only declares it in a layout and holds
// it as BannerViewPager<String>, calling nothing on it, so it is a plain container here.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerViewPager<T> extends FrameLayout {
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
