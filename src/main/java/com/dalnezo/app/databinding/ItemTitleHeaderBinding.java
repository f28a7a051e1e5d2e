/*
 * Binds the item_title_header layout, a LinearLayout root with one required TextView; both inflate
 * overloads build the tree and call bind.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ItemTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerPaymentTv;

  private ItemTitleHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerPaymentTv) {
    this.rootView = rootView;
    this.headerPaymentTv = headerPaymentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root, not parent, comes back for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleHeaderBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: a missing id throws directly, naming
    // com.dalnezo.app:id/header_payment_tv in the message.
    int id = R.id.header_payment_tv;
    TextView headerPaymentTv = ViewBindings.findChildViewById(rootView, id);
    if (headerPaymentTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other type throws ClassCastException here, after the
    // lookup has succeeded.
    return new ItemTitleHeaderBinding((LinearLayout) rootView, headerPaymentTv);
  }
}
