/*
 * Exposes the eleven required child views of the fragment_request_sms_code layout, with its
 * ConstraintLayout root, through final typed fields. Inflating through either inflate overload
 * ends in bind. bind may also be called on a view tree inflated elsewhere. It looks up the
 * buttons, check box, country code picker, phone field, logo, policy text, op area and title in
 * declaration order, and throws naming the first id it cannot find.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.hbb20.CountryCodePicker;

public final class FragmentRequestSmsCodeBinding implements ViewBinding {
  /**
   * Distinct from opArea and the other children: getRoot returns this top view, which bind obtains
   * by casting rather than by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFacebook;

  @NonNull
  public final Button buttonGoogle;

  @NonNull
  public final CheckBox cbPolicy;

  /**
   * Declared with the picker's own class, so the lookup's implicit cast fails with
   * ClassCastException if the view under this id is of another class.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final Button loginBtnNext;

  @NonNull
  public final View loginDivider;

  @NonNull
  public final EditText loginEtPhone;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final TextView loginTvPolicy;

  /**
   * A LinearLayout child found by id, separate from the ConstraintLayout root; findChildViewById
   * searches below the root's children, so this container need not be a direct child of the root.
   */
  @NonNull
  public final LinearLayout opArea;

  @NonNull
  public final TextView requestSmsCodeTvTitle;

  private FragmentRequestSmsCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFacebook, @NonNull Button buttonGoogle, @NonNull CheckBox cbPolicy,
      @NonNull CountryCodePicker countryCodePicker, @NonNull Button loginBtnNext,
      @NonNull View loginDivider, @NonNull EditText loginEtPhone, @NonNull ImageView loginLogo,
      @NonNull TextView loginTvPolicy, @NonNull LinearLayout opArea,
      @NonNull TextView requestSmsCodeTvTitle) {
    this.rootView = rootView;
    this.buttonFacebook = buttonFacebook;
    this.buttonGoogle = buttonGoogle;
    this.cbPolicy = cbPolicy;
    this.countryCodePicker = countryCodePicker;
    this.loginBtnNext = loginBtnNext;
    this.loginDivider = loginDivider;
    this.loginEtPhone = loginEtPhone;
    this.loginLogo = loginLogo;
    this.loginTvPolicy = loginTvPolicy;
    this.opArea = opArea;
    this.requestSmsCodeTvTitle = requestSmsCodeTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so parent only supplies layout params, then added by hand when
    // attachToParent is true, which needs a non-null parent.
    View view = inflater.inflate(R.layout.fragment_request_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentRequestSmsCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Eleven lookups run in declaration order, so a layout lacking several views is reported at
    // the earliest of them, starting with button_facebook.
    missingId: {
      id = R.id.button_facebook;
      Button buttonFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebook == null) {
        break missingId;
      }

      id = R.id.button_google;
      Button buttonGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogle == null) {
        break missingId;
      }

      id = R.id.cb_policy;
      CheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicy == null) {
        break missingId;
      }

      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.login_btn_next;
      Button loginBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnNext == null) {
        break missingId;
      }

      id = R.id.login_divider;
      View loginDivider = ViewBindings.findChildViewById(rootView, id);
      if (loginDivider == null) {
        break missingId;
      }

      id = R.id.login_et_phone;
      EditText loginEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginEtPhone == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_tv_policy;
      TextView loginTvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (loginTvPolicy == null) {
        break missingId;
      }

      id = R.id.op_area;
      LinearLayout opArea = ViewBindings.findChildViewById(rootView, id);
      if (opArea == null) {
        break missingId;
      }

      id = R.id.request_sms_code_tv_title;
      TextView requestSmsCodeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestSmsCodeTvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new FragmentRequestSmsCodeBinding((ConstraintLayout) rootView, buttonFacebook,
          buttonGoogle, cbPolicy, countryCodePicker, loginBtnNext, loginDivider, loginEtPhone,
          loginLogo, loginTvPolicy, opArea, requestSmsCodeTvTitle);
    }
    // getResourceName gives a readable package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
