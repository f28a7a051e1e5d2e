/*
 * Draws a pull-down refresh header for SmartRefreshLayout that works like the load footer, with
 * the arrow angles reversed and no no-more-data state. The layout calls onStateChanged as the drag
 * moves, which rotates the arrow or swaps it for the progress image. onStartAnimator starts the
 * spinner and onFinish stops it, leaving the progress view visible until a later None or
 * PullDownToRefresh state hides it.
 */
package com.dalnezo.app.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalnezo.app.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/*
 * description: 这个类是SimpleRefreshHeader的布局描述。
 */
public class SimpleRefreshHeader extends RelativeLayout implements RefreshHeader {
    // 布局变量声明
    private final ImageView mArrowView;
    /**
     * Held as a field so it can be started in onStartAnimator and stopped in onFinish.
     */
    private final ProgressDrawable mProgressDrawable;
    private final ImageView mProgressView;

    /**
     * Inflates simple_header into this view, which must hold srl_simple_arrow and
     * srl_simple_progress; both drawables get the same fixed grey.
     */
    public SimpleRefreshHeader(Context context) {
        super(context);

        // 一组布局参数加载
        inflate(context, R.layout.simple_header, this);
        ArrowDrawable arrowDrawable = new ArrowDrawable();
        arrowDrawable.setColor(0xff666666);
        this.mArrowView = findViewById(R.id.srl_simple_arrow);
        mArrowView.setImageDrawable(arrowDrawable);
        this.mProgressView = findViewById(R.id.srl_simple_progress);
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);
        // In a layout preview the progress image is shown; at runtime the arrow is shown first.
        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }

        // 最小高度
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    /**
     * Theme colours are ignored, so the grey from the constructor is kept.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * @return
     * @description: 布局方式
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    /**
     * @param refreshLayout
     * @param height
     * @param maxDragHeight
     * @description: 开始播放
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgressDrawable.start();
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * @param refreshLayout
     * @param success
     * @return
     * @description: 播放结束
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Only the animation stops here; the progress view stays visible, unlike the footer, until
        // onStateChanged receives None or PullDownToRefresh.
        mProgressDrawable.stop();
        // The returned value is the delay in milliseconds before the header springs back.
        return 300;  //延迟300ms之后再弹回
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    /**
     * @param refreshLayout
     * @param oldState
     * @param newState
     * @description: 当前刷新状态改变了
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                // The arrow is at 0 degrees while pulling and at 180 after ReleaseToRefresh, the
                // opposite of the footer's angles.
                mArrowView.animate().rotation(0);
                break;
            // Only Refreshing shows the spinner; RefreshReleased falls to default and leaves
            // visibility unchanged.
            case Refreshing:
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mArrowView.animate().rotation(180);
                break;
            default:
                break;
        }
    }

    @Override
    public View getView() {
        // Returns this view, so the refresh layout adds the header itself.
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * As in the library's SimpleComponent, this view never opens itself; the layout does.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
