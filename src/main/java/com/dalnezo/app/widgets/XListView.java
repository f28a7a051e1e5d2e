package com.dalnezo.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/*
 * description: 这个类是XListView的布局描述。
 */
public class XListView extends ListView {

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context) {
        super(context);
    }

    /**
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     * @description: Measures with a very large AT_MOST height so the list
     * expands to show all of its items, e.g. inside a scrolling parent.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps the size in its low 30 bits and the mode in the top two, so the
        // size must stay below 2^30; Integer.MAX_VALUE >> 3 is 268435455, which fits.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 3, View.MeasureSpec.AT_MOST));
    }

}
