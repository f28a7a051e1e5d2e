/*
 * Gives typed access to the views of the activity_be_partner layout, which are five text fields
 * and a start button. The inflate methods create the view tree and hand it to bind, and bind can
 * also wrap a tree that is already inflated. Bind checks each view in turn and stops at the first
 * missing one with a NullPointerException that names it, so a constructed instance always holds
 * all six views.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ActivityBePartnerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGetStart;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSto;

  private ActivityBePartnerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGetStart,
      @NonNull EditText etCountry, @NonNull EditText etEmail, @NonNull EditText etMessage,
      @NonNull EditText etPhone, @NonNull EditText etSto) {
    this.rootView = rootView;
    this.btnGetStart = btnGetStart;
    this.etCountry = etCountry;
    this.etEmail = etEmail;
    this.etMessage = etMessage;
    this.etPhone = etPhone;
    this.etSto = etSto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBePartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching, so the root is created without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBePartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, and attaching is done separately so that bind always
    // receives the new root itself. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_be_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBePartnerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are checked as button, country, email, message, phone, then the sto field; the first
    // one not found ends the block.
    missingId: {
      id = R.id.btn_get_start;
      Button btnGetStart = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStart == null) {
        break missingId;
      }

      id = R.id.et_country;
      EditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sto;
      EditText etSto = ViewBindings.findChildViewById(rootView, id);
      if (etSto == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a root of another type fails with
      // ClassCastException only when all six views exist.
      return new ActivityBePartnerBinding((RelativeLayout) rootView, btnGetStart, etCountry, etEmail,
          etMessage, etPhone, etSto);
    }
    // For example, if et_email is absent, the lookups for et_message, et_phone and et_sto never
    // run, and the message names et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
