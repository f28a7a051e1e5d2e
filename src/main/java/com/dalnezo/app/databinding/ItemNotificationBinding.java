/*
 * Gives typed access to a notification row's FrameLayout root and its seven children: three text
 * views, an image, a check box and two plain views. The two inflate overloads create the row and
 * hand it to bind. bind looks up all seven children by id in the order the fields are declared and
 * throws on the first one it does not find. Only after all seven are found does it call the
 * private constructor, so every public field is non-null once a binding exists.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

/**
 * Binding for R.layout.item_notification, one notification row. clickView lies over the whole row
 * and takes its taps.
 */
public final class ItemNotificationBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type; getRoot returns this same
   * reference.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so only View methods are available without a cast; the same holds for
   * unreadPoint.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final TextView contentLabel;

  @NonNull
  public final ImageView itemTypeImg;

  @NonNull
  public final CheckBox multiCheckBox;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final View unreadPoint;

  private ItemNotificationBinding(@NonNull FrameLayout rootView, @NonNull View clickView,
      @NonNull TextView contentLabel, @NonNull ImageView itemTypeImg,
      @NonNull CheckBox multiCheckBox, @NonNull TextView timeLabel, @NonNull TextView titleLabel,
      @NonNull View unreadPoint) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.contentLabel = contentLabel;
    this.itemTypeImg = itemTypeImg;
    this.multiCheckBox = multiCheckBox;
    this.timeLabel = timeLabel;
    this.titleLabel = titleLabel;
    this.unreadPoint = unreadPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes get no params generated for them; use
    // the three-argument overload with the target parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.clickView;
      // A view that exists under this id but is not assignable to the target type does not break
      // here; it fails with ClassCastException at the generic assignment.
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.contentLabel;
      TextView contentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLabel == null) {
        break missingId;
      }

      id = R.id.item_typeImg;
      ImageView itemTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeImg == null) {
        break missingId;
      }

      id = R.id.multiCheckBox;
      CheckBox multiCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (multiCheckBox == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.unread_point;
      View unreadPoint = ViewBindings.findChildViewById(rootView, id);
      if (unreadPoint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemNotificationBinding((FrameLayout) rootView, clickView, contentLabel,
          itemTypeImg, multiCheckBox, timeLabel, titleLabel, unreadPoint);
    }
    // For example, if the first six lookups succeed and unread_point is absent, id is
    // R.id.unread_point and the message ends with a name such as com.dalnezo.app:id/unread_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
