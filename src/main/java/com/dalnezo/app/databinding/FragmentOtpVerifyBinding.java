/*
 * Gives typed access to the views of the fragment_otp_verify layout: a title, a submit button, a
 * SplitEditTextView and two more text views under a LinearLayout root. Inflation goes through
 * inflate, which always calls bind. bind requires each of the five children and keeps the id of
 * the lookup in progress, so a failure can report it by resource name. Instances are built only by
 * bind, and every field is final.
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

public final class FragmentOtpVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleEnterCode;

  @NonNull
  public final Button verifyCodeBtnSubmit;

  /**
   * The generic lookup casts implicitly at assignment, so a view of another class under this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final SplitEditTextView verifyCodeEtVerCode;

  @NonNull
  public final TextView verifyCodeTvSend;

  @NonNull
  public final TextView verifyCodeTvTimer;

  private FragmentOtpVerifyBinding(@NonNull LinearLayout rootView,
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
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, using parent only for layout params, then added by hand when
    // attachToParent is true, which requires parent to be non-null.
    View view = inflater.inflate(R.layout.fragment_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentOtpVerifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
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

      // The root is cast rather than looked up, so bind must receive the layout's own top view,
      // not a child or a wrapper around it.
      return new FragmentOtpVerifyBinding((LinearLayout) rootView, tvTitleEnterCode,
          verifyCodeBtnSubmit, verifyCodeEtVerCode, verifyCodeTvSend, verifyCodeTvTimer);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry for the
    // message, and throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
