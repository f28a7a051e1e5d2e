/*
 * Holds typed references to the views of the fragment_email_reset_password layout, so callers need
 * no repeated lookups. Either inflate overload creates the view tree and hands it to bind. bind
 * can also wrap a tree inflated elsewhere. It looks up the commit button and both password fields
 * under the root and builds the object through the private constructor. All fields are final and
 * set once, and getRoot returns the layout's top LinearLayout.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentEmailResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextInputEditText etConfirmNewPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  /**
   * Same object as rootView: bind casts the root to LinearLayout instead of searching for it, so
   * this field needs no id lookup of its own.
   */
  @NonNull
  public final LinearLayout forgotLayoutNewPassword;

  private FragmentEmailResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull TextInputEditText etConfirmNewPassword, @NonNull TextInputEditText etNewPassword,
      @NonNull LinearLayout forgotLayoutNewPassword) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etConfirmNewPassword = etConfirmNewPassword;
    this.etNewPassword = etNewPassword;
    this.forgotLayoutNewPassword = forgotLayoutNewPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false leaves attaching
    // to the explicit addView below; attachToParent true therefore requires a non-null parent.
    View view = inflater.inflate(R.layout.fragment_email_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentEmailResetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_confirm_new_password;
      TextInputEditText etConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than through
      // the missing-view error.
      LinearLayout forgotLayoutNewPassword = (LinearLayout) rootView;

      return new FragmentEmailResetPasswordBinding((LinearLayout) rootView, btnCommit,
          etConfirmNewPassword, etNewPassword, forgotLayoutNewPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
