/*
 * Drawer header that shows one line of text, either a caller-supplied string or a greeting built
 * from a user's first name.
 */
package com.dalnezo.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnezo.app.R;
import com.dalnezo.app.model.User;

public class NavigationHeaderView extends FrameLayout {
    TextView tvUserName;

    /**
     * Every constructor chains to the four-argument one, so the layout is inflated and the text
     * view bound only once.
     */
    public NavigationHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public NavigationHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NavigationHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    void initView(Context context) {
        inflate(context, R.layout.nav_header, this);
        this.tvUserName = findViewById(R.id.drawer_header_tv_user_name);
    }

    /**
     * Shows the given text as is, with no greeting prefix.
     */
    public void setUserInfo(CharSequence userName){
        tvUserName.setText(userName);
    }

    public void setUserInfo(User user){
        // Joins the localized hello string and the first name with a single space, so hello "H"
        // and first name "F" give "H F"; user must not be null.
        String welcome = String.format("%s %s", getContext().getString(R.string.tv_hello),
                user.getFirstName());
        tvUserName.setText(welcome);
    }
}
