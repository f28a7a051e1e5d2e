/*
 * Binds the activity_invite_friends2 layout. inflate builds the views, may add the root to a
 * parent, and calls bind, which fetches five required children by id and casts the root to
 * ConstraintLayout. Lookups follow field order and stop at the first missing view, so the thrown
 * NullPointerException names only that view's id. The binding's fields are final and set once in
 * the constructor.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ActivityInviteFriends2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayoutInvite;

  @NonNull
  public final TextView textViewCopy;

  @NonNull
  public final TextView textViewLink;

  /**
   * Private so that only bind constructs it, after all five lookups returned non-null views.
   */
  private ActivityInviteFriends2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonShare, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayoutInvite, @NonNull TextView textViewCopy,
      @NonNull TextView textViewLink) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.imageView = imageView;
    this.linearLayoutInvite = linearLayoutInvite;
    this.textViewCopy = textViewCopy;
    this.textViewLink = textViewLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriends2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriends2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; attaching to parent afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_friends2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriends2Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup and read after the block. So if button_share and imageView
    // are found but linear_layout_invite is not, the message names linear_layout_invite.
    missingId: {
      id = R.id.button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear_layout_invite;
      LinearLayout linearLayoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInvite == null) {
        break missingId;
      }

      id = R.id.text_view_copy;
      TextView textViewCopy = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopy == null) {
        break missingId;
      }

      id = R.id.text_view_link;
      TextView textViewLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewLink == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the layout is not a
      // ConstraintLayout.
      return new ActivityInviteFriends2Binding((ConstraintLayout) rootView, buttonShare, imageView,
          linearLayoutInvite, textViewCopy, textViewLink);
    }
    // Reports the name, such as "com.dalnezo.app:id/text_view_link", rather than the integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
