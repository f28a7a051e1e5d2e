/*
 * Draws a pull-up "load more" footer for SmartRefreshLayout that shows a grey arrow while dragging
 * and a spinning progress drawable while loading. The layout drives it: onStateChanged flips the
 * arrow and switches which image is visible, onStartAnimator starts the spinner, and onFinish
 * stops and hides it and asks for a 300 ms delay. The noMoreData flag is set through setNoMoreData
 * and read by onStateChanged; while it is true, state changes are ignored and the arrow stays
 * hidden.
 */
package com.dalnezo.app.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalnezo.app.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/*
 * description: 这个类是SimpleLoadFooter的布局描述。
 */
public class SimpleLoadFooter extends RelativeLayout implements RefreshFooter {
    // 布局变量声明
    private final ImageView mArrowView;
    /**
     * Kept as a field so onStartAnimator and onFinish can start and stop it; the arrow drawable is
     * not kept because only its view is rotated.
     */
    private final ProgressDrawable mProgressDrawable;
    private final ImageView mProgressView;

    // 无更多数据标志位
    private boolean noMoreData = false;

    /**
     * Inflating into this view lets findViewById find the two children, so simple_footer must
     * contain both srl_simple_arrow and srl_simple_progress.
     */
    public SimpleLoadFooter(Context context) {
        super(context);
        // 一组布局参数加载
        inflate(context, R.layout.simple_footer, this);
        ArrowDrawable arrowDrawable = new ArrowDrawable();
        arrowDrawable.setColor(0xff666666);
        mArrowView = findViewById(R.id.srl_simple_arrow);
        mArrowView.setImageDrawable(arrowDrawable);
        mProgressView = findViewById(R.id.srl_simple_progress);
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);
        // In a layout preview the static progress image is shown; at runtime only the arrow is
        // visible until loading begins.
        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }

        // 最小高度
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    /**
     * @param noMoreData
     * @return
     * @description: 没有更多的数据
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only the arrow is hidden or shown here; the progress view keeps whatever visibility the
        // last state change gave it.
        this.noMoreData = noMoreData;
        if (noMoreData) {
            mArrowView.setVisibility(GONE);
        } else {
            mArrowView.setVisibility(VISIBLE);
        }
        return noMoreData;
    }

    /**
     * @return
     * @description: 获取spinner样式
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * @param refreshLayout
     * @param height
     * @param maxDragHeight
     * @description: 开始播放
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The spinner animates only between this call and onFinish.
        mProgressDrawable.start();
    }

    /**
     * @param refreshLayout
     * @param success
     * @return
     * @description: 播放结束
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgressDrawable.stop();
        // Hiding the progress view here means the footer is blank until the next None or
        // PullUpToLoad state shows the arrow again.
        mProgressView.setVisibility(GONE);
        return 300;//延迟300毫秒之后再弹回
    }

    /**
     * @param refreshLayout
     * @param oldState
     * @param newState
     * @description: 当前刷新状态改变了
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // While there is no more data, this early return stops None or PullUpToLoad from making
        // the arrow visible again.
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                // The arrow sits at 180 degrees while pulling and turns to 0 in ReleaseToLoad, so
                // it flips as the drag crosses the release threshold.
                mArrowView.animate().rotation(180);
                break;
            // LoadReleased and Loading both show the spinner, so it is already visible when
            // onStartAnimator starts it.
            case Loading:
            case LoadReleased:
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToLoad:
                mArrowView.animate().rotation(0);
                break;
            // Other states leave both visibility and rotation as they were.
            default:
                break;
        }
    }

    /**
     * The grey set in the constructor stays fixed, because the theme colours passed here are
     * ignored.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    /**
     * Returns this view, so the refresh layout attaches this RelativeLayout itself.
     */
    @Override
    public View getView() {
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
