/*
 * Collects the fourteen child views of the app_bar_main layout under its CoordinatorLayout root.
 * They mix platform widgets, AndroidX and Material containers, and the app's own widget classes.
 * Both inflate overloads produce the view tree and funnel into bind, which resolves every id in
 * field-declaration order and builds the holder only if all are found. A missing view stops the
 * lookup at that id and raises a NullPointerException naming it, so the first absent id in that
 * order is the one reported.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.dalnezo.app.widgets.BottomRentalStatusView;
import com.dalnezo.app.widgets.MeterView;
import com.dalnezo.app.widgets.SpotMarkerView;
import com.dalnezo.app.widgets.StationCardView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Fields are public and final and are set only through bind, so every reference is non-null and
 * belongs to the view tree bind received.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomRentalStatusView bottomRentalStatus;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final FragmentContainerView mainFragmentGoogleMap;

  @NonNull
  public final ImageView mainIvHelp;

  @NonNull
  public final ImageView mainIvLocate;

  @NonNull
  public final ImageView mainIvMenu;

  @NonNull
  public final ImageView mainIvSearch;

  @NonNull
  public final MeterView mainMeterView;

  @NonNull
  public final StationCardView mainStationCardView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView mainTvNearByStation;

  /**
   * mainTvScan is typed as Button, so the element with id main_tv_scan must be a Button or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final Button mainTvScan;

  @NonNull
  public final SpotMarkerView spotMarkerView;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomRentalStatusView bottomRentalStatus, @NonNull ImageButton imageButton,
      @NonNull AppBarLayout mainAppBarLayout,
      @NonNull FragmentContainerView mainFragmentGoogleMap, @NonNull ImageView mainIvHelp,
      @NonNull ImageView mainIvLocate, @NonNull ImageView mainIvMenu,
      @NonNull ImageView mainIvSearch, @NonNull MeterView mainMeterView,
      @NonNull StationCardView mainStationCardView, @NonNull Toolbar mainToolbar,
      @NonNull TextView mainTvNearByStation, @NonNull Button mainTvScan,
      @NonNull SpotMarkerView spotMarkerView) {
    this.rootView = rootView;
    this.bottomRentalStatus = bottomRentalStatus;
    this.imageButton = imageButton;
    this.mainAppBarLayout = mainAppBarLayout;
    this.mainFragmentGoogleMap = mainFragmentGoogleMap;
    this.mainIvHelp = mainIvHelp;
    this.mainIvLocate = mainIvLocate;
    this.mainIvMenu = mainIvMenu;
    this.mainIvSearch = mainIvSearch;
    this.mainMeterView = mainMeterView;
    this.mainStationCardView = mainStationCardView;
    this.mainToolbar = mainToolbar;
    this.mainTvNearByStation = mainTvNearByStation;
    this.mainTvScan = mainTvScan;
    this.spotMarkerView = spotMarkerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root as the layout's top view, which bind
    // casts to CoordinatorLayout. When parent is non-null, it still supplies layout params during
    // inflation.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_rental_status;
      // Custom widget types go through the same generic lookup. A layout element of another class
      // with this id therefore causes ClassCastException at the assignment, not the missing-view
      // error.
      BottomRentalStatusView bottomRentalStatus = ViewBindings.findChildViewById(rootView, id);
      if (bottomRentalStatus == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.main_app_bar_layout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.main_fragment_google_map;
      // The map container is looked up like any other view. bind only checks that it exists and
      // does not touch any fragment it may host.
      FragmentContainerView mainFragmentGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentGoogleMap == null) {
        break missingId;
      }

      id = R.id.main_iv_help;
      ImageView mainIvHelp = ViewBindings.findChildViewById(rootView, id);
      if (mainIvHelp == null) {
        break missingId;
      }

      id = R.id.main_iv_locate;
      ImageView mainIvLocate = ViewBindings.findChildViewById(rootView, id);
      if (mainIvLocate == null) {
        break missingId;
      }

      id = R.id.main_iv_menu;
      ImageView mainIvMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainIvMenu == null) {
        break missingId;
      }

      id = R.id.main_iv_search;
      ImageView mainIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainIvSearch == null) {
        break missingId;
      }

      id = R.id.main_meter_view;
      MeterView mainMeterView = ViewBindings.findChildViewById(rootView, id);
      if (mainMeterView == null) {
        break missingId;
      }

      id = R.id.main_station_card_view;
      StationCardView mainStationCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainStationCardView == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // Toolbar here is the AndroidX class, so the layout must use that widget and not the
      // platform android.widget.Toolbar.
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.main_tv_near_by_station;
      TextView mainTvNearByStation = ViewBindings.findChildViewById(rootView, id);
      if (mainTvNearByStation == null) {
        break missingId;
      }

      id = R.id.main_tv_scan;
      Button mainTvScan = ViewBindings.findChildViewById(rootView, id);
      if (mainTvScan == null) {
        break missingId;
      }

      id = R.id.spotMarkerView;
      SpotMarkerView spotMarkerView = ViewBindings.findChildViewById(rootView, id);
      if (spotMarkerView == null) {
        break missingId;
      }

      // The fourteen arguments follow the constructor's order. Four ImageViews sit side by side,
      // so swapping two of them would compile yet bind the wrong views.
      return new AppBarMainBinding((CoordinatorLayout) rootView, bottomRentalStatus, imageButton,
          mainAppBarLayout, mainFragmentGoogleMap, mainIvHelp, mainIvLocate, mainIvMenu,
          mainIvSearch, mainMeterView, mainStationCardView, mainToolbar, mainTvNearByStation,
          mainTvScan, spotMarkerView);
    }
    // With main_toolbar absent, the message reads "Missing required view with ID:
    // com.dalnezo.app:id/main_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported, because the block is left at the first failed lookup and later
    // ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
