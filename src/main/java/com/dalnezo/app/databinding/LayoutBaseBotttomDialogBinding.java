/*
 * Binds the bottom-dialog layout, a FrameLayout root holding a FrameLayout container and a title
 * TextView, to typed fields. Both inflate overloads end in bind. bind requires both children,
 * checking the container before the title, and throws with the resource name of whichever it
 * misses first.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class LayoutBaseBotttomDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogContentContainer;

  @NonNull
  public final TextView dialogTvTitle;

  private LayoutBaseBotttomDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogContentContainer, @NonNull TextView dialogTvTitle) {
    this.rootView = rootView;
    this.dialogContentContainer = dialogContentContainer;
    this.dialogTvTitle = dialogTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseBotttomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseBotttomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because addView below does the attaching
    // and the inflated root itself is what bind needs.
    View root = inflater.inflate(R.layout.layout_base_botttom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseBotttomDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.dialog_content_container;
      // The lookup is generic, so a view with this id but a class other than FrameLayout fails
      // with ClassCastException at this assignment rather than with the missing-view exception.
      FrameLayout dialogContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout. getRoot later hands back this
      // same object.
      return new LayoutBaseBotttomDialogBinding((FrameLayout) rootView, dialogContentContainer,
          dialogTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
