/*
 * Binds a bank-card row under a ConstraintLayout root: two ImageViews, a divider View and two
 * TextViews, plus llPaymentMethod, which is the root itself. bind looks the five children up by id
 * in order and throws with the resource name of the first missing one. Otherwise it builds the
 * binding. The inflate overloads only create the view tree and pass it to bind.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ItemBankCardBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView imageView16;

  @NonNull public final ImageView imgCardLogo;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind assigns the root to it.
   */
  @NonNull public final ConstraintLayout llPaymentMethod;

  @NonNull public final View paymentMethodDivider;

  @NonNull public final TextView tvCreditCardLast4;

  @NonNull public final TextView tvDefault;

  private ItemBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView16, @NonNull ImageView imgCardLogo,
      @NonNull ConstraintLayout llPaymentMethod, @NonNull View paymentMethodDivider,
      @NonNull TextView tvCreditCardLast4, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.imageView16 = imageView16;
    this.imgCardLogo = imgCardLogo;
    this.llPaymentMethod = llPaymentMethod;
    this.paymentMethodDivider = paymentMethodDivider;
    this.tvCreditCardLast4 = tvCreditCardLast4;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An unattached inflate keeps the card's own root as the view bind gets; attaching is a
    // separate addView.
    View root = inflater.inflate(R.layout.item_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its id.
    int id;
    missingId: {
      // Lookups go in the order imageView16, img_card_logo, payment_method_divider,
      // tv_credit_card_last4, tv_default, and the first null decides the reported id.
      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.img_card_logo;
      ImageView imgCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgCardLogo == null) {
        break missingId;
      }

      // No lookup here: the root is taken as llPaymentMethod, so this step cannot break out. A
      // root that is not a ConstraintLayout fails with a ClassCastException.
      ConstraintLayout llPaymentMethod = (ConstraintLayout) rootView;

      id = R.id.payment_method_divider;
      View paymentMethodDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodDivider == null) {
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

      // Reached only when every lookup succeeded; rootView and llPaymentMethod are passed as the
      // same object.
      return new ItemBankCardBinding((ConstraintLayout) rootView, imageView16, imgCardLogo,
          llPaymentMethod, paymentMethodDivider, tvCreditCardLast4, tvDefault);
    }
    // id is the last one assigned before the break. For example, it is tv_default when every view
    // except that one was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
