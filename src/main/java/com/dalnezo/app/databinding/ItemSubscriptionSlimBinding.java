/*
 * Gives typed access to the item_subscription_slim layout: a ConstraintLayout root, a SwitchCompat
 * and five TextView children. Inflating and binding go through the same path, with inflate
 * producing the tree and bind resolving the six children and passing them to the private
 * constructor.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ItemSubscriptionSlimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by lookup: bind casts the root to fill it, so it is rootView under a second name.
   */
  @NonNull
  public final ConstraintLayout itemSubAndCard;

  @NonNull
  public final SwitchCompat switchAutoRenew;

  @NonNull
  public final TextView tvAutoRenew;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemSubscriptionSlimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemSubAndCard, @NonNull SwitchCompat switchAutoRenew,
      @NonNull TextView tvAutoRenew, @NonNull TextView tvDetail, @NonNull TextView tvHint,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.itemSubAndCard = itemSubAndCard;
    this.switchAutoRenew = switchAutoRenew;
    this.tvAutoRenew = tvAutoRenew;
    this.tvDetail = tvDetail;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionSlimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionSlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root LayoutParams of the parent's
    // type; attaching is done separately below, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_subscription_slim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if the root is a ConstraintLayout and all six ids are found below it;
   * otherwise it throws before constructing anything.
   */
  @NonNull
  public static ItemSubscriptionSlimBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with its id set.
    int id;
    missingId: {
      // First statement in the block, so a root of the wrong type throws ClassCastException before
      // any id is searched.
      ConstraintLayout itemSubAndCard = (ConstraintLayout) rootView;

      // The switch is checked before the text views; if it and tv_name are both missing, only
      // switch_auto_renew is reported.
      id = R.id.switch_auto_renew;
      SwitchCompat switchAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoRenew == null) {
        break missingId;
      }

      id = R.id.tv_auto_renew;
      TextView tvAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenew == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemSubscriptionSlimBinding((ConstraintLayout) rootView, itemSubAndCard,
          switchAutoRenew, tvAutoRenew, tvDetail, tvHint, tvName, tvPrice);
    }
    // id holds the lookup that broke out, e.g. R.id.tv_price when only the last view is absent,
    // giving a message ending in com.dalnezo.app:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
