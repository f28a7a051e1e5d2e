/*
 * Binds one item_recharge_amount entry. Either inflate overload inflates the layout and gives the
 * root to bind, which searches the root's subtree for the amount Button. The Button and the
 * LinearLayout root are kept together in the result. Without the Button, bind throws with that
 * id's resource name.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

/**
 * Binding for R.layout.item_recharge_amount, one recharge amount button.
 */
public final class ItemRechargeAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAmount;

  /**
   * Private, so instances come only from bind, once the Button has been found.
   */
  private ItemRechargeAmountBinding(@NonNull LinearLayout rootView, @NonNull Button btnAmount) {
    this.rootView = rootView;
    this.btnAmount = btnAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Kept as LinearLayout instead of the View the interface declares.
    return rootView;
  }

  @NonNull
  public static ItemRechargeAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.item_recharge_amount, parent, false);
    // With a null parent and a true flag, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_amount;
      Button btnAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnAmount == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ItemRechargeAmountBinding((LinearLayout) rootView, btnAmount);
    }
    // The name reads package:id/entry, here ending in id/btn_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
