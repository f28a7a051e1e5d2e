/*
 * Holds the ten child views of the activity_wallet layout together with its LinearLayout root.
 * Both inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * resolves each child id in declaration order, then either builds the holder or throws, naming the
 * first id it could not find. The holder keeps no state besides these final references, so a new
 * one is made for each new view tree.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

/**
 * Every public field is assigned once in the private constructor, which only bind calls, and only
 * after each lookup returned non-null. So none of the fields is null on an instance.
 */
public final class ActivityWalletBinding implements ViewBinding {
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

  @NonNull
  public final Button topUp1;

  @NonNull
  public final Button topUp2;

  @NonNull
  public final TextView walletBalanceText;

  @NonNull
  public final TextView walletDepositText;

  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardLogo,
      @NonNull LinearLayout creditCardHint, @NonNull RelativeLayout creditCardInfo,
      @NonNull RelativeLayout creditCardLayout, @NonNull TextView creditCardNumber,
      @NonNull TextView creditCardYear, @NonNull Button topUp1, @NonNull Button topUp2,
      @NonNull TextView walletBalanceText, @NonNull TextView walletDepositText) {
    this.rootView = rootView;
    this.cardLogo = cardLogo;
    this.creditCardHint = creditCardHint;
    this.creditCardInfo = creditCardInfo;
    this.creditCardLayout = creditCardLayout;
    this.creditCardNumber = creditCardNumber;
    this.creditCardYear = creditCardYear;
    this.topUp1 = topUp1;
    this.topUp2 = topUp2;
    this.walletBalanceText = walletBalanceText;
    this.walletDepositText = walletDepositText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // Attaching happens after inflation so that root, not parent, reaches bind. When
    // attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight past the return. Code after the
    // block runs only when some id had no match, and id still holds that id.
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

      // credit_card_info and credit_card_layout are both read as RelativeLayout. If either becomes
      // another layout type in the XML, this assignment fails with ClassCastException.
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

      id = R.id.top_up_1;
      Button topUp1 = ViewBindings.findChildViewById(rootView, id);
      if (topUp1 == null) {
        break missingId;
      }

      id = R.id.top_up_2;
      // If top_up_2 is the only missing view, every earlier lookup succeeds and the error names
      // top_up_2.
      Button topUp2 = ViewBindings.findChildViewById(rootView, id);
      if (topUp2 == null) {
        break missingId;
      }

      id = R.id.wallet_balance_text;
      TextView walletBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceText == null) {
        break missingId;
      }

      id = R.id.wallet_deposit_text;
      TextView walletDepositText = ViewBindings.findChildViewById(rootView, id);
      if (walletDepositText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Neighbours share types (two
      // RelativeLayouts, two TextViews, two Buttons, then two TextViews), so a swap would still
      // compile but bind the wrong views.
      return new ActivityWalletBinding((LinearLayout) rootView, cardLogo, creditCardHint,
          creditCardInfo, creditCardLayout, creditCardNumber, creditCardYear, topUp1, topUp2,
          walletBalanceText, walletDepositText);
    }
    // getResourceName gives the full name with package and type, e.g.
    // "com.dalnezo.app:id/wallet_deposit_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
