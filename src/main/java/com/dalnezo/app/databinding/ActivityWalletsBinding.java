/*
 * Maps the activity_wallets layout onto a ConstraintLayout root and three children: btnDone,
 * charge_records and recycler_view. inflate creates the view tree and delegates to bind, which
 * checks each id in turn and only then builds the holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ActivityWalletsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView chargeRecords;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityWalletsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull TextView chargeRecords, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.chargeRecords = chargeRecords;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallets, parent, false);
    // attachToParent true with a null parent fails at addView, so pass a parent whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnDone;
      // findChildViewById searches below rootView, not rootView itself, so an id placed on the
      // root element counts as missing.
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.charge_records;
      TextView chargeRecords = ViewBindings.findChildViewById(rootView, id);
      if (chargeRecords == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views, so the holder never carries a null
      // field.
      return new ActivityWalletsBinding((ConstraintLayout) rootView, btnDone, chargeRecords,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout lacking only recycler_view, the message is the fixed prefix followed by the
    // full resource name of recycler_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
