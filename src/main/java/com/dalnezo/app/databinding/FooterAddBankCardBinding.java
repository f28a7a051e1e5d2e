/*
 * Wraps the footer_add_bank_card view tree: a ConstraintLayout root holding two ImageViews, two
 * LinearLayouts and two plain Views. bind resolves all six ids before the private constructor
 * runs, and both inflate overloads route through it. An instance therefore exists only with every
 * field set.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class FooterAddBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageViewAlipay;

  /**
   * Held as a LinearLayout, so the view under tv_add_payment must be a LinearLayout or a subclass;
   * any other type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout tvAddPayment;

  @NonNull
  public final LinearLayout tvAlipay;

  @NonNull
  public final View underline;

  @NonNull
  public final View underline2;

  private FooterAddBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView9, @NonNull ImageView imageViewAlipay,
      @NonNull LinearLayout tvAddPayment, @NonNull LinearLayout tvAlipay,
      @NonNull View underline, @NonNull View underline2) {
    this.rootView = rootView;
    this.imageView9 = imageView9;
    this.imageViewAlipay = imageViewAlipay;
    this.tvAddPayment = tvAddPayment;
    this.tvAlipay = tvAlipay;
    this.underline = underline;
    this.underline2 = underline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attach false, the inflater returns the
    // inflated root instead of the parent.
    View root = inflater.inflate(R.layout.footer_add_bank_card, parent, false);
    // Attaching with a null parent fails at addView, so a true flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAddBankCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Six lookups run in order: imageView9, imageView_alipay, tv_add_payment, tv_alipay,
    // underline, underline_2. For example, with only underline_2 missing, five succeed and the
    // sixth leaves the block with id set to R.id.underline_2.
    missingId: {
      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.imageView_alipay;
      ImageView imageViewAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlipay == null) {
        break missingId;
      }

      id = R.id.tv_add_payment;
      LinearLayout tvAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPayment == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      LinearLayout tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.underline_2;
      View underline2 = ViewBindings.findChildViewById(rootView, id);
      if (underline2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FooterAddBankCardBinding((ConstraintLayout) rootView, imageView9, imageViewAlipay,
          tvAddPayment, tvAlipay, underline, underline2);
    }
    // The id kept from the break is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
