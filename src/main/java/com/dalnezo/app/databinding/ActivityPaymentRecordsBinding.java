/*
 * Binds the payment records screen layout, whose root is a SmartRefreshLayout wrapping a
 * RecyclerView. bind looks up only the list by id. The refresh layout is the root itself, so it
 * needs no lookup and can never be the missing view.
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

public final class ActivityPaymentRecordsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, exposed as a public field so callers can reach the
   * refresh layout by name.
   */
  @NonNull
  public final SmartRefreshLayout smartLayout;

  private ActivityPaymentRecordsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartLayout = smartLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById never returns the root, so the refresh layout is taken from rootView by
      // a cast instead. A root of any other type throws ClassCastException here.
      SmartRefreshLayout smartLayout = (SmartRefreshLayout) rootView;

      return new ActivityPaymentRecordsBinding((SmartRefreshLayout) rootView, recyclerView,
          smartLayout);
    }
    // Reached only when recycler_view is absent, since that is the block's one lookup, so the
    // message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
