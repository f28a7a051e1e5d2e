/*
 * Wraps the station-list layout, whose root is a LoadingLayout, and exposes its loading wrapper,
 * RecyclerView and SmartRefreshLayout as final fields. Both inflate overloads inflate the layout
 * and hand the result to bind. bind looks up the child views by id and builds the instance. The
 * constructor is private, so bind is the only way to get one.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class FragmentStationListBinding implements ViewBinding {
  /**
   * Same object as stationListLoading, since bind casts the one root view for both.
   */
  @NonNull private final LoadingLayout rootView;

  @NonNull public final LoadingLayout stationListLoading;

  @NonNull public final RecyclerView stationListRecyclerview;

  @NonNull public final SmartRefreshLayout stationListSmartLayout;

  private FragmentStationListBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout stationListLoading, @NonNull RecyclerView stationListRecyclerview,
      @NonNull SmartRefreshLayout stationListSmartLayout) {
    this.rootView = rootView;
    this.stationListLoading = stationListLoading;
    this.stationListRecyclerview = stationListRecyclerview;
    this.stationListSmartLayout = stationListSmartLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent can still supply layout
    // params. The view is added below only when attachToParent is true, so bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationListBinding bind(@NonNull View rootView) {
    // The loading layout is the root itself, so it needs no lookup. A root of another type fails
    // here with a ClassCastException.
    LoadingLayout stationListLoading = (LoadingLayout) rootView;

    // A missing child view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.station_list_recyclerview;
      RecyclerView stationListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (stationListRecyclerview == null) {
        break missingId;
      }

      id = R.id.station_list_smart_layout;
      SmartRefreshLayout stationListSmartLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationListSmartLayout == null) {
        break missingId;
      }

      return new FragmentStationListBinding((LoadingLayout) rootView, stationListLoading,
          stationListRecyclerview, stationListSmartLayout);
    }
    // id still holds the last id tried, so the message names the first view that was not found.
    // For example, it names station_list_smart_layout when the RecyclerView was found but the
    // smart layout was not.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
