/*
 * Binds activity_invite_friends. bind looks up five required children by id and wraps them with
 * the LinearLayout root. Both inflate overloads route through bind, so an instance exists only
 * when every id resolved, and its fields then never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

/**
 * Binding for R.layout.activity_invite_friends: headline, description, invite code with its copy
 * action, and the share button.
 */
public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at buttonInviteFriends is cast to Button, so a plain TextView with that id would
   * throw ClassCastException.
   */
  @NonNull
  public final Button buttonInviteFriends;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewCopy;

  @NonNull
  public final TextView textViewHeadline;

  @NonNull
  public final TextView textViewInviteCode;

  private ActivityInviteFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonInviteFriends, @NonNull TextView textViewContent,
      @NonNull TextView textViewCopy, @NonNull TextView textViewHeadline,
      @NonNull TextView textViewInviteCode) {
    this.rootView = rootView;
    this.buttonInviteFriends = buttonInviteFriends;
    this.textViewContent = textViewContent;
    this.textViewCopy = textViewCopy;
    this.textViewHeadline = textViewHeadline;
    this.textViewInviteCode = textViewInviteCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so callers passing true must also pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id the error names. With textViewContent and
      // textViewHeadline both gone, textViewContent is reported.
      id = R.id.buttonInviteFriends;
      Button buttonInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (buttonInviteFriends == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewCopy;
      TextView textViewCopy = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopy == null) {
        break missingId;
      }

      id = R.id.textViewHeadline;
      TextView textViewHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeadline == null) {
        break missingId;
      }

      id = R.id.textViewInviteCode;
      TextView textViewInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewInviteCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityInviteFriendsBinding((LinearLayout) rootView, buttonInviteFriends,
          textViewContent, textViewCopy, textViewHeadline, textViewInviteCode);
    }
    // After a break, id names the failed lookup. The message reads, for example, "Missing required
    // view with ID: com.dalnezo.app:id/textViewCopy".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout error surfaces as NullPointerException, so a caller that wants to catch it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
