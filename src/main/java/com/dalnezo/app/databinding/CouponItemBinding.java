/*
 * Binds the coupon_item layout, a RelativeLayout root holding four TextViews and a LinearLayout
 * named whole. inflate builds the tree, optionally attaches it to a parent, and hands it to bind.
 * bind checks each of the five ids before creating the holder.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class CouponItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToUse;

  @NonNull
  public final LinearLayout whole;

  private CouponItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvLine, @NonNull TextView tvTime, @NonNull TextView tvToUse,
      @NonNull LinearLayout whole) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvLine = tvLine;
    this.tvTime = tvTime;
    this.tvToUse = tvToUse;
    this.whole = whole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When creating a row for a RecyclerView, pass the parent with attachToParent false, since
   * RecyclerView adds item views itself.
   */
  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view, which bind later casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Ids are checked in field order: tv_amount, tv_line, tv_time, tv_to_use, then whole. With
    // tv_time and whole both absent, the error names tv_time.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_to_use;
      TextView tvToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvToUse == null) {
        break missingId;
      }

      id = R.id.whole;
      LinearLayout whole = ViewBindings.findChildViewById(rootView, id);
      if (whole == null) {
        break missingId;
      }

      // All five lookups passed here, so no field of the returned holder is null.
      return new CouponItemBinding((RelativeLayout) rootView, tvAmount, tvLine, tvTime, tvToUse,
          whole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers guarding against a broken layout must catch NullPointerException, since that is the
    // type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
