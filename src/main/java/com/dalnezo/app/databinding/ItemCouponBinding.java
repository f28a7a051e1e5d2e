/*
 * Wraps one inflated coupon row and gives typed access to its LinearLayout root and its two text
 * views. inflate creates the row, attaches it only on request and passes it to bind. bind finds
 * both children by id and either returns a binding with both fields set or throws, naming the
 * first id it could not find.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

/**
 * Binding for R.layout.item_coupon, one coupon row: its name and validity.
 */
public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCouponName;

  @NonNull
  public final TextView textViewExpiredTime;

  /**
   * Private so that only bind can create an instance, and bind does so only after both lookups
   * succeed; the fields are therefore never null.
   */
  private ItemCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewCouponName,
      @NonNull TextView textViewExpiredTime) {
    this.rootView = rootView;
    this.textViewCouponName = textViewCouponName;
    this.textViewExpiredTime = textViewExpiredTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.textViewCouponName;
      TextView textViewCouponName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponName == null) {
        break missingId;
      }

      id = R.id.textViewExpiredTime;
      TextView textViewExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiredTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCouponBinding((LinearLayout) rootView, textViewCouponName,
          textViewExpiredTime);
    }
    // For example, if textViewCouponName is found but textViewExpiredTime is not, id still holds
    // R.id.textViewExpiredTime, and getResourceName turns it into a name such as
    // com.dalnezo.app:id/textViewExpiredTime for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
