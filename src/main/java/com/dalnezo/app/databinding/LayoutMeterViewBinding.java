/*
 * A binding for the meter card. The inflate overloads build the card from its layout resource and
 * pass it to bind. bind collects the Chronometer and the four TextViews by id, and exposes the
 * CardView itself both as the root and as mainCardMeter. If any lookup fails, bind throws with the
 * full resource name of the first id it could not find, so a half-filled binding never exists.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

/**
 * Binds layout_meter_view, a CardView root holding a Chronometer and four TextViews, all of them
 * required.
 */
public final class LayoutMeterViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Chronometer cardMeterChronometerDuration;

  @NonNull
  public final TextView cardMeterTvEstimatedCost;

  /**
   * The same object that getRoot returns, since bind fills it by casting the root rather than by a
   * search.
   */
  @NonNull
  public final CardView mainCardMeter;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  /**
   * The argument order matches bind's steps, with mainCardMeter taking its place between the cost
   * text and textView11.
   */
  private LayoutMeterViewBinding(@NonNull CardView rootView,
      @NonNull Chronometer cardMeterChronometerDuration,
      @NonNull TextView cardMeterTvEstimatedCost, @NonNull CardView mainCardMeter,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.cardMeterChronometerDuration = cardMeterChronometerDuration;
    this.cardMeterTvEstimatedCost = cardMeterTvEstimatedCost;
    this.mainCardMeter = mainCardMeter;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout parameters from parent when one is given, and is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_meter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeterViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The chronometer is checked first, so a layout missing several views always reports this id
      // if it is among them.
      id = R.id.card_meter_chronometer_duration;
      Chronometer cardMeterChronometerDuration = ViewBindings.findChildViewById(rootView, id);
      if (cardMeterChronometerDuration == null) {
        break missingId;
      }

      id = R.id.card_meter_tv_estimated_cost;
      TextView cardMeterTvEstimatedCost = ViewBindings.findChildViewById(rootView, id);
      if (cardMeterTvEstimatedCost == null) {
        break missingId;
      }

      // This cast falls between lookups. A root that is not a CardView throws ClassCastException
      // only if the chronometer and cost views were found.
      CardView mainCardMeter = (CardView) rootView;

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The last required child. Only after it is found can the constructor run.
      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // rootView is cast to CardView a second time here, so rootView and mainCardMeter hold the
      // same reference.
      return new LayoutMeterViewBinding((CardView) rootView, cardMeterChronometerDuration,
          cardMeterTvEstimatedCost, mainCardMeter, textView11, textView12, textView14);
    }
    // id still holds whichever lookup returned null, so the message names only the first missing
    // view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
