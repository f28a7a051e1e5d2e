/*
 * Gives typed access to the order detail screen's LinearLayout root and its five child views: two
 * status views, a rate view, a TabLayout and a ViewPager2. Both inflate overloads lead into bind,
 * which looks up each child by id in a fixed order. bind stops at the first child it does not
 * find; otherwise it passes all five to the private constructor, so every public field is non-null
 * once a binding exists. getRoot returns the same root that inflate created or that the caller
 * passed to bind.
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
import com.dalnezo.app.widgets.RateView;
import com.dalnezo.app.widgets.RentalStatusEndView;
import com.dalnezo.app.widgets.RentalStatusOngoingView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_order_detail: the ongoing and ended status views, the rates, and
 * the tabs with their pager.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than View because bind casts the root to that type before storing
   * it; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RentalStatusEndView endView;

  @NonNull
  public final RentalStatusOngoingView ongoingView;

  @NonNull
  public final RateView rateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RentalStatusEndView endView, @NonNull RentalStatusOngoingView ongoingView,
      @NonNull RateView rateView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.endView = endView;
    this.ongoingView = ongoingView;
    this.rateView = rateView;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to generate layout params from, so the root's
    // own layout attributes are not applied; callers that need them use the three-argument
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.end_view;
      // Only absence of a view triggers the break; a view of another class under this id fails
      // with ClassCastException at this generic assignment instead.
      RentalStatusEndView endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.ongoing_view;
      RentalStatusOngoingView ongoingView = ViewBindings.findChildViewById(rootView, id);
      if (ongoingView == null) {
        break missingId;
      }

      id = R.id.rate_view;
      RateView rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, endView, ongoingView, rateView,
          tabLayout, viewPager2);
    }
    // For example, if end_view and ongoing_view are found but rate_view is not, id still holds
    // R.id.rate_view, and the message ends with its full resource name, such as
    // com.dalnezo.app:id/rate_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
