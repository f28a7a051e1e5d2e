// Stand-in for com.al.open.SplitEditTextView: a six-digit code field (a plain EditText here, not
// split boxes) that reports the code once all six digits are in.
package com.al.open;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SplitEditTextView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private OnInputListener onInputListener;

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }

    public void setOnInputListener(OnInputListener listener) {
        onInputListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onInputListener != null && text.length() == LENGTH) onInputListener.onInputFinished(text.toString());
    }
}
