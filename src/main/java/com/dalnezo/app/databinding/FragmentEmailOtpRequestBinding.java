/*
 * Wraps the fragment_email_otp_request view tree, a LinearLayout root holding a Button and a
 * Material TextInputLayout and TextInputEditText. bind looks up the three ids and builds the
 * instance only if all resolve, and both inflate overloads route through it, so a returned binding
 * has no null field.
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
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEmailOtpRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextInputEditText etSendEmail;

  @NonNull
  public final TextInputLayout forgotLayoutEmail;

  private FragmentEmailOtpRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull TextInputEditText etSendEmail,
      @NonNull TextInputLayout forgotLayoutEmail) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etSendEmail = etSendEmail;
    this.forgotLayoutEmail = forgotLayoutEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailOtpRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailOtpRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attach false, the inflater returns the
    // LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_email_otp_request, parent, false);
    // Attaching with a null parent fails at addView, so a true flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailOtpRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order btn_commit, et_send_email, forgot_layout_email. If the button is
    // missing, id is R.id.btn_commit at the break and the other two ids are not searched.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_send_email;
      TextInputEditText etSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (etSendEmail == null) {
        break missingId;
      }

      id = R.id.forgot_layout_email;
      TextInputLayout forgotLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotLayoutEmail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FragmentEmailOtpRequestBinding((LinearLayout) rootView, btnCommit, etSendEmail,
          forgotLayoutEmail);
    }
    // The id left by the break is turned into its resource name so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
