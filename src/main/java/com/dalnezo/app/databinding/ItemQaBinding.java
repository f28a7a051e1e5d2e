/*
 * Wraps one inflated question-and-answer row and gives typed access to its LinearLayout root and
 * its two text views. inflate builds the row and passes it to bind. bind finds the answer view
 * first and the question view second, then either creates the binding or throws, naming whichever
 * id was missing first.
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
 * Binding for R.layout.item_qa, one question with its collapsible answer.
 */
public final class ItemQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionTvAnswer;

  @NonNull
  public final TextView questionTvQuestion;

  /**
   * Private so that only bind creates instances, and bind does so only after both views are found;
   * neither field is ever null.
   */
  private ItemQaBinding(@NonNull LinearLayout rootView, @NonNull TextView questionTvAnswer,
      @NonNull TextView questionTvQuestion) {
    this.rootView = rootView;
    this.questionTvAnswer = questionTvAnswer;
    this.questionTvQuestion = questionTvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.item_qa, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.question_tv_answer;
      TextView questionTvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (questionTvAnswer == null) {
        break missingId;
      }

      id = R.id.question_tv_question;
      TextView questionTvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (questionTvQuestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemQaBinding((LinearLayout) rootView, questionTvAnswer, questionTvQuestion);
    }
    // For example, if question_tv_answer is absent, the lookups stop there even when
    // question_tv_question exists, and the message names R.id.question_tv_answer through
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
