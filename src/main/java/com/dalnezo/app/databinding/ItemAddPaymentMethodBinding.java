/*
 * Binds a payment-method row: a LinearLayoutCompat root holding a divider View and a TextView.
 * inflate builds the row and calls bind. bind resolves the divider first and then the text by id,
 * throwing with the first missing id's name. Otherwise it stores both children and the root in the
 * private constructor's final fields.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ItemAddPaymentMethodBinding implements ViewBinding {
  @NonNull private final LinearLayoutCompat rootView;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull public final View dividerPaymentMethod;

  @NonNull public final TextView textViewPaymentMethod;

  private ItemAddPaymentMethodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View dividerPaymentMethod, @NonNull TextView textViewPaymentMethod) {
    this.rootView = rootView;
    this.dividerPaymentMethod = dividerPaymentMethod;
    this.textViewPaymentMethod = textViewPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself, even when a parent is
    // given.
    View root = inflater.inflate(R.layout.item_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPaymentMethodBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its id.
    int id;
    missingId: {
      // The divider is resolved before the text, so when both are absent the message names
      // divider_payment_method.
      id = R.id.divider_payment_method;
      View dividerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (dividerPaymentMethod == null) {
        break missingId;
      }

      id = R.id.text_view_payment_method;
      TextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      // The cast assumes the row root is a LinearLayoutCompat.
      return new ItemAddPaymentMethodBinding((LinearLayoutCompat) rootView, dividerPaymentMethod,
          textViewPaymentMethod);
    }
    // id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
