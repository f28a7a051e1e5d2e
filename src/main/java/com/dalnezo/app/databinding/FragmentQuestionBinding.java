/*
 * Binds the fragment_question layout, a LinearLayout root with one required RecyclerView, to typed
 * final fields. inflate creates the tree and calls bind, which finds the list by id and fails at
 * once if it is absent.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentQuestionRecyclerView;

  private FragmentQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentQuestionRecyclerView) {
    this.rootView = rootView;
    this.fragmentQuestionRecyclerView = fragmentQuestionRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added to it by hand after
    // a detached inflate.
    View view = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed: the id is checked directly and the
    // error is thrown inline.
    int id = R.id.fragment_question_recycler_view;
    RecyclerView fragmentQuestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (fragmentQuestionRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentQuestionBinding((LinearLayout) rootView, fragmentQuestionRecyclerView);
  }
}
