/*
 * Wraps the dialog_ble_passwords view tree, a ConstraintLayout root with one ImageView and seven
 * TextViews beneath it. Both inflate overloads delegate to bind, which looks up all eight ids in a
 * fixed order and constructs the binding only when every one resolves. The six numbered TextViews
 * are separate fields rather than an array, so code filling them addresses each one by name.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class DialogBlePasswordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView16;

  /**
   * Fields tvPassword1 through tvPassword6 correspond one to one with ids tv_password_1 through
   * tv_password_6, in that order.
   */
  @NonNull
  public final TextView tvPassword1;

  @NonNull
  public final TextView tvPassword2;

  @NonNull
  public final TextView tvPassword3;

  @NonNull
  public final TextView tvPassword4;

  @NonNull
  public final TextView tvPassword5;

  @NonNull
  public final TextView tvPassword6;

  private DialogBlePasswordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull TextView textView16, @NonNull TextView tvPassword1,
      @NonNull TextView tvPassword2, @NonNull TextView tvPassword3, @NonNull TextView tvPassword4,
      @NonNull TextView tvPassword5, @NonNull TextView tvPassword6) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.textView16 = textView16;
    this.tvPassword1 = tvPassword1;
    this.tvPassword2 = tvPassword2;
    this.tvPassword3 = tvPassword3;
    this.tvPassword4 = tvPassword4;
    this.tvPassword5 = tvPassword5;
    this.tvPassword6 = tvPassword6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlePasswordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlePasswordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call so the inflater returns the ConstraintLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_ble_passwords, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlePasswordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If tv_password_1 to tv_password_3 exist but tv_password_4 does not, the block is left at the
    // sixth lookup with id equal to R.id.tv_password_4, and tv_password_5 and tv_password_6 are
    // never searched.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tv_password_1;
      TextView tvPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword1 == null) {
        break missingId;
      }

      id = R.id.tv_password_2;
      TextView tvPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword2 == null) {
        break missingId;
      }

      id = R.id.tv_password_3;
      TextView tvPassword3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword3 == null) {
        break missingId;
      }

      id = R.id.tv_password_4;
      TextView tvPassword4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword4 == null) {
        break missingId;
      }

      id = R.id.tv_password_5;
      TextView tvPassword5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword5 == null) {
        break missingId;
      }

      id = R.id.tv_password_6;
      TextView tvPassword6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new DialogBlePasswordsBinding((ConstraintLayout) rootView, imageView3, textView16,
          tvPassword1, tvPassword2, tvPassword3, tvPassword4, tvPassword5, tvPassword6);
    }
    // The id left by the break is turned into its resource name so the exception identifies which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
