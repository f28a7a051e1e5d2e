/*
 * Binds the rental summary layout, a ConstraintLayout root with an okay Button and five TextViews,
 * to typed fields. inflate creates the tree and bind finds every child by id in a fixed order:
 * button, finish title, price, rental time, return place, time. The first lookup that returns null
 * stops the search, and an exception names that id. So a binding exists only when all six views
 * are present, and its fields keep pointing at that one tree.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class LayoutBottomRentalSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOkay;

  @NonNull
  public final TextView tvFinishTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRentalTime;

  @NonNull
  public final TextView tvReturnPlace;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to make an instance, which is what guarantees the non-null
   * fields.
   */
  private LayoutBottomRentalSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOkay, @NonNull TextView tvFinishTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvRentalTime, @NonNull TextView tvReturnPlace, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.buttonOkay = buttonOkay;
    this.tvFinishTitle = tvFinishTitle;
    this.tvPrice = tvPrice;
    this.tvRentalTime = tvRentalTime;
    this.tvReturnPlace = tvReturnPlace;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomRentalSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomRentalSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens through addView, which is
    // called just when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_rental_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomRentalSummaryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Before each lookup, id is updated first, so that a break reports the id that was just
      // tried. For example, if the price view is absent, id already holds tv_price when the break
      // leaves the block.
      id = R.id.button_okay;
      Button buttonOkay = ViewBindings.findChildViewById(rootView, id);
      if (buttonOkay == null) {
        break missingId;
      }

      id = R.id.tv_finish_title;
      TextView tvFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rental_time;
      TextView tvRentalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRentalTime == null) {
        break missingId;
      }

      id = R.id.tv_return_place;
      TextView tvReturnPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnPlace == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children have been found, so a
      // wrong root class is seen only when every child exists.
      return new LayoutBottomRentalSummaryBinding((ConstraintLayout) rootView, buttonOkay,
          tvFinishTitle, tvPrice, tvRentalTime, tvReturnPlace, tvTime);
    }
    // The label and this string share the name missingId, which Java allows because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
