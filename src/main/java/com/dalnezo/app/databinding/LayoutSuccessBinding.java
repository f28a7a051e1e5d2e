/*
 * Gives typed access to the layout_success views. inflate builds the tree and calls bind, which
 * finds the return Button under the root and keeps it with the LinearLayout root. A missing Button
 * ends in an exception naming its id, so no binding is made without it.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

/**
 * Binding for R.layout.layout_success: the success page and its return button.
 */
public final class LayoutSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReturn;

  /**
   * Private; bind creates every instance, and only after the Button was found.
   */
  private LayoutSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnReturn) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root comes back typed as LinearLayout, so no cast is needed.
    return rootView;
  }

  @NonNull
  public static LayoutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent null, attach false: no parent layout params, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.layout_success, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_return;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      // If the success layout's root is not a LinearLayout, this cast throws ClassCastException.
      return new LayoutSuccessBinding((LinearLayout) rootView, btnReturn);
    }
    // The message gets the package:id/entry name, ending in id/btn_return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
