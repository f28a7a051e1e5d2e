/*
 * Gives typed access to the views of the activity_buy_power_bank layout, which include two
 * background views, a confirm button, price and tip texts and a RecyclerView. Both inflate methods
 * end in bind. Bind checks the child views in order and also exposes the root itself as main, so
 * an instance is built only after every required view has been found.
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

public final class ActivityBuyPowerBankBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in main as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView2;

  @NonNull
  public final Button confirmBuyPB;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipTxt;

  private ActivityBuyPowerBankBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View bgView2, @NonNull Button confirmBuyPB, @NonNull ConstraintLayout main,
      @NonNull TextView priceTxt, @NonNull RecyclerView recyclerView, @NonNull TextView tipTxt) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgView2 = bgView2;
    this.confirmBuyPB = confirmBuyPB;
    this.main = main;
    this.priceTxt = priceTxt;
    this.recyclerView = recyclerView;
    this.tipTxt = tipTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyPowerBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyPowerBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to the parent afterwards only when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_buy_power_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyPowerBankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is bgView, bgView2, confirmBuyPB, then priceTxt, recycler_view and tipTxt; the first
    // one not found is reported.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgView2;
      View bgView2 = ViewBindings.findChildViewById(rootView, id);
      if (bgView2 == null) {
        break missingId;
      }

      id = R.id.confirmBuyPB;
      Button confirmBuyPB = ViewBindings.findChildViewById(rootView, id);
      if (confirmBuyPB == null) {
        break missingId;
      }

      // The root fills main by a cast, not by a lookup. Because this cast sits between lookups, a
      // non-ConstraintLayout root is reported as a missing bgView, bgView2 or confirmBuyPB if one
      // of those is absent, and otherwise throws ClassCastException before priceTxt is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.priceTxt;
      TextView priceTxt = ViewBindings.findChildViewById(rootView, id);
      if (priceTxt == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tipTxt;
      TextView tipTxt = ViewBindings.findChildViewById(rootView, id);
      if (tipTxt == null) {
        break missingId;
      }

      return new ActivityBuyPowerBankBinding((ConstraintLayout) rootView, bgView, bgView2,
          confirmBuyPB, main, priceTxt, recyclerView, tipTxt);
    }
    // For example, if only tipTxt is absent, the other five lookups and the cast succeed, and the
    // message carries the full resource name of tipTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
