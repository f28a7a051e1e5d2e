/*
 * Binds the activity_help layout, whose root is the RecyclerView itself, so bind needs no lookups
 * and helpRecyclerview and getRoot both give the same view.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnezo.app.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView helpRecyclerview;

  private ActivityHelpBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView helpRecyclerview) {
    this.rootView = rootView;
    this.helpRecyclerview = helpRecyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the RecyclerView root; it is added to parent afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; a root that is not a RecyclerView fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView helpRecyclerview = (RecyclerView) rootView;

    return new ActivityHelpBinding((RecyclerView) rootView, helpRecyclerview);
  }
}
