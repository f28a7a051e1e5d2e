/*
 * Gives typed access to the activity_add_coupon views. inflate builds the tree from the layout and
 * hands its root to bind, which looks up the add button and then the code field under that root.
 * Only when both are found does bind build an instance that holds them with the LinearLayout root.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

/**
 * Binding for R.layout.activity_add_coupon: the promo code field and its add button.
 */
public final class ActivityAddCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddCode;

  @NonNull
  public final EditText editTextInputCode;

  /**
   * Private, so instances exist only through bind, with both views already checked non-null.
   */
  private ActivityAddCouponBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAddCode,
      @NonNull EditText editTextInputCode) {
    this.rootView = rootView;
    this.buttonAddCode = buttonAddCode;
    this.editTextInputCode = editTextInputCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout rather than View, so no cast is needed by callers.
    return rootView;
  }

  @NonNull
  public static ActivityAddCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_add_coupon, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order. With both views gone, the error names buttonAddCode, because the
    // block exits before editTextInputCode is searched.
    missingId: {
      id = R.id.buttonAddCode;
      Button buttonAddCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCode == null) {
        break missingId;
      }

      id = R.id.editTextInputCode;
      EditText editTextInputCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputCode == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when the layout root has another type.
      return new ActivityAddCouponBinding((LinearLayout) rootView, buttonAddCode,
          editTextInputCode);
    }
    // The full resource name, package:id/entry, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
