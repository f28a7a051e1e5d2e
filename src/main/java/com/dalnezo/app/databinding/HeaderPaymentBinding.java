/*
 * Binds the payment header layout: a LinearLayout root with one TextView child, reached through
 * headerPaymentTv. The inflate overloads build the tree and pass it to bind. bind looks the
 * TextView up by id and throws naming that id when it is absent.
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

public final class HeaderPaymentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView headerPaymentTv;

  private HeaderPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView headerPaymentTv) {
    this.rootView = rootView;
    this.headerPaymentTv = headerPaymentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the header root; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.header_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPaymentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its id.
    int id;
    missingId: {
      // This is the only lookup, so the exception always names header_payment_tv.
      id = R.id.header_payment_tv;
      TextView headerPaymentTv = ViewBindings.findChildViewById(rootView, id);
      if (headerPaymentTv == null) {
        break missingId;
      }

      // Reached when the TextView was found; the root cast requires a LinearLayout root.
      return new HeaderPaymentBinding((LinearLayout) rootView, headerPaymentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
