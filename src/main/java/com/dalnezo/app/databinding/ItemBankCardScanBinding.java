/*
 * Binds a selectable bank-card row: a ConstraintLayout root that doubles as llPaymentMethod, with
 * a card logo ImageView, a CheckBox and two TextViews. The inflate overloads create the tree and
 * call bind. bind resolves the four children by id in order and throws with the first missing
 * one's name; otherwise it constructs the binding.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ItemBankCardScanBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView imgCardLogo;

  /**
   * Same object as rootView; bind takes it from the root rather than by id.
   */
  @NonNull public final ConstraintLayout llPaymentMethod;

  @NonNull public final CheckBox paymentMethodCheckBox;

  @NonNull public final TextView tvCreditCardLast4;

  @NonNull public final TextView tvDefault;

  private ItemBankCardScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCardLogo,
      @NonNull ConstraintLayout llPaymentMethod, @NonNull CheckBox paymentMethodCheckBox,
      @NonNull TextView tvCreditCardLast4, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.imgCardLogo = imgCardLogo;
    this.llPaymentMethod = llPaymentMethod;
    this.paymentMethodCheckBox = paymentMethodCheckBox;
    this.tvCreditCardLast4 = tvCreditCardLast4;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this row's root, not the parent.
    View root = inflater.inflate(R.layout.item_bank_card_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardScanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its id.
    int id;
    missingId: {
      // Lookups go logo, check box, last-four text, then default text.
      id = R.id.img_card_logo;
      ImageView imgCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgCardLogo == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it never triggers the missing-id path.
      ConstraintLayout llPaymentMethod = (ConstraintLayout) rootView;

      // A view with this id must be a CheckBox, or the assignment throws a ClassCastException
      // rather than returning null.
      id = R.id.payment_method_checkBox;
      CheckBox paymentMethodCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_credit_card_last4;
      TextView tvCreditCardLast4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardLast4 == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      // Reached only when all four lookups found views.
      return new ItemBankCardScanBinding((ConstraintLayout) rootView, imgCardLogo, llPaymentMethod,
          paymentMethodCheckBox, tvCreditCardLast4, tvDefault);
    }
    // Names the id whose lookup returned null; llPaymentMethod is never the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
