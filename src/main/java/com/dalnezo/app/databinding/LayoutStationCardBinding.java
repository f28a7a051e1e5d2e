/*
 * Gives typed access to the station card layout's LinearLayout root and its six text views.
 * inflate builds the view tree, attaches it only on request, and then hands it to bind. bind looks
 * up the six text views by id in a fixed order. The first one absent stops the lookups and is
 * named in a NullPointerException; otherwise the private constructor stores all six, so no public
 * field is ever null.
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

/**
 * Binding for R.layout.layout_station_card. StationCardView inflates it into itself and binds
 * itself, so the root type is LinearLayout.
 */
public final class LayoutStationCardBinding implements ViewBinding {
  /**
   * This is the same reference that was passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardStationTvAvailableNumber;

  @NonNull
  public final TextView cardStationTvBusinessTime;

  @NonNull
  public final TextView cardStationTvDistance;

  @NonNull
  public final TextView cardStationTvName;

  @NonNull
  public final TextView cardStationTvStatus;

  @NonNull
  public final TextView cardStationTvUnavailableNumber;

  /**
   * Callable only from bind, which passes the views in the same order as these parameters;
   * swapping two arguments here would still compile, since all six are TextView.
   */
  private LayoutStationCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardStationTvAvailableNumber, @NonNull TextView cardStationTvBusinessTime,
      @NonNull TextView cardStationTvDistance, @NonNull TextView cardStationTvName,
      @NonNull TextView cardStationTvStatus, @NonNull TextView cardStationTvUnavailableNumber) {
    this.rootView = rootView;
    this.cardStationTvAvailableNumber = cardStationTvAvailableNumber;
    this.cardStationTvBusinessTime = cardStationTvBusinessTime;
    this.cardStationTvDistance = cardStationTvDistance;
    this.cardStationTvName = cardStationTvName;
    this.cardStationTvStatus = cardStationTvStatus;
    this.cardStationTvUnavailableNumber = cardStationTvUnavailableNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no params generated, so a caller placing
    // the card in a container uses the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.layout_station_card, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.card_station_tv_available_number;
      // A view under this id that is not a TextView does not break here; it fails with
      // ClassCastException at this assignment.
      TextView cardStationTvAvailableNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardStationTvAvailableNumber == null) {
        break missingId;
      }

      id = R.id.card_station_tv_business_time;
      TextView cardStationTvBusinessTime = ViewBindings.findChildViewById(rootView, id);
      if (cardStationTvBusinessTime == null) {
        break missingId;
      }

      id = R.id.card_station_tv_distance;
      TextView cardStationTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (cardStationTvDistance == null) {
        break missingId;
      }

      id = R.id.card_station_tv_name;
      TextView cardStationTvName = ViewBindings.findChildViewById(rootView, id);
      if (cardStationTvName == null) {
        break missingId;
      }

      id = R.id.card_station_tv_status;
      TextView cardStationTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStationTvStatus == null) {
        break missingId;
      }

      id = R.id.card_station_tv_unavailable_number;
      TextView cardStationTvUnavailableNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardStationTvUnavailableNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutStationCardBinding((LinearLayout) rootView, cardStationTvAvailableNumber,
          cardStationTvBusinessTime, cardStationTvDistance, cardStationTvName, cardStationTvStatus,
          cardStationTvUnavailableNumber);
    }
    // For example, if the first five lookups succeed and card_station_tv_unavailable_number is
    // absent, id still holds that id, and the message ends with a name such as
    // com.dalnezo.app:id/card_station_tv_unavailable_number. If several are missing, only the
    // earliest in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
