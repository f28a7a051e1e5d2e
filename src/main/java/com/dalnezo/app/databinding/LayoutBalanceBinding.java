/*
 * Gives typed access to the views of the balance layout, so callers do not look up ids themselves.
 * Each inflate overload builds the view tree from the layout resource and passes it to bind. bind
 * checks every required child in a fixed order and builds the binding, or throws for the first id
 * it cannot find. The fields are final, so one binding stays tied to the one view tree it was
 * built from.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class LayoutBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout creditCardLayout;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCreditCard;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private LayoutBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout creditCardLayout, @NonNull LinearLayout llBalance,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBalance,
      @NonNull TextView tvCreditCard) {
    this.rootView = rootView;
    this.creditCardLayout = creditCardLayout;
    this.llBalance = llBalance;
    this.recyclerView = recyclerView;
    this.tvBalance = tvBalance;
    this.tvCreditCard = tvCreditCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that suit it, but attaching is done
    // by hand just below. That means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBalanceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.credit_card_layout;
      // findChildViewById searches below the root, not the root itself. The lookup order decides
      // which id is reported when several are missing.
      LinearLayout creditCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLayout == null) {
        break missingId;
      }

      // llBalance is the root itself, cast rather than searched for, so llBalance and rootView are
      // one object. A root that is not a LinearLayout throws ClassCastException here, after the
      // credit card lookup.
      LinearLayout llBalance = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_credit_card;
      TextView tvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCard == null) {
        break missingId;
      }

      return new LayoutBalanceBinding((LinearLayout) rootView, creditCardLayout, llBalance,
          recyclerView, tvBalance, tvCreditCard);
    }
    // getResourceName turns the first failing id into its full package:type/entry name, so the
    // message names exactly one view even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
