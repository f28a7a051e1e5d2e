/*
 * Binds the activity_station_list layout to typed references. Each inflate overload builds the
 * view tree from that layout and hands its root to bind. bind looks up the tab layout and the
 * ViewPager2 by id and returns a holder of final fields. Callers use getRoot for the content view
 * and the two public fields for the children.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalnezo.app.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityStationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout stationTabLayout;

  @NonNull
  public final ViewPager2 stationViewPager;

  private ActivityStationListBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout stationTabLayout, @NonNull ViewPager2 stationViewPager) {
    this.rootView = rootView;
    this.stationTabLayout = stationTabLayout;
    this.stationViewPager = stationViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps root as the
    // layout's own top view. Letting the inflater attach would return the parent instead, and bind
    // would then cast the wrong view. When parent is non-null it still supplies layout params
    // during inflation.
    View root = inflater.inflate(R.layout.activity_station_list, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.station_tab_layout;
      TabLayout stationTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationTabLayout == null) {
        break missingId;
      }

      id = R.id.station_view_pager;
      ViewPager2 stationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stationViewPager == null) {
        break missingId;
      }

      return new ActivityStationListBinding((LinearLayout) rootView, stationTabLayout,
          stationViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
