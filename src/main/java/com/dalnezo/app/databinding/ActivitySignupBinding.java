/*
 * Wraps the activity_signup layout with typed fields for its RelativeLayout root, a Button, a
 * CheckBox, four Material TextInputEditText inputs and a TextView. bind, reached directly or
 * through either inflate overload, looks up all seven children in a fixed order. It throws a
 * NullPointerException with the resource name of the first one not found; only when all are
 * present does the private constructor run.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivitySignupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSignUp;

    @NonNull
    public final CheckBox checkBox;

    /**
     * The four text inputs are typed as TextInputEditText, so the layout must use that class or a
     * subclass at these IDs, or bind fails with ClassCastException.
     */
    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etPassword1;

    @NonNull
    public final TextInputEditText etPassword2;

    @NonNull
    public final TextInputEditText etPhone;

    @NonNull
    public final TextView tvPolicy;

    /**
     * Each parameter is stored unchanged; only bind calls this, after its null checks.
     */
    private ActivitySignupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSignUp,
            @NonNull CheckBox checkBox, @NonNull TextInputEditText etEmail,
            @NonNull TextInputEditText etPassword1, @NonNull TextInputEditText etPassword2,
            @NonNull TextInputEditText etPhone, @NonNull TextView tvPolicy) {
        this.rootView = rootView;
        this.btnSignUp = btnSignUp;
        this.checkBox = checkBox;
        this.etEmail = etEmail;
        this.etPassword1 = etPassword1;
        this.etPassword2 = etPassword2;
        this.etPhone = etPhone;
        this.tvPolicy = tvPolicy;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attach false, producing a detached root that the caller
        // must add or pass to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false so parent only supplies layout params. The explicit addView below
        // does the attaching, and a true flag with a null parent throws there.
        View root = inflater.inflate(R.layout.activity_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignupBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.btn_sign_up;
            Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUp == null) {
                break missingId;
            }

            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.et_email;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_password_1;
            // et_password_1 and et_password_2 are separate IDs checked in turn; if both are
            // missing, the message names et_password_1.
            TextInputEditText etPassword1 = ViewBindings.findChildViewById(rootView, id);
            if (etPassword1 == null) {
                break missingId;
            }

            id = R.id.et_password_2;
            TextInputEditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
            if (etPassword2 == null) {
                break missingId;
            }

            id = R.id.et_phone;
            TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            // Fields and arguments share one order. etPassword1 and etPassword2 have the same
            // type, so swapping them would compile yet bind the wrong views.
            return new ActivitySignupBinding((RelativeLayout) rootView, btnSignUp, checkBox, etEmail,
                    etPassword1, etPassword2, etPhone, tvPolicy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
