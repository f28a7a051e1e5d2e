/*
 * Binds the switch-card layout, a LinearLayout holding three TextViews, so callers reach them
 * through fields instead of repeated lookups. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds each TextView by id in the order 1, 2, 3 and throws at the first
 * absent one; otherwise it builds the instance through the private constructor.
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

public final class FragmentSwitchCardBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView chargeinoSwitchCard1;

  @NonNull public final TextView chargeinoSwitchCard2;

  @NonNull public final TextView chargeinoSwitchCard3;

  private FragmentSwitchCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chargeinoSwitchCard1, @NonNull TextView chargeinoSwitchCard2,
      @NonNull TextView chargeinoSwitchCard3) {
    this.rootView = rootView;
    this.chargeinoSwitchCard1 = chargeinoSwitchCard1;
    this.chargeinoSwitchCard2 = chargeinoSwitchCard2;
    this.chargeinoSwitchCard3 = chargeinoSwitchCard3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching, when asked for, is done by addView. Otherwise the
    // inflater would return the parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_switch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves the failing id in place for the
      // message.
      id = R.id.chargeino_switch_card_1;
      TextView chargeinoSwitchCard1 = ViewBindings.findChildViewById(rootView, id);
      if (chargeinoSwitchCard1 == null) {
        break missingId;
      }

      id = R.id.chargeino_switch_card_2;
      TextView chargeinoSwitchCard2 = ViewBindings.findChildViewById(rootView, id);
      if (chargeinoSwitchCard2 == null) {
        break missingId;
      }

      id = R.id.chargeino_switch_card_3;
      TextView chargeinoSwitchCard3 = ViewBindings.findChildViewById(rootView, id);
      if (chargeinoSwitchCard3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root fails here with a
      // ClassCastException.
      return new FragmentSwitchCardBinding((LinearLayout) rootView, chargeinoSwitchCard1,
          chargeinoSwitchCard2, chargeinoSwitchCard3);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, it gives the name of chargeino_switch_card_2 when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
