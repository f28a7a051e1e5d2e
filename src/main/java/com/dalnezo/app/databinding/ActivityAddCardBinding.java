/*
 * Holds typed references to the add-card views, found once by bind. Both inflate overloads end in
 * bind, so every instance comes from a layout in which all five ids resolved. The fields are final
 * and set only in the private constructor, so a binding stays tied to one view tree.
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
import com.xw.repo.XEditText;

/**
 * Binding for R.layout.activity_add_card: the three card fields and the scan and bind buttons.
 */
public final class ActivityAddCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final XEditText etCardNumber;

  @NonNull
  public final XEditText etCvc;

  @NonNull
  public final XEditText etDate;

  private ActivityAddCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull Button btnScan, @NonNull XEditText etCardNumber, @NonNull XEditText etCvc,
      @NonNull XEditText etDate) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnScan = btnScan;
    this.etCardNumber = etCardNumber;
    this.etCvc = etCvc;
    this.etDate = etDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: btn_bind, btn_scan, et_card_number, et_cvc, et_date. If
      // btn_scan and et_cvc are both absent, the error names btn_scan.
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      // The generic lookup is cast to XEditText. A view with this id of another class throws
      // ClassCastException here, not the missing-view error.
      XEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_cvc;
      XEditText etCvc = ViewBindings.findChildViewById(rootView, id);
      if (etCvc == null) {
        break missingId;
      }

      id = R.id.et_date;
      XEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAddCardBinding((LinearLayout) rootView, btnBind, btnScan, etCardNumber,
          etCvc, etDate);
    }
    // This is reached only by a break, so id still holds the lookup that failed. getResourceName
    // gives the full name, e.g. com.dalnezo.app:id/et_cvc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
