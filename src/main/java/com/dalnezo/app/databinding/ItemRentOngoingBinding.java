/*
 * Gives typed access to the views of the item_rent_ongoing layout: a ConstraintLayout root, four
 * plain View children and six TextView children. The inflate overloads both delegate to bind,
 * which finds the children by id in a fixed order and passes them to the private constructor. All
 * references are final, so a binding always points at the tree it was built from.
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

public final class ItemRentOngoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circle;

  @NonNull
  public final View horizontaline;

  /**
   * Refers to the root itself, the same object as rootView, since bind takes it by cast rather
   * than by lookup.
   */
  @NonNull
  public final ConstraintLayout itemRentOngoing;

  @NonNull
  public final View rectangle;

  @NonNull
  public final View seperateline;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFindReturnStation;

  @NonNull
  public final TextView tvOrderCreatedTime;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderRentFrom;

  @NonNull
  public final TextView tvOrderStatus;

  private ItemRentOngoingBinding(@NonNull ConstraintLayout rootView, @NonNull View circle,
      @NonNull View horizontaline, @NonNull ConstraintLayout itemRentOngoing,
      @NonNull View rectangle, @NonNull View seperateline, @NonNull TextView tvFee,
      @NonNull TextView tvFindReturnStation, @NonNull TextView tvOrderCreatedTime,
      @NonNull TextView tvOrderId, @NonNull TextView tvOrderRentFrom,
      @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.circle = circle;
    this.horizontaline = horizontaline;
    this.itemRentOngoing = itemRentOngoing;
    this.rectangle = rectangle;
    this.seperateline = seperateline;
    this.tvFee = tvFee;
    this.tvFindReturnStation = tvFindReturnStation;
    this.tvOrderCreatedTime = tvOrderCreatedTime;
    this.tvOrderId = tvOrderId;
    this.tvOrderRentFrom = tvOrderRentFrom;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRentOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, as attachToRoot is fixed at false; a true
    // attachToParent then adds the root explicitly and needs a non-null parent, or the call on
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_rent_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is required: the first id not found below rootView ends the lookups, no binding is
   * built, and the method throws instead of returning null.
   */
  @NonNull
  public static ItemRentOngoingBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.horizontaline;
      View horizontaline = ViewBindings.findChildViewById(rootView, id);
      if (horizontaline == null) {
        break missingId;
      }

      // Taken between the horizontaline and rectangle lookups with no null check; a root that is
      // not a ConstraintLayout throws ClassCastException once circle and horizontaline have been
      // found.
      ConstraintLayout itemRentOngoing = (ConstraintLayout) rootView;

      id = R.id.rectangle;
      View rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      id = R.id.seperateline;
      View seperateline = ViewBindings.findChildViewById(rootView, id);
      if (seperateline == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_find_return_station;
      TextView tvFindReturnStation = ViewBindings.findChildViewById(rootView, id);
      if (tvFindReturnStation == null) {
        break missingId;
      }

      id = R.id.tv_order_created_time;
      TextView tvOrderCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreatedTime == null) {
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

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      return new ItemRentOngoingBinding((ConstraintLayout) rootView, circle, horizontaline,
          itemRentOngoing, rectangle, seperateline, tvFee, tvFindReturnStation, tvOrderCreatedTime,
          tvOrderId, tvOrderRentFrom, tvOrderStatus);
    }
    // The labeled block is left only by break, so id still holds the failing lookup; if
    // seperateline is absent, say, id is R.id.seperateline and the message ends in
    // com.dalnezo.app:id/seperateline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
