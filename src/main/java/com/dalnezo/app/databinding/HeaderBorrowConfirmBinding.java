/*
 * Binds the borrow-confirm header layout, a LinearLayout whose single required child is a
 * RentalPriceView. inflate produces the view tree and calls bind. bind finds that child by id,
 * then either wraps both views in a new instance or throws with the child's resource name.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.dalnezo.app.widgets.RentalPriceView;

public final class HeaderBorrowConfirmBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RentalPriceView rentalPriceView;

  private HeaderBorrowConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull RentalPriceView rentalPriceView) {
    this.rootView = rootView;
    this.rentalPriceView = rentalPriceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBorrowConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller has to add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBorrowConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header's own root, which bind expects.
    View root = inflater.inflate(R.layout.header_borrow_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBorrowConfirmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its id.
    int id;
    missingId: {
      // With only one lookup, any failure reports rental_price_view.
      id = R.id.rental_price_view;
      RentalPriceView rentalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (rentalPriceView == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayout.
      return new HeaderBorrowConfirmBinding((LinearLayout) rootView, rentalPriceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
