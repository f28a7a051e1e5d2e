/*
 * Wraps the fragment_bottom_station_info view tree: a ConstraintLayout root with ten required
 * descendants, namely two Buttons, a nested ConstraintLayout, one ImageView and six TextViews.
 * inflate builds the tree and passes it to bind, and bind can also wrap a tree a caller already
 * holds. bind resolves ids in declaration order and either returns a fully populated instance or
 * throws, so no field of a returned binding is null.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class FragmentBottomStationInfoBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout so getRoot can return it as that type; it is the same
   * view bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNavigate;

  @NonNull
  public final Button buttonScan;

  /**
   * Found among the views below rootView by findChildViewById, so it is a different view from the
   * root even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivStation;

  @NonNull
  public final TextView tvAvailablePowerBank;

  @NonNull
  public final TextView tvBusinessTime;

  @NonNull
  public final TextView tvOutletAddress;

  @NonNull
  public final TextView tvOutletName;

  @NonNull
  public final TextView tvSlotsEmpty;

  @NonNull
  public final TextView tvStationType;

  private FragmentBottomStationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNavigate, @NonNull Button buttonScan,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivStation,
      @NonNull TextView tvAvailablePowerBank, @NonNull TextView tvBusinessTime,
      @NonNull TextView tvOutletAddress, @NonNull TextView tvOutletName,
      @NonNull TextView tvSlotsEmpty, @NonNull TextView tvStationType) {
    this.rootView = rootView;
    this.btnNavigate = btnNavigate;
    this.buttonScan = buttonScan;
    this.constraintLayout = constraintLayout;
    this.ivStation = ivStation;
    this.tvAvailablePowerBank = tvAvailablePowerBank;
    this.tvBusinessTime = tvBusinessTime;
    this.tvOutletAddress = tvOutletAddress;
    this.tvOutletName = tvOutletName;
    this.tvSlotsEmpty = tvSlotsEmpty;
    this.tvStationType = tvStationType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomStationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomStationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params while the
    // inflater still returns the root, not the parent.
    View root = inflater.inflate(R.layout.fragment_bottom_station_info, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomStationInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ten lookups run in field order and the first miss ends the block. For example, a tree
    // lacking tv_outlet_name stops at the eighth lookup, tv_slots_empty and tv_station_type are
    // not searched, and the message names tv_outlet_name.
    missingId: {
      id = R.id.btn_navigate;
      Button btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.button_scan;
      Button buttonScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_station;
      ImageView ivStation = ViewBindings.findChildViewById(rootView, id);
      if (ivStation == null) {
        break missingId;
      }

      id = R.id.tv_available_power_bank;
      TextView tvAvailablePowerBank = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailablePowerBank == null) {
        break missingId;
      }

      id = R.id.tv_business_time;
      TextView tvBusinessTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTime == null) {
        break missingId;
      }

      id = R.id.tv_outlet_address;
      TextView tvOutletAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletAddress == null) {
        break missingId;
      }

      id = R.id.tv_outlet_name;
      TextView tvOutletName = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletName == null) {
        break missingId;
      }

      id = R.id.tv_slots_empty;
      TextView tvSlotsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotsEmpty == null) {
        break missingId;
      }

      id = R.id.tv_station_type;
      TextView tvStationType = ViewBindings.findChildViewById(rootView, id);
      if (tvStationType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentBottomStationInfoBinding((ConstraintLayout) rootView, btnNavigate,
          buttonScan, constraintLayout, ivStation, tvAvailablePowerBank, tvBusinessTime,
          tvOutletAddress, tvOutletName, tvSlotsEmpty, tvStationType);
    }
    // getResourceName maps the int id kept from the break to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
