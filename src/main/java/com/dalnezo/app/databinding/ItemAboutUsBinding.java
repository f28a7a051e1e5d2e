/*
 * Binds a layout whose root is itself a TextView, so bind needs no id lookups. textView and
 * getRoot return the same object.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnezo.app.R;

public final class ItemAboutUsBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  @NonNull public final TextView textView;

  private ItemAboutUsBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached item view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the TextView root rather than the parent.
    View root = inflater.inflate(R.layout.item_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutUsBinding bind(@NonNull View rootView) {
    // With no child lookup there is no missing-id path, so a null root is the one case reported,
    // by the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the layout's root is not a TextView.
    TextView textView = (TextView) rootView;

    return new ItemAboutUsBinding((TextView) rootView, textView);
  }
}
