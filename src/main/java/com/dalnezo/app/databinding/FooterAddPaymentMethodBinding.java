/*
 * Wraps the footer_add_payment_method view tree, a LinearLayout root with a single required
 * TextView, built either by inflating the layout or by binding an existing tree.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class FooterAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerPaymentTv;

  private FooterAddPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView footerPaymentTv) {
    this.rootView = rootView;
    this.footerPaymentTv = footerPaymentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attach false, the inflater returns the root
    // itself, which is then attached by hand when asked.
    View root = inflater.inflate(R.layout.footer_add_payment_method, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAddPaymentMethodBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed: a missing view throws right here, and the
    // message names footer_payment_tv via getResourceName.
    int id = R.id.footer_payment_tv;
    TextView footerPaymentTv = ViewBindings.findChildViewById(rootView, id);
    if (footerPaymentTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    return new FooterAddPaymentMethodBinding((LinearLayout) rootView, footerPaymentTv);
  }
}
