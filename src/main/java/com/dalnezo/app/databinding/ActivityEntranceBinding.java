/*
 * Binds the activity_entrance layout. inflate builds the views, may add the root to a parent, and
 * calls bind, which fetches six required children by id and casts the root to ConstraintLayout.
 * Children are fetched in field order and the first missing one ends the search, so the thrown
 * NullPointerException names only that view. btnLanguage is typed as TextView, not Button, so
 * callers get only TextView methods on it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ActivityEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLanguage;

  @NonNull
  public final Button buttonFacebook;

  @NonNull
  public final Button buttonGoogle;

  @NonNull
  public final Button buttonPhone;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout opArea;

  /**
   * Reachable only from bind, so every field is non-null once an instance exists.
   */
  private ActivityEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLanguage, @NonNull Button buttonFacebook, @NonNull Button buttonGoogle,
      @NonNull Button buttonPhone, @NonNull ImageView ivBg, @NonNull LinearLayout opArea) {
    this.rootView = rootView;
    this.btnLanguage = btnLanguage;
    this.buttonFacebook = buttonFacebook;
    this.buttonGoogle = buttonGoogle;
    this.buttonPhone = buttonPhone;
    this.ivBg = ivBg;
    this.opArea = opArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Adding the root is done by the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntranceBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so when a search returns null the break leaves
    // id naming that view. For instance, a layout that has btn_language but not button_facebook
    // reports button_facebook.
    missingId: {
      id = R.id.btn_language;
      TextView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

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

      id = R.id.button_phone;
      Button buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.op_area;
      LinearLayout opArea = ViewBindings.findChildViewById(rootView, id);
      if (opArea == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout's root is another
      // type.
      return new ActivityEntranceBinding((ConstraintLayout) rootView, btnLanguage, buttonFacebook,
          buttonGoogle, buttonPhone, ivBg, opArea);
    }
    // Reports the name, such as "com.dalnezo.app:id/op_area", rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
