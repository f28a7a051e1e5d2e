/*
 * Binds one item_language row to typed fields. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the mark text and then the name text under that root. When both
 * exist, bind wraps them with the LinearLayout root. If either is absent, bind throws an exception
 * carrying the resource name of the first one missing, so a row is never half bound.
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
 * Binding for R.layout.item_language, one language row: its name and the selected mark.
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemLanguageTvMark;

  @NonNull
  public final TextView itemLanguageTvName;

  /**
   * Private, so each instance comes from bind with both TextViews found.
   */
  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView itemLanguageTvMark,
      @NonNull TextView itemLanguageTvName) {
    this.rootView = rootView;
    this.itemLanguageTvMark = itemLanguageTvMark;
    this.itemLanguageTvName = itemLanguageTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, so the row root needs no cast.
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    // Requires a non-null parent when attaching; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The mark is searched first, so if both TextViews are absent the error names
    // item_language_tv_mark, not item_language_tv_name.
    missingId: {
      id = R.id.item_language_tv_mark;
      TextView itemLanguageTvMark = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageTvMark == null) {
        break missingId;
      }

      id = R.id.item_language_tv_name;
      TextView itemLanguageTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageTvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemLanguageBinding((LinearLayout) rootView, itemLanguageTvMark,
          itemLanguageTvName);
    }
    // getResourceName returns package:id/entry, which becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
