/*
 * Binds the activity_invite_friend layout. inflate builds the views, may add the root to a parent,
 * and calls bind, which finds six required LinearLayout share rows by id and casts the root to
 * RelativeLayout. The rows are looked up in field order, and the first one absent from the layout
 * stops bind with a NullPointerException naming its id. All six fields share one type, so swapping
 * two ids in the layout still binds without error; only the field names tie each row to its id.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ActivityInviteFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout shareFacebook;

  @NonNull
  public final LinearLayout shareLine;

  @NonNull
  public final LinearLayout sharePyq;

  @NonNull
  public final LinearLayout shareTwitter;

  @NonNull
  public final LinearLayout shareWhatsapp;

  @NonNull
  public final LinearLayout shareWx;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityInviteFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout shareFacebook, @NonNull LinearLayout shareLine,
      @NonNull LinearLayout sharePyq, @NonNull LinearLayout shareTwitter,
      @NonNull LinearLayout shareWhatsapp, @NonNull LinearLayout shareWx) {
    this.rootView = rootView;
    this.shareFacebook = shareFacebook;
    this.shareLine = shareLine;
    this.sharePyq = sharePyq;
    this.shareTwitter = shareTwitter;
    this.shareWhatsapp = shareWhatsapp;
    this.shareWx = shareWx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. When attachToParent is true it must be
    // non-null, because the root is then added to it.
    View root = inflater.inflate(R.layout.activity_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Because id is set before each lookup, a break leaves it on the failing row. A layout missing
    // only share_pyq reports share_pyq, after share_facebook and share_line were found.
    missingId: {
      id = R.id.share_facebook;
      LinearLayout shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.share_line;
      LinearLayout shareLine = ViewBindings.findChildViewById(rootView, id);
      if (shareLine == null) {
        break missingId;
      }

      id = R.id.share_pyq;
      LinearLayout sharePyq = ViewBindings.findChildViewById(rootView, id);
      if (sharePyq == null) {
        break missingId;
      }

      id = R.id.share_twitter;
      LinearLayout shareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (shareTwitter == null) {
        break missingId;
      }

      id = R.id.share_whatsapp;
      LinearLayout shareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsapp == null) {
        break missingId;
      }

      id = R.id.share_wx;
      LinearLayout shareWx = ViewBindings.findChildViewById(rootView, id);
      if (shareWx == null) {
        break missingId;
      }

      // ClassCastException here means the layout's root is not a RelativeLayout.
      return new ActivityInviteFriendBinding((RelativeLayout) rootView, shareFacebook, shareLine,
          sharePyq, shareTwitter, shareWhatsapp, shareWx);
    }
    // Reports the name, such as "com.dalnezo.app:id/share_wx", rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
