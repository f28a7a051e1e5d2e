/*
 * Binds a layout whose only view is an EditText, so the root and editTextSearch are the same
 * object.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnezo.app.R;

public final class LayoutEtSerachBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText editTextSearch;

  private LayoutEtSerachBinding(@NonNull EditText rootView, @NonNull EditText editTextSearch) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtSerachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtSerachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name is used exactly as spelled. bind receives the inflated EditText
    // directly.
    View root = inflater.inflate(R.layout.layout_et_serach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtSerachBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, there is no child lookup that could fail first, so a null root is
    // rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root cast again rather than a searched child, and a root of another class
    // throws ClassCastException.
    EditText editTextSearch = (EditText) rootView;

    return new LayoutEtSerachBinding((EditText) rootView, editTextSearch);
  }
}
