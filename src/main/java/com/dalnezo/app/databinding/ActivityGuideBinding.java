/*
 * Binds the activity_guide layout. inflate builds the views, may add the root to a parent, and
 * calls bind, which looks up six required children by id and casts the root to ConstraintLayout.
 * Among them are a ViewPager2 and an Indicator, so callers reach the pager and indicator through
 * typed fields instead of repeated findViewById calls. The first child that cannot be found stops
 * bind with a NullPointerException naming that id.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalnezo.app.R;
import com.dalnezo.app.widgets.Indicator;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button guideBtnFinish;

  @NonNull
  public final Button guideBtnNext;

  @NonNull
  public final LinearLayout guideContainer;

  /**
   * If the view with id guide_indicator is not an Indicator, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final Indicator guideIndicator;

  @NonNull
  public final TextView guideTvSkip;

  @NonNull
  public final ViewPager2 guideViewPager;

  /**
   * Private, so bind is the only way to build one, and every argument has passed its null check.
   */
  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button guideBtnFinish, @NonNull Button guideBtnNext,
      @NonNull LinearLayout guideContainer, @NonNull Indicator guideIndicator,
      @NonNull TextView guideTvSkip, @NonNull ViewPager2 guideViewPager) {
    this.rootView = rootView;
    this.guideBtnFinish = guideBtnFinish;
    this.guideBtnNext = guideBtnNext;
    this.guideContainer = guideContainer;
    this.guideIndicator = guideIndicator;
    this.guideTvSkip = guideTvSkip;
    this.guideViewPager = guideViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always gets the inflated root itself. With attachToParent
    // true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Each id is written just before its lookup, so at a break it names the view that failed. If
    // guide_btn_finish and guide_btn_next exist but guide_container does not, the message names
    // guide_container and the later ids are never checked.
    missingId: {
      id = R.id.guide_btn_finish;
      Button guideBtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (guideBtnFinish == null) {
        break missingId;
      }

      id = R.id.guide_btn_next;
      Button guideBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (guideBtnNext == null) {
        break missingId;
      }

      id = R.id.guide_container;
      LinearLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guide_indicator;
      Indicator guideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guideIndicator == null) {
        break missingId;
      }

      id = R.id.guide_tv_skip;
      TextView guideTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (guideTvSkip == null) {
        break missingId;
      }

      id = R.id.guide_view_pager;
      ViewPager2 guideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPager == null) {
        break missingId;
      }

      return new ActivityGuideBinding((ConstraintLayout) rootView, guideBtnFinish, guideBtnNext,
          guideContainer, guideIndicator, guideTvSkip, guideViewPager);
    }
    // Reports the name, such as "com.dalnezo.app:id/guide_view_pager", rather than the integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
