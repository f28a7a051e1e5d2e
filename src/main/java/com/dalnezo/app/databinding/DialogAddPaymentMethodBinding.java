/*
 * Wraps the dialog_add_payment_method view tree: a FrameLayout root plus eleven required
 * descendants, namely two ConstraintLayouts, three plain Views, two ImageViews and four TextViews.
 * Callers either inflate a fresh tree through one of the inflate overloads or hand an existing
 * tree to bind. Both paths end in bind, which resolves each id in turn and calls the private
 * constructor only after all of them succeed. A returned instance therefore has all twelve fields
 * non-null, and a tree lacking any id produces a NullPointerException naming that id.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class DialogAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout addPaymentMethodDialogBankCard;

  @NonNull
  public final ConstraintLayout addPaymentMethodTransfer;

  /**
   * Declared as plain View, so the lookups for divider13, divider14 and divider9 accept any View
   * subclass in the layout.
   */
  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  @NonNull
  public final View divider9;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView paymentDirectorLogo;

  @NonNull
  public final TextView paymentDirectorName;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView tvPaymentTransfer;

  private DialogAddPaymentMethodBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout addPaymentMethodDialogBankCard,
      @NonNull ConstraintLayout addPaymentMethodTransfer, @NonNull View divider13,
      @NonNull View divider14, @NonNull View divider9, @NonNull ImageView imageView12,
      @NonNull ImageView paymentDirectorLogo, @NonNull TextView paymentDirectorName,
      @NonNull TextView textView24, @NonNull TextView textView25,
      @NonNull TextView tvPaymentTransfer) {
    this.rootView = rootView;
    this.addPaymentMethodDialogBankCard = addPaymentMethodDialogBankCard;
    this.addPaymentMethodTransfer = addPaymentMethodTransfer;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.divider9 = divider9;
    this.imageView12 = imageView12;
    this.paymentDirectorLogo = paymentDirectorLogo;
    this.paymentDirectorName = paymentDirectorName;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.tvPaymentTransfer = tvPaymentTransfer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the next step so the
    // inflater hands back the FrameLayout root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_add_payment_method, parent, false);
    // A true flag with a null parent fails at addView, so callers asking to attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Eleven lookups run in declaration order and each sets id before it is tried; the first null
    // lookup breaks out, so id names exactly that view. For example, a tree missing both divider14
    // and textView25 reports divider14, since it is checked first.
    missingId: {
      id = R.id.add_payment_method_dialog_bank_card;
      // findChildViewById searches the views below rootView, so these ids may sit at any depth
      // under the FrameLayout.
      ConstraintLayout addPaymentMethodDialogBankCard = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodDialogBankCard == null) {
        break missingId;
      }

      id = R.id.add_payment_method_transfer;
      ConstraintLayout addPaymentMethodTransfer = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodTransfer == null) {
        break missingId;
      }

      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.payment_director_logo;
      ImageView paymentDirectorLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentDirectorLogo == null) {
        break missingId;
      }

      id = R.id.payment_director_name;
      TextView paymentDirectorName = ViewBindings.findChildViewById(rootView, id);
      if (paymentDirectorName == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tv_payment_transfer;
      TextView tvPaymentTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTransfer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new DialogAddPaymentMethodBinding((FrameLayout) rootView,
          addPaymentMethodDialogBankCard, addPaymentMethodTransfer, divider13, divider14, divider9,
          imageView12, paymentDirectorLogo, paymentDirectorName, textView24, textView25,
          tvPaymentTransfer);
    }
    // getResourceName converts the int id back to its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
