/*
 * Gives typed access to the views of the activity_chargeino_wallet layout, which are a card logo,
 * a hint container, two RelativeLayouts, and number and year text views. Callers inflate through
 * one of the two inflate methods or pass an inflated root to bind. Bind finds each view in a fixed
 * order and returns the immutable binding only when all six are present. If any is missing, bind
 * throws a NullPointerException with that view's resource name.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ActivityChargeinoWalletBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final LinearLayout creditCardHint;

  @NonNull
  public final RelativeLayout creditCardInfo;

  @NonNull
  public final RelativeLayout creditCardLayout;

  @NonNull
  public final TextView creditCardNumber;

  @NonNull
  public final TextView creditCardYear;

  private ActivityChargeinoWalletBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardLogo, @NonNull LinearLayout creditCardHint,
      @NonNull RelativeLayout creditCardInfo, @NonNull RelativeLayout creditCardLayout,
      @NonNull TextView creditCardNumber, @NonNull TextView creditCardYear) {
    this.rootView = rootView;
    this.cardLogo = cardLogo;
    this.creditCardHint = creditCardHint;
    this.creditCardInfo = creditCardInfo;
    this.creditCardLayout = creditCardLayout;
    this.creditCardNumber = creditCardNumber;
    this.creditCardYear = creditCardYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeinoWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeinoWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is attached afterwards only when asked, so bind always
    // receives the layout's own root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_chargeino_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeinoWalletBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is card_logo, credit_card_hint, credit_card_info, credit_card_layout,
    // credit_card_number, credit_card_year; each step sets id before its lookup, so a break leaves
    // id on the view that was absent.
    missingId: {
      id = R.id.card_logo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.credit_card_hint;
      LinearLayout creditCardHint = ViewBindings.findChildViewById(rootView, id);
      if (creditCardHint == null) {
        break missingId;
      }

      id = R.id.credit_card_info;
      RelativeLayout creditCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditCardInfo == null) {
        break missingId;
      }

      id = R.id.credit_card_layout;
      RelativeLayout creditCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLayout == null) {
        break missingId;
      }

      id = R.id.credit_card_number;
      TextView creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      id = R.id.credit_card_year;
      TextView creditCardYear = ViewBindings.findChildViewById(rootView, id);
      if (creditCardYear == null) {
        break missingId;
      }

      // This is the only successful exit; the LinearLayout cast throws ClassCastException for any
      // other root type, after all six lookups have passed.
      return new ActivityChargeinoWalletBinding((LinearLayout) rootView, cardLogo, creditCardHint,
          creditCardInfo, creditCardLayout, creditCardNumber, creditCardYear);
    }
    // For example, if credit_card_info is absent, the lookups for the layout, number and year
    // views never run, and the exception names credit_card_info by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
