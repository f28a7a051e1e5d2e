/*
 * Wraps the activity_subscription layout. It inflates or accepts a view tree, finds the banner
 * pager, button2 and textView18 beneath the root, and keeps them with the ConstraintLayout root in
 * final fields. Both inflate overloads end in bind, so the lookups happen in one place.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView textView18;

  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull Button button2, @NonNull TextView textView18) {
    this.rootView = rootView;
    this.banner = banner;
    this.button2 = button2;
    this.textView18 = textView18;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. If both button2 and
    // textView18 are missing, only button2 is named in the error.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // The cast comes after every lookup has passed, so a root that is not a ConstraintLayout
      // raises ClassCastException rather than the missing-view error.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, banner, button2,
          textView18);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not an inflation error, so a caller guarding bind
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
