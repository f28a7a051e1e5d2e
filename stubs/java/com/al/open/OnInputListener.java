// Stand-in for SplitEditTextView's com.al.open.OnInputListener.
package com.al.open;

public interface OnInputListener {
    /** Called with the whole code once all its digits are typed. */
    void onInputFinished(String content);
}
