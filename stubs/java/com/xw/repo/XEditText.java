// Stand-in for com.xw.repo.XEditText: an EditText that groups its text with a separator after a
// pattern of group lengths (e.g. "12/25" for pattern 2,2 and separator "/") and gives the text
// without separators as textEx. The layout sets both as plain attributes in this namespace:
// xmlns:x="http://xw.repo/XEditText" x:x_separator="/" x:x_pattern="2,2".
package com.xw.repo;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class XEditText extends AppCompatEditText {
    private static final String NS = "http://xw.repo/XEditText";

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private final String separator;
    private final int[] pattern;
    private OnXTextChangeListener listener;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        String sep = attrs.getAttributeValue(NS, "x_separator");
        separator = sep == null ? "" : sep;
        String p = attrs.getAttributeValue(NS, "x_pattern");
        String[] groups = p == null ? new String[0] : p.split(",");
        pattern = new int[groups.length];
        for (int i = 0; i < groups.length; i++) pattern[i] = Integer.parseInt(groups[i].trim());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = format(getTextEx());
                // The replace reports the formatted text to the listener through this watcher again.
                if (!formatted.equals(s.toString())) s.replace(0, s.length(), formatted);
                else if (listener != null) listener.afterTextChanged(s);
            }
        });
    }

    /** Puts the separator after each group of the pattern that more text follows. */
    private String format(String raw) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (int len : pattern) {
            if (from + len >= raw.length()) break;
            out.append(raw, from, from + len).append(separator);
            from += len;
        }
        return out.append(raw.substring(from)).toString();
    }

    public String getTextEx() {
        return String.valueOf(getText()).replace(separator, "");
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.listener = listener;
    }
}
