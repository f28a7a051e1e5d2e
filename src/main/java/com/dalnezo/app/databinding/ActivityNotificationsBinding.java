/*
 * Binds activity_notifications. bind resolves five required children of a LinearLayout root: the
 * empty-state ConstraintLayout, the bottom bar, two image buttons and the list. It fails on the
 * first one absent. The inflate overloads inflate without attaching and then hand the view to
 * bind.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

/**
 * Binding for R.layout.activity_notifications: the list, its empty tip and the multi-select bar
 * with the read and delete buttons.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after the id Empty_tipView with its capital E kept, so code must read it as
   * EmptyTipView.
   */
  @NonNull
  public final ConstraintLayout EmptyTipView;

  /**
   * Despite its name this is a LinearLayout; the lookup is cast to that class.
   */
  @NonNull
  public final LinearLayout bottomNavigationView;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final ImageButton readBtn;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout EmptyTipView, @NonNull LinearLayout bottomNavigationView,
      @NonNull ImageButton deleteBtn, @NonNull ImageButton readBtn,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.EmptyTipView = EmptyTipView;
    this.bottomNavigationView = bottomNavigationView;
    this.deleteBtn = deleteBtn;
    this.readBtn = readBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Empty_tipView is tried first, so a layout missing it and any later view reports
      // Empty_tipView.
      id = R.id.Empty_tipView;
      ConstraintLayout EmptyTipView = ViewBindings.findChildViewById(rootView, id);
      if (EmptyTipView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      // A view with this id of another class fails the cast with ClassCastException instead of the
      // missing-view error.
      LinearLayout bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.readBtn;
      ImageButton readBtn = ViewBindings.findChildViewById(rootView, id);
      if (readBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityNotificationsBinding((LinearLayout) rootView, EmptyTipView,
          bottomNavigationView, deleteBtn, readBtn, recyclerView);
    }
    // id holds the lookup that failed, e.g. giving "Missing required view with ID:
    // com.dalnezo.app:id/readBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
