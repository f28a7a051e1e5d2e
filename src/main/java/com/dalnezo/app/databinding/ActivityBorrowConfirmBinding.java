/*
 * Gives typed access to the views of the activity_borrow_confirm layout, which are a confirm
 * button and its wrapping frame, a RecyclerView and two text views. Callers inflate through one of
 * the two inflate methods or pass an existing root to bind. Bind looks each view up in a fixed
 * order and returns the instance only when all five exist; otherwise it throws a
 * NullPointerException that names the first gap.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ActivityBorrowConfirmBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final FrameLayout buttonWrapper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewPaymentMode;

  @NonNull
  public final TextView textViewTopUp;

  private ActivityBorrowConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull FrameLayout buttonWrapper,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewPaymentMode,
      @NonNull TextView textViewTopUp) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonWrapper = buttonWrapper;
    this.recyclerView = recyclerView;
    this.textViewPaymentMode = textViewPaymentMode;
    this.textViewTopUp = textViewTopUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBorrowConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBorrowConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than to the inflater, so the returned
    // root is always the layout's own top view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_borrow_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBorrowConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step first sets id and then looks it up, so after a break, id names exactly the view
    // that was missing.
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_wrapper;
      FrameLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_payment_mode;
      TextView textViewPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMode == null) {
        break missingId;
      }

      id = R.id.text_view_top_up;
      TextView textViewTopUp = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopUp == null) {
        break missingId;
      }

      // This is the only successful exit; the ConstraintLayout cast here throws ClassCastException
      // for any other root type, after all lookups have passed.
      return new ActivityBorrowConfirmBinding((ConstraintLayout) rootView, buttonConfirm,
          buttonWrapper, recyclerView, textViewPaymentMode, textViewTopUp);
    }
    // For example, a layout that has the button, the wrapper and the list but no
    // text_view_payment_mode ends here, and that id's resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
