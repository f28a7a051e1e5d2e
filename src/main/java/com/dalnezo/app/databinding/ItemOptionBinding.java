/*
 * Binds one item_option row: inflate inflates the layout and passes the root to bind, which finds
 * the single option TextView under it. The result holds that TextView and the LinearLayout root. A
 * row lacking the TextView makes bind throw an exception carrying the id's full resource name.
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
 * Binding for R.layout.item_option, one option row whose text carries its icons.
 */
public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionItemTv;

  /**
   * Private, so only bind creates instances, after the TextView was found.
   */
  private ItemOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView optionItemTv) {
    this.rootView = rootView;
    this.optionItemTv = optionItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared as LinearLayout, narrower than the View the interface asks for.
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no parent layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    // A null parent here, with attachToParent true, makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.option_item_tv;
      TextView optionItemTv = ViewBindings.findChildViewById(rootView, id);
      if (optionItemTv == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ItemOptionBinding((LinearLayout) rootView, optionItemTv);
    }
    // Resource name in package:id/entry form, e.g. ending in id/option_item_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
