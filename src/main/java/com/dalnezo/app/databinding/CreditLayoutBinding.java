/*
 * Wraps a view tree inflated from R.layout.credit_layout, holding its LinearLayout root and four
 * required descendants as final fields. Both inflate overloads end in bind, which looks up each
 * child by id and only then calls the private constructor, so a returned instance has every field
 * set and none null. A tree missing any of the four ids makes bind throw rather than return a
 * partly filled binding.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class CreditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditLabelCash;

  @NonNull
  public final ConstraintLayout creditLayoutContent;

  @NonNull
  public final TextView creditsTvCash;

  @NonNull
  public final ImageView imgCardLogo;

  private CreditLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView creditLabelCash,
      @NonNull ConstraintLayout creditLayoutContent, @NonNull TextView creditsTvCash,
      @NonNull ImageView imgCardLogo) {
    this.rootView = rootView;
    this.creditLabelCash = creditLabelCash;
    this.creditLayoutContent = creditLayoutContent;
    this.creditsTvCash = creditsTvCash;
    this.imgCardLogo = imgCardLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the inflated root; LayoutInflater returns the parent instead
    // when it attaches.
    View root = inflater.inflate(R.layout.credit_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so with credit_label_cash present but credit_layout_content
    // absent, id holds R.id.credit_layout_content when the block is left and that name appears in
    // the message.
    missingId: {
      id = R.id.credit_label_cash;
      TextView creditLabelCash = ViewBindings.findChildViewById(rootView, id);
      if (creditLabelCash == null) {
        break missingId;
      }

      id = R.id.credit_layout_content;
      ConstraintLayout creditLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (creditLayoutContent == null) {
        break missingId;
      }

      id = R.id.credits_tv_cash;
      TextView creditsTvCash = ViewBindings.findChildViewById(rootView, id);
      if (creditsTvCash == null) {
        break missingId;
      }

      id = R.id.img_card_logo;
      ImageView imgCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgCardLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new CreditLayoutBinding((LinearLayout) rootView, creditLabelCash,
          creditLayoutContent, creditsTvCash, imgCardLogo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
