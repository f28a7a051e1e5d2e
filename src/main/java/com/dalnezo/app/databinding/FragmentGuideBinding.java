/*
 * Wraps the fragment_guide layout, whose top view is a RelativeLayout holding an image and two
 * text views, in typed final fields. The inflate overloads create the tree and pass it to bind.
 * bind can also be called on its own for a view that is already inflated. It finds each child by
 * id and either returns a complete binding or throws before any object exists.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemGuideIvPic;

  @NonNull
  public final TextView itemGuideTvContent;

  @NonNull
  public final TextView itemGuideTvTitle;

  private FragmentGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemGuideIvPic,
      @NonNull TextView itemGuideTvContent, @NonNull TextView itemGuideTvTitle) {
    this.rootView = rootView;
    this.itemGuideIvPic = itemGuideIvPic;
    this.itemGuideTvContent = itemGuideTvContent;
    this.itemGuideTvTitle = itemGuideTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the layout params derived from parent while
    // leaving attachment to the flag; attachToParent true needs a non-null parent for addView.
    View view = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The lookups run in the order image, content, title, so when several are missing the error
      // names the first of them in that order.
      id = R.id.item_guide_iv_pic;
      ImageView itemGuideIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideIvPic == null) {
        break missingId;
      }

      id = R.id.item_guide_tv_content;
      TextView itemGuideTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideTvContent == null) {
        break missingId;
      }

      id = R.id.item_guide_tv_title;
      TextView itemGuideTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideTvTitle == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the RelativeLayout cast throws
      // ClassCastException if the layout's root is some other type.
      return new FragmentGuideBinding((RelativeLayout) rootView, itemGuideIvPic, itemGuideTvContent,
          itemGuideTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
