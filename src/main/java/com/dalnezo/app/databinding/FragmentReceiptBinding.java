/*
 * Collects the thirteen required child views of the fragment_receipt layout, four divider views
 * and nine text views, plus its LinearLayout root, into one object of final fields. The inflate
 * overloads build the tree and delegate to bind. bind looks up each child by id in the order the
 * fields are declared. It calls the private constructor only once all thirteen are found. The
 * class holds nothing beyond these view references.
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

public final class FragmentReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast;
   * the same holds for the other three dividers.
   */
  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View dividerTax;

  /**
   * textView13 through textView9 are required like the rest: removing any of them from the layout
   * makes bind throw even if no caller reads the field.
   */
  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvHintTax;

  @NonNull
  public final TextView tvReceiptCount;

  @NonNull
  public final TextView tvReceiptDiscount;

  @NonNull
  public final TextView tvReceiptTotalFee;

  @NonNull
  public final TextView tvTax;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private FragmentReceiptBinding(@NonNull LinearLayout rootView, @NonNull View divider5,
      @NonNull View divider6, @NonNull View divider7, @NonNull View dividerTax,
      @NonNull TextView textView13, @NonNull TextView textView3, @NonNull TextView textView5,
      @NonNull TextView textView9, @NonNull TextView tvHintTax, @NonNull TextView tvReceiptCount,
      @NonNull TextView tvReceiptDiscount, @NonNull TextView tvReceiptTotalFee,
      @NonNull TextView tvTax) {
    this.rootView = rootView;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.dividerTax = dividerTax;
    this.textView13 = textView13;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView9 = textView9;
    this.tvHintTax = tvHintTax;
    this.tvReceiptCount = tvReceiptCount;
    this.tvReceiptDiscount = tvReceiptDiscount;
    this.tvReceiptTotalFee = tvReceiptTotalFee;
    this.tvTax = tvTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; the view is added by hand
    // when attachToParent is true, which then requires a non-null parent.
    View view = inflater.inflate(R.layout.fragment_receipt, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentReceiptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // With thirteen lookups, a layout missing several views reports only the earliest in this
    // order, starting at divider5, so further gaps show up one at a time.
    missingId: {
      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider_tax;
      View dividerTax = ViewBindings.findChildViewById(rootView, id);
      if (dividerTax == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_hint_tax;
      TextView tvHintTax = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTax == null) {
        break missingId;
      }

      id = R.id.tv_receipt_count;
      TextView tvReceiptCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptCount == null) {
        break missingId;
      }

      id = R.id.tv_receipt_discount;
      TextView tvReceiptDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptDiscount == null) {
        break missingId;
      }

      id = R.id.tv_receipt_total_fee;
      TextView tvReceiptTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptTotalFee == null) {
        break missingId;
      }

      id = R.id.tv_tax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      // Every local here is non-null, since each null result left the block before reaching this
      // line; the root cast throws ClassCastException if the top view is not a LinearLayout.
      return new FragmentReceiptBinding((LinearLayout) rootView, divider5, divider6, divider7,
          dividerTax, textView13, textView3, textView5, textView9, tvHintTax, tvReceiptCount,
          tvReceiptDiscount, tvReceiptTotalFee, tvTax);
    }
    // The message uses the resource name rather than the raw integer, and getResourceName itself
    // throws Resources.NotFoundException for an id those resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
