/*
 * Binds the rates layout, a ConstraintLayout root with a divider View and five TextViews, to typed
 * fields. inflate turns the resource into a view tree and passes it to bind. bind finds the
 * divider, free time, maximum day, price, starting price and order rates views in that order. The
 * first one missing ends the search with an exception naming its id, so a binding exists only with
 * all six present.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class LayoutRateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any widget for this id. Only its presence is
   * enforced, not its class.
   */
  @NonNull
  public final View divider4;

  @NonNull
  public final TextView orderDetailTvFreeTime;

  @NonNull
  public final TextView orderDetailTvMaximumDay;

  @NonNull
  public final TextView orderDetailTvPrice;

  @NonNull
  public final TextView orderDetailTvStartingPrice;

  @NonNull
  public final TextView tvOrderRates;

  /**
   * Private and without checks. Non-null arguments are guaranteed by bind, which calls it only
   * after all six lookups succeed.
   */
  private LayoutRateViewBinding(@NonNull ConstraintLayout rootView, @NonNull View divider4,
      @NonNull TextView orderDetailTvFreeTime, @NonNull TextView orderDetailTvMaximumDay,
      @NonNull TextView orderDetailTvPrice, @NonNull TextView orderDetailTvStartingPrice,
      @NonNull TextView tvOrderRates) {
    this.rootView = rootView;
    this.divider4 = divider4;
    this.orderDetailTvFreeTime = orderDetailTvFreeTime;
    this.orderDetailTvMaximumDay = orderDetailTvMaximumDay;
    this.orderDetailTvPrice = orderDetailTvPrice;
    this.orderDetailTvStartingPrice = orderDetailTvStartingPrice;
    this.tvOrderRates = tvOrderRates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached by the inflater. The root is added to parent by hand, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The divider is looked up first, so a layout missing both it and a text view reports
      // divider4.
      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.order_detail_tv_free_time;
      // Each TextView lookup casts at assignment. A view with this id that is not a TextView
      // throws ClassCastException instead of reaching the null check.
      TextView orderDetailTvFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTvFreeTime == null) {
        break missingId;
      }

      id = R.id.order_detail_tv_maximum_day;
      TextView orderDetailTvMaximumDay = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTvMaximumDay == null) {
        break missingId;
      }

      id = R.id.order_detail_tv_price;
      TextView orderDetailTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTvPrice == null) {
        break missingId;
      }

      id = R.id.order_detail_tv_starting_price;
      TextView orderDetailTvStartingPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTvStartingPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_rates;
      // order_detail_tv_starting_price must already have been found for control to get here, so a
      // missing tv_order_rates is reported only when every earlier view exists.
      TextView tvOrderRates = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRates == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all lookups. A root of another class
      // throws ClassCastException only once every child has been found.
      return new LayoutRateViewBinding((ConstraintLayout) rootView, divider4, orderDetailTvFreeTime,
          orderDetailTvMaximumDay, orderDetailTvPrice, orderDetailTvStartingPrice, tvOrderRates);
    }
    // For example, if order_detail_tv_price and tv_order_rates are both absent, the price id is
    // reported, because its lookup breaks first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
