/*
 * Holds direct references to the views of the profile screen layout: three EditText inputs plus a
 * phone field, two buttons, a CountryCodePicker, a toolbar, a divider and labels. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up all fourteen required
 * children in the same order as the fields and throws a NullPointerException naming the first
 * absent id. Only bind calls the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.hbb20.CountryCodePicker;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button buttonUpdateProfile;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  /**
   * Typed as plain View, so any widget with this id passes the lookup without a cast failure.
   */
  @NonNull
  public final View divider9;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextSurname;

  /**
   * A nested ConstraintLayout. loginEtPhone and countryCodePicker are still looked up from
   * rootView, and the search reaches the whole tree below the root, so bind does not depend on
   * which container holds them.
   */
  @NonNull
  public final ConstraintLayout layoutPhoneInput;

  @NonNull
  public final EditText loginEtPhone;

  @NonNull
  public final TextView profilePhoneTitle;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A layout using the
   * platform widget under this id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarProfile;

  /**
   * Parameters follow the lookup order in bind. The EditText and TextView parameters share types,
   * so swapping two in the call would still compile but bind the wrong view.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeleteAccount, @NonNull Button buttonUpdateProfile,
      @NonNull CountryCodePicker countryCodePicker, @NonNull View divider9,
      @NonNull EditText editTextEmail, @NonNull EditText editTextFirstName,
      @NonNull EditText editTextSurname, @NonNull ConstraintLayout layoutPhoneInput,
      @NonNull EditText loginEtPhone, @NonNull TextView profilePhoneTitle,
      @NonNull TextView textView10, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull Toolbar toolbarProfile) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.buttonUpdateProfile = buttonUpdateProfile;
    this.countryCodePicker = countryCodePicker;
    this.divider9 = divider9;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextSurname = editTextSurname;
    this.layoutPhoneInput = layoutPhoneInput;
    this.loginEtPhone = loginEtPhone;
    this.profilePhoneTitle = profilePhoneTitle;
    this.textView10 = textView10;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.toolbarProfile = toolbarProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params and keeps attachToRoot false so the returned view is the
   * layout root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step records its id before searching, so a break leaves id pointing at the failed view.
    // For example, if editTextEmail is absent, the block breaks with id set to R.id.editTextEmail,
    // and the nine views after it are never looked up.
    missingId: {
      id = R.id.btn_delete_account;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.buttonUpdateProfile;
      Button buttonUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateProfile == null) {
        break missingId;
      }

      id = R.id.country_code_picker;
      // CountryCodePicker comes from an external library and is handled like any other View
      // subclass. A different view type under this id throws ClassCastException.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextSurname;
      EditText editTextSurname = ViewBindings.findChildViewById(rootView, id);
      if (editTextSurname == null) {
        break missingId;
      }

      id = R.id.layout_phone_input;
      ConstraintLayout layoutPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneInput == null) {
        break missingId;
      }

      id = R.id.login_et_phone;
      EditText loginEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginEtPhone == null) {
        break missingId;
      }

      id = R.id.profile_phone_title;
      TextView profilePhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneTitle == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toolbar_profile;
      Toolbar toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast throws ClassCastException otherwise.
      return new ActivityProfileBinding((ConstraintLayout) rootView, btnDeleteAccount,
          buttonUpdateProfile, countryCodePicker, divider9, editTextEmail, editTextFirstName,
          editTextSurname, layoutPhoneInput, loginEtPhone, profilePhoneTitle, textView10, textView7,
          textView8, toolbarProfile);
    }
    // The throw sits outside the labelled block, so only a break reaches it; a complete lookup
    // returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
