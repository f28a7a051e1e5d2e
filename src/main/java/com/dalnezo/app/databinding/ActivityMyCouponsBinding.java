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

/**
 * Binding for R.layout.activity_my_coupons. Its root is the SmartRefreshLayout itself, around the
 * coupon list.
 */
public final class ActivityMyCouponsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView couponRecyclerview;

  @NonNull
  public final SmartRefreshLayout couponSmartLayout;

  private ActivityMyCouponsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView couponRecyclerview, @NonNull SmartRefreshLayout couponSmartLayout) {
    this.rootView = rootView;
    this.couponRecyclerview = couponRecyclerview;
    this.couponSmartLayout = couponSmartLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_my_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.coupon_recyclerview;
      RecyclerView couponRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (couponRecyclerview == null) {
        break missingId;
      }

      // couponSmartLayout is the root view itself, which findChildViewById does not match.
      SmartRefreshLayout couponSmartLayout = (SmartRefreshLayout) rootView;

      // The cast throws ClassCastException if the layout root is not a SmartRefreshLayout.
      return new ActivityMyCouponsBinding((SmartRefreshLayout) rootView, couponRecyclerview,
          couponSmartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
