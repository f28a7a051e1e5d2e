/*
 * Binds the verification-code layout: a title TextView, a submit Button, a SplitEditTextView for
 * the code, and two TextViews for sending and a timer, all under a LinearLayout root. inflate
 * creates the view tree and defers to bind. bind resolves the five children by id in a fixed
 * order, then either constructs the binding or throws naming the first id it could not find.
 * Callers read the public final fields, and getRoot returns the LinearLayout.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.al.open.SplitEditTextView;
import com.dalnezo.app.R;

public final class FragmentVerificationCodeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView tvTitleEnterCode;

  @NonNull public final Button verifyCodeBtnSubmit;

  @NonNull public final SplitEditTextView verifyCodeEtVerCode;

  @NonNull public final TextView verifyCodeTvSend;

  @NonNull public final TextView verifyCodeTvTimer;

  private FragmentVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitleEnterCode, @NonNull Button verifyCodeBtnSubmit,
      @NonNull SplitEditTextView verifyCodeEtVerCode, @NonNull TextView verifyCodeTvSend,
      @NonNull TextView verifyCodeTvTimer) {
    this.rootView = rootView;
    this.tvTitleEnterCode = tvTitleEnterCode;
    this.verifyCodeBtnSubmit = verifyCodeBtnSubmit;
    this.verifyCodeEtVerCode = verifyCodeEtVerCode;
    this.verifyCodeTvSend = verifyCodeTvSend;
    this.verifyCodeTvTimer = verifyCodeTvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The optional addView afterward keeps
    // bind's argument the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its id.
    int id;
    missingId: {
      // Lookups run in the order title, submit button, code field, send text, timer. With two
      // views absent, the exception names whichever comes first in that order.
      id = R.id.tv_title_enter_code;
      TextView tvTitleEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnterCode == null) {
        break missingId;
      }

      id = R.id.verify_code_btn_submit;
      Button verifyCodeBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeBtnSubmit == null) {
        break missingId;
      }

      id = R.id.verify_code_et_ver_code;
      // findChildViewById returns a view typed by the assignment. A view with this id of another
      // class would fail with a ClassCastException, not return null.
      SplitEditTextView verifyCodeEtVerCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEtVerCode == null) {
        break missingId;
      }

      id = R.id.verify_code_tv_send;
      TextView verifyCodeTvSend = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTvSend == null) {
        break missingId;
      }

      id = R.id.verify_code_tv_timer;
      TextView verifyCodeTvTimer = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTvTimer == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new FragmentVerificationCodeBinding((LinearLayout) rootView, tvTitleEnterCode,
          verifyCodeBtnSubmit, verifyCodeEtVerCode, verifyCodeTvSend, verifyCodeTvTimer);
    }
    // Runs only after a break; id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
