/*
 * Binds the activity_deposit_pay layout. inflate builds the views, may attach the root to a
 * parent, and calls bind, which looks up seven required children by id and casts the root to
 * RelativeLayout. The lookups run in a fixed order and stop at the first child that is absent, so
 * the exception names only that one id even if several are missing. The binding's fields are final
 * and point into the view tree that getRoot returns.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ActivityDepositPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout creditCardLayout;

  @NonNull
  public final LinearLayout googlePayLayout;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final TextView payAmount;

  @NonNull
  public final TextView tvCreditCard;

  @NonNull
  public final TextView tvGooglePay;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityDepositPayBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull LinearLayout creditCardLayout, @NonNull LinearLayout googlePayLayout,
      @NonNull LinearLayout llBalance, @NonNull TextView payAmount,
      @NonNull TextView tvCreditCard, @NonNull TextView tvGooglePay) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.creditCardLayout = creditCardLayout;
    this.googlePayLayout = googlePayLayout;
    this.llBalance = llBalance;
    this.payAmount = payAmount;
    this.tvCreditCard = tvCreditCard;
    this.tvGooglePay = tvGooglePay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind runs on the detached root either way. When
    // attachToParent is true the root is added first, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_deposit_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositPayBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still set to
    // the view that was not found. For example, if btnDone is found but credit_card_layout is not,
    // id holds R.id.credit_card_layout at the break and the message names credit_card_layout.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.credit_card_layout;
      LinearLayout creditCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLayout == null) {
        break missingId;
      }

      id = R.id.google_pay_layout;
      LinearLayout googlePayLayout = ViewBindings.findChildViewById(rootView, id);
      if (googlePayLayout == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.pay_amount;
      TextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.tv_credit_card;
      TextView tvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCard == null) {
        break missingId;
      }

      id = R.id.tv_google_pay;
      TextView tvGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityDepositPayBinding((RelativeLayout) rootView, btnDone, creditCardLayout,
          googlePayLayout, llBalance, payAmount, tvCreditCard, tvGooglePay);
    }
    // Reports the resource name, such as "com.dalnezo.app:id/btnDone", rather than the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
