/*
 * Gives typed access to the views of the activity_base layout, which include the app bar, toolbar,
 * toolbar edit field, divider, content frame and loading layout. Both inflate methods end in bind,
 * and callers that already hold an inflated root can call bind directly. Bind looks up each
 * required view and builds the immutable instance, so an instance exists only once every field has
 * been found.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.google.android.material.appbar.AppBarLayout;

import ezy.ui.layout.LoadingLayout;

public final class ActivityBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same object in appLayout, so the two fields always
   * refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final View baseDivider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText toolbarEdit;

  private ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout appLayout, @NonNull View baseDivider,
      @NonNull FrameLayout frameContainer, @NonNull LoadingLayout loading,
      @NonNull Toolbar toolbar, @NonNull EditText toolbarEdit) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appLayout = appLayout;
    this.baseDivider = baseDivider;
    this.frameContainer = frameContainer;
    this.loading = loading;
    this.toolbar = toolbar;
    this.toolbarEdit = toolbarEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, still supplies layout
    // params for the root. With attachToParent true the parent must be non-null, or the addView
    // call below throws.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the first one in the
    // order is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root itself fills appLayout by a cast instead of a lookup; a root that is not a
      // LinearLayout throws ClassCastException here, before base_divider and the later views are
      // checked.
      LinearLayout appLayout = (LinearLayout) rootView;

      id = R.id.base_divider;
      View baseDivider = ViewBindings.findChildViewById(rootView, id);
      if (baseDivider == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_edit;
      EditText toolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEdit == null) {
        break missingId;
      }

      return new ActivityBaseBinding((LinearLayout) rootView, appBar, appLayout, baseDivider,
          frameContainer, loading, toolbar, toolbarEdit);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // app_bar and base_divider are found but frame_container is not, the message carries the full
    // resource name of frame_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
