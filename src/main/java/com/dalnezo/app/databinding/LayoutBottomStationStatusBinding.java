/*
 * Binds the station status layout to eleven typed fields: a ConstraintLayout root plus a return
 * Button, a Chronometer, a CircleProgressBar, two ImageViews, four TextViews and a plain divider
 * View. The inflate overloads build the tree and hand it to bind. bind looks up all ten children
 * in the order of the fields and stops at the first missing one. Only a binding with every view
 * present is ever returned, and the fields then stay fixed to that tree.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.dalnezo.app.R;

public final class LayoutBottomStationStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonReturn;

  @NonNull
  public final Chronometer cardMeterChronometerDuration;

  @NonNull
  public final TextView cardMeterTvEstimatedCost;

  /**
   * Declared as plain View, so any widget class carrying this id satisfies the lookup, and only
   * its presence is checked.
   */
  @NonNull
  public final View divider8;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  /**
   * The type comes from the com.dinuscxj.progressbar library rather than the platform. The
   * layout's view with this id must be that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvHintDuration;

  /**
   * The argument order follows the lookup order in bind. The constructor simply stores each
   * argument, with no checks of its own.
   */
  private LayoutBottomStationStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonReturn, @NonNull Chronometer cardMeterChronometerDuration,
      @NonNull TextView cardMeterTvEstimatedCost, @NonNull View divider8,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull CircleProgressBar progressBar, @NonNull TextView textView14,
      @NonNull TextView tvBatteryLevel, @NonNull TextView tvHintDuration) {
    this.rootView = rootView;
    this.buttonReturn = buttonReturn;
    this.cardMeterChronometerDuration = cardMeterChronometerDuration;
    this.cardMeterTvEstimatedCost = cardMeterTvEstimatedCost;
    this.divider8 = divider8;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.progressBar = progressBar;
    this.textView14 = textView14;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvHintDuration = tvHintDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomStationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomStationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the resource without attaching. When asked, the root is then added to parent, which
    // must not be null in that case.
    View root = inflater.inflate(R.layout.layout_bottom_station_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomStationStatusBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // A null result here skips all nine remaining lookups, so the exception reports only
      // button_return even if other views are also absent.
      id = R.id.button_return;
      Button buttonReturn = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturn == null) {
        break missingId;
      }

      id = R.id.card_meter_chronometer_duration;
      // Like every lookup here, the generic result is cast to the declared type at assignment. A
      // view with the right id but the wrong class throws ClassCastException, not the missing-view
      // exception.
      Chronometer cardMeterChronometerDuration = ViewBindings.findChildViewById(rootView, id);
      if (cardMeterChronometerDuration == null) {
        break missingId;
      }

      id = R.id.card_meter_tv_estimated_cost;
      TextView cardMeterTvEstimatedCost = ViewBindings.findChildViewById(rootView, id);
      if (cardMeterTvEstimatedCost == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      // Both image views are required even though they have no other role in this class. A layout
      // without either one makes bind throw.
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The id is progress_bar, while the field type is the library's CircleProgressBar, so a
      // platform ProgressBar with this id would fail the cast.
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_battery_level;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_hint_duration;
      TextView tvHintDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDuration == null) {
        break missingId;
      }

      // All ten children are non-null at this point, and the root is cast to ConstraintLayout only
      // now, after every lookup.
      return new LayoutBottomStationStatusBinding((ConstraintLayout) rootView, buttonReturn,
          cardMeterChronometerDuration, cardMeterTvEstimatedCost, divider8, imageView10, imageView11,
          progressBar, textView14, tvBatteryLevel, tvHintDuration);
    }
    // For example, if imageView11 alone is absent, id holds R.id.imageView11 when the block exits,
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
