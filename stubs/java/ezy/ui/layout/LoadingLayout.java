// Stand-in for ezy.ui.layout.LoadingLayout: a FrameLayout whose children are the content, with a
// loading, an empty and an error state (the error state has a retry button). The texts come from
// the app's LoadingLayout attributes (llEmptyText, llErrorText, llRetryText), set on the view or
// in the style named by the theme's styleLoadingLayout, else in LoadingLayout.Style.
package ezy.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnezo.app.R;

public class LoadingLayout extends FrameLayout {
    private final View loading;
    private final View empty;
    private final View error;
    private OnClickListener retryListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout,
                R.attr.styleLoadingLayout, R.style.LoadingLayout_Style);
        loading = new ProgressBar(context);
        empty = text(a.getString(R.styleable.LoadingLayout_llEmptyText));
        LinearLayout errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorView.addView(text(a.getString(R.styleable.LoadingLayout_llErrorText)));
        Button retry = new Button(context);
        retry.setText(a.getString(R.styleable.LoadingLayout_llRetryText));
        retry.setOnClickListener(v -> {
            if (retryListener != null) retryListener.onClick(v);
        });
        errorView.addView(retry);
        error = errorView;
        a.recycle();
    }

    private TextView text(String s) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        show(loading);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showError() {
        show(error);
    }

    public void showContent() {
        show(null);
    }

    /** Shows only the given state view, or with null only the content children. */
    private void show(View state) {
        if (state != null && state.getParent() == null) {
            addView(state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loading || child == empty || child == error;
            child.setVisibility(child == state || (state == null && !isState) ? VISIBLE : GONE);
        }
    }
}
