/*
 * Binds activity_order_confirmation. bind checks four required children in turn and wraps them
 * with the LinearLayout root, and the inflate overloads delegate to it. Each field is fixed at
 * construction.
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

import com.dalnezo.app.R;
import com.dalnezo.app.widgets.RateView;

/**
 * Binding for R.layout.activity_order_confirmation: the station rates, the top-up link and the
 * borrow and buy buttons.
 */
public final class ActivityOrderConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBuyPB;

  @NonNull
  public final Button buttonConfirm;

  /**
   * RateView is this app's own widget; bind needs the view at rate_view to be that class or a
   * subclass.
   */
  @NonNull
  public final RateView rateView;

  @NonNull
  public final TextView textViewTopUp;

  private ActivityOrderConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBuyPB, @NonNull Button buttonConfirm, @NonNull RateView rateView,
      @NonNull TextView textViewTopUp) {
    this.rootView = rootView;
    this.buttonBuyPB = buttonBuyPB;
    this.buttonConfirm = buttonConfirm;
    this.rateView = rateView;
    this.textViewTopUp = textViewTopUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_order_confirmation, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids mix styles such as buttonBuyPB and button_confirm, but each field name is camelCase,
      // e.g. button_confirm becomes buttonConfirm.
      id = R.id.buttonBuyPB;
      Button buttonBuyPB = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyPB == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.rate_view;
      RateView rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.text_view_top_up;
      TextView textViewTopUp = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopUp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityOrderConfirmationBinding((LinearLayout) rootView, buttonBuyPB,
          buttonConfirm, rateView, textViewTopUp);
    }
    // Reached only by a break from the block. If button_confirm and text_view_top_up are both
    // absent, the message names button_confirm, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
