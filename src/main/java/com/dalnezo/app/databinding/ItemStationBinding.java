/*
 * Gives typed access to the item_station layout through final fields resolved once from a
 * ConstraintLayout root. Callers reach it through either inflate overload or through bind directly
 * on an existing view; the inflate path creates the tree and then hands it to bind. bind checks
 * the root type first, then finds each image view and text view by id in declaration order, and
 * builds the binding only when all twelve are present.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

/**
 * Holds the views of item_station: four image views and eight text views. The root is exposed again
 * as layoutItemStation.
 */
public final class ItemStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutItemStation;

  @NonNull
  public final ImageView stationIvArrowDown;

  @NonNull
  public final ImageView stationIvArrowUp;

  @NonNull
  public final ImageView stationIvNav;

  @NonNull
  public final ImageView stationIvShopThumbnail;

  @NonNull
  public final TextView stationTvAvailableLabel;

  @NonNull
  public final TextView stationTvBusinessTime;

  @NonNull
  public final TextView stationTvDistance;

  @NonNull
  public final TextView stationTvEmptyAmount;

  @NonNull
  public final TextView stationTvEmptyLabel;

  @NonNull
  public final TextView stationTvShopName;

  @NonNull
  public final TextView stationTvShopStatus;

  @NonNull
  public final TextView stationTvValidAmount;

  /**
   * Private: every argument arrives from bind after its null check, and rootView and
   * layoutItemStation are the same object.
   */
  private ItemStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutItemStation, @NonNull ImageView stationIvArrowDown,
      @NonNull ImageView stationIvArrowUp, @NonNull ImageView stationIvNav,
      @NonNull ImageView stationIvShopThumbnail, @NonNull TextView stationTvAvailableLabel,
      @NonNull TextView stationTvBusinessTime, @NonNull TextView stationTvDistance,
      @NonNull TextView stationTvEmptyAmount, @NonNull TextView stationTvEmptyLabel,
      @NonNull TextView stationTvShopName, @NonNull TextView stationTvShopStatus,
      @NonNull TextView stationTvValidAmount) {
    this.rootView = rootView;
    this.layoutItemStation = layoutItemStation;
    this.stationIvArrowDown = stationIvArrowDown;
    this.stationIvArrowUp = stationIvArrowUp;
    this.stationIvNav = stationIvNav;
    this.stationIvShopThumbnail = stationIvShopThumbnail;
    this.stationTvAvailableLabel = stationTvAvailableLabel;
    this.stationTvBusinessTime = stationTvBusinessTime;
    this.stationTvDistance = stationTvDistance;
    this.stationTvEmptyAmount = stationTvEmptyAmount;
    this.stationTvEmptyLabel = stationTvEmptyLabel;
    this.stationTvShopName = stationTvShopName;
    this.stationTvShopStatus = stationTvShopStatus;
    this.stationTvValidAmount = stationTvValidAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root is returned
    // detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is always the layout's own root, not the
    // parent; when attachToParent is true the root is added to parent here, which then must not be
    // null.
    View root = inflater.inflate(R.layout.item_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first missing child stops the search and throws, so a partial binding with
   * null fields is never returned.
   */
  @NonNull
  public static ItemStationBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before a single id is searched.
      ConstraintLayout layoutItemStation = (ConstraintLayout) rootView;

      // Image views are looked up first, then the text views, matching the field order; that order
      // decides which id is reported when several are absent.
      id = R.id.station_iv_arrow_down;
      ImageView stationIvArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (stationIvArrowDown == null) {
        break missingId;
      }

      id = R.id.station_iv_arrow_up;
      ImageView stationIvArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (stationIvArrowUp == null) {
        break missingId;
      }

      id = R.id.station_iv_nav;
      ImageView stationIvNav = ViewBindings.findChildViewById(rootView, id);
      if (stationIvNav == null) {
        break missingId;
      }

      id = R.id.station_iv_shop_thumbnail;
      ImageView stationIvShopThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (stationIvShopThumbnail == null) {
        break missingId;
      }

      // Each lookup goes through findChildViewById, which checks the views below rootView and
      // returns null rather than throwing on an absent id.
      id = R.id.station_tv_available_label;
      TextView stationTvAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationTvAvailableLabel == null) {
        break missingId;
      }

      id = R.id.station_tv_business_time;
      TextView stationTvBusinessTime = ViewBindings.findChildViewById(rootView, id);
      if (stationTvBusinessTime == null) {
        break missingId;
      }

      id = R.id.station_tv_distance;
      TextView stationTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (stationTvDistance == null) {
        break missingId;
      }

      id = R.id.station_tv_empty_amount;
      TextView stationTvEmptyAmount = ViewBindings.findChildViewById(rootView, id);
      if (stationTvEmptyAmount == null) {
        break missingId;
      }

      id = R.id.station_tv_empty_label;
      TextView stationTvEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationTvEmptyLabel == null) {
        break missingId;
      }

      id = R.id.station_tv_shop_name;
      TextView stationTvShopName = ViewBindings.findChildViewById(rootView, id);
      if (stationTvShopName == null) {
        break missingId;
      }

      id = R.id.station_tv_shop_status;
      TextView stationTvShopStatus = ViewBindings.findChildViewById(rootView, id);
      if (stationTvShopStatus == null) {
        break missingId;
      }

      id = R.id.station_tv_valid_amount;
      TextView stationTvValidAmount = ViewBindings.findChildViewById(rootView, id);
      if (stationTvValidAmount == null) {
        break missingId;
      }

      return new ItemStationBinding((ConstraintLayout) rootView, layoutItemStation,
          stationIvArrowDown, stationIvArrowUp, stationIvNav, stationIvShopThumbnail,
          stationTvAvailableLabel, stationTvBusinessTime, stationTvDistance, stationTvEmptyAmount,
          stationTvEmptyLabel, stationTvShopName, stationTvShopStatus, stationTvValidAmount);
    }
    // id holds the id of the lookup that broke out; if both station_iv_nav and station_tv_distance
    // are absent, for instance, the nav lookup comes first, so only station_iv_nav is reported, as
    // com.dalnezo.app:id/station_iv_nav.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException carries only that one name, so a layout with several
    // missing ids surfaces them one run at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
