/*
 * Gives typed access to the views of the item_rent_finish layout: a ConstraintLayout root, four
 * plain View children and seven TextView children. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order and hands the whole set to the private constructor. A binding
 * holds nothing beyond these final references, so once built it stays tied to the one view tree it
 * was made from.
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

public final class ItemRentFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circle;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final View horizontaline;

  @NonNull
  public final View rectangle;

  /**
   * Same object as rootView: bind casts the root rather than searching for it, so this reference
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rentItemEnd;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvOrderCreatedTime;

  @NonNull
  public final TextView tvOrderEndTime;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderRentFrom;

  @NonNull
  public final TextView tvOrderReturnTo;

  @NonNull
  public final TextView tvOrderStatus;

  /**
   * Private, so a binding only comes from bind, which has already rejected every null lookup
   * before calling here.
   */
  private ItemRentFinishBinding(@NonNull ConstraintLayout rootView, @NonNull View circle,
      @NonNull View contentDivider, @NonNull View horizontaline, @NonNull View rectangle,
      @NonNull ConstraintLayout rentItemEnd, @NonNull TextView tvFee,
      @NonNull TextView tvOrderCreatedTime, @NonNull TextView tvOrderEndTime,
      @NonNull TextView tvOrderId, @NonNull TextView tvOrderRentFrom,
      @NonNull TextView tvOrderReturnTo, @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.circle = circle;
    this.contentDivider = contentDivider;
    this.horizontaline = horizontaline;
    this.rectangle = rectangle;
    this.rentItemEnd = rentItemEnd;
    this.tvFee = tvFee;
    this.tvOrderCreatedTime = tvOrderCreatedTime;
    this.tvOrderEndTime = tvOrderEndTime;
    this.tvOrderId = tvOrderId;
    this.tvOrderRentFrom = tvOrderRentFrom;
    this.tvOrderReturnTo = tvOrderReturnTo;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRentFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no LayoutParams from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by hand below; parent is still passed so
    // the inflater can build LayoutParams of the parent's type. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_rent_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRentFinishBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with its id set.
    int id;
    missingId: {
      // findChildViewById searches below rootView, never rootView itself, and returns null instead
      // of throwing when the id is absent.
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.content_divider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.horizontaline;
      View horizontaline = ViewBindings.findChildViewById(rootView, id);
      if (horizontaline == null) {
        break missingId;
      }

      id = R.id.rectangle;
      View rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      // Unchecked cast with no lookup: a root of any other type throws ClassCastException here,
      // after the first four lookups have passed.
      ConstraintLayout rentItemEnd = (ConstraintLayout) rootView;

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_order_created_time;
      TextView tvOrderCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_order_end_time;
      TextView tvOrderEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEndTime == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_rent_from;
      TextView tvOrderRentFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRentFrom == null) {
        break missingId;
      }

      id = R.id.tv_order_return_to;
      TextView tvOrderReturnTo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderReturnTo == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      return new ItemRentFinishBinding((ConstraintLayout) rootView, circle, contentDivider,
          horizontaline, rectangle, rentItemEnd, tvFee, tvOrderCreatedTime, tvOrderEndTime,
          tvOrderId, tvOrderRentFrom, tvOrderReturnTo, tvOrderStatus);
    }
    // Only a break lands here, so id names the first lookup that failed; with tv_fee absent, for
    // instance, the four earlier lookups succeed, id is R.id.tv_fee, and the message ends in
    // com.dalnezo.app:id/tv_fee, the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
