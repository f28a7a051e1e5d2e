/*
 * Wraps the activity_send_email_done layout, giving typed access to its LinearLayout root, a
 * Button, an ImageView and a TextView. inflate creates the hierarchy and hands it to bind. bind
 * finds the three children in order and either builds the instance or throws a
 * NullPointerException naming the first absent ID.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ActivitySendEmailDoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvHint;

    private ActivitySendEmailDoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
            @NonNull ImageView ivBack, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.ivBack = ivBack;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySendEmailDoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendEmailDoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false here so the inflater only derives layout params from parent. A
        // true attachToParent with a null parent throws on the addView below.
        View root = inflater.inflate(R.layout.activity_send_email_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySendEmailDoneBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.btn_done;
            // The lookup searches below rootView. The first null among btn_done, iv_back and
            // tv_hint, in that order, ends the block.
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // Casting to LinearLayout ties this class to the layout's root tag; changing that tag
            // without updating the type throws ClassCastException.
            return new ActivitySendEmailDoneBinding((LinearLayout) rootView, btnDone, ivBack,
                    tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
