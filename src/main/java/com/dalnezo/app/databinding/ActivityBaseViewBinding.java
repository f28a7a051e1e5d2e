/*
 * Gives typed access to the views of the activity_base_view layout: the app bar, its toolbar, a
 * title text, a content frame and a loading layout. Both inflate methods end in bind, which looks
 * up each view in a fixed order and returns the immutable binding only when all five are found. If
 * any view is absent, bind throws a NullPointerException that names it.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.google.android.material.appbar.AppBarLayout;

import ezy.ui.layout.LoadingLayout;

public final class ActivityBaseViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind takes it from the view passed in, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar baseToolbar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final TextView tvTitle;

  private ActivityBaseViewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar baseToolbar, @NonNull FrameLayout frameLayout,
      @NonNull LoadingLayout loading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.baseToolbar = baseToolbar;
    this.frameLayout = frameLayout;
    this.loading = loading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the view is attached by hand only when asked. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_base_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // App bar, base toolbar, frame layout, loading and title are checked in that order, and only
    // the first gap is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.base_toolbar;
      Toolbar baseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root of another type raises
      // ClassCastException instead of the missing-view error.
      return new ActivityBaseViewBinding((LinearLayout) rootView, appBar, baseToolbar, frameLayout,
          loading, tvTitle);
    }
    // id still holds the last id tried. For example, a layout without tv_title passes the first
    // four checks and is reported with the tv_title resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
