/*
 * Gives typed access to the item_setting_switch layout: a ConstraintLayout root holding a
 * LinearLayout, a SwitchCompat and a TextView. Both inflate overloads lead to bind, which finds
 * the three children by id, in that order, and stores them in final fields.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ItemSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llItemSwitch;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView tvItemSwitch;

  private ItemSettingSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llItemSwitch, @NonNull SwitchCompat switchCompat,
      @NonNull TextView tvItemSwitch) {
    this.rootView = rootView;
    this.llItemSwitch = llItemSwitch;
    this.switchCompat = switchCompat;
    this.tvItemSwitch = tvItemSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind always receives the layout's own root; a true
    // attachToParent then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first of the three ids not found below the root, and
   * ClassCastException at the constructor call if the root is not a ConstraintLayout.
   */
  @NonNull
  public static ItemSettingSwitchBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.ll_item_switch;
      LinearLayout llItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llItemSwitch == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.tv_item_switch;
      TextView tvItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitch == null) {
        break missingId;
      }

      return new ItemSettingSwitchBinding((ConstraintLayout) rootView, llItemSwitch, switchCompat,
          tvItemSwitch);
    }
    // id holds whichever lookup broke out; e.g. if switch_compat is missing, ll_item_switch was
    // found first and the message ends in com.dalnezo.app:id/switch_compat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
