/*
 * Holds direct references to the views of the pay transfer screen layout, so callers read fields
 * instead of searching by id. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up all sixteen required child views in field order and stops at the first
 * absent one, throwing a NullPointerException that names it. Only bind calls the private
 * constructor, after every lookup succeeded, so every field of a returned binding is non-null and
 * fixed for its lifetime.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;

public final class ActivityPayTransferBinding implements ViewBinding {
  /**
   * The inflated layout root, narrowed to ConstraintLayout by the cast in bind; it is private and
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root; it is a different object from rootView because the
   * lookup never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView transferAmountContent;

  @NonNull
  public final TextView transferAmountTitle;

  @NonNull
  public final TextView transferBankName;

  @NonNull
  public final TextView transferBankTitle;

  @NonNull
  public final ImageButton transferCopyAmount;

  @NonNull
  public final ImageButton transferCopyNumber;

  @NonNull
  public final TextView transferExpireTime;

  @NonNull
  public final TextView transferNumberContent;

  @NonNull
  public final TextView transferNumberTitle;

  @NonNull
  public final TextView transferTip;

  @NonNull
  public final TextView transferTitleText;

  @NonNull
  public final Button traqnsferBtnDone;

  @NonNull
  public final TextView traqnsferChargeRecords;

  /**
   * The parameter order must match the call in bind. Most parameters share the TextView type, so
   * swapping two arguments would still compile but wire the wrong view to a field.
   */
  private ActivityPayTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imageView4,
      @NonNull TextView textView29, @NonNull TextView transferAmountContent,
      @NonNull TextView transferAmountTitle, @NonNull TextView transferBankName,
      @NonNull TextView transferBankTitle, @NonNull ImageButton transferCopyAmount,
      @NonNull ImageButton transferCopyNumber, @NonNull TextView transferExpireTime,
      @NonNull TextView transferNumberContent, @NonNull TextView transferNumberTitle,
      @NonNull TextView transferTip, @NonNull TextView transferTitleText,
      @NonNull Button traqnsferBtnDone, @NonNull TextView traqnsferChargeRecords) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.imageView4 = imageView4;
    this.textView29 = textView29;
    this.transferAmountContent = transferAmountContent;
    this.transferAmountTitle = transferAmountTitle;
    this.transferBankName = transferBankName;
    this.transferBankTitle = transferBankTitle;
    this.transferCopyAmount = transferCopyAmount;
    this.transferCopyNumber = transferCopyNumber;
    this.transferExpireTime = transferExpireTime;
    this.transferNumberContent = transferNumberContent;
    this.transferNumberTitle = transferNumberTitle;
    this.transferTip = transferTip;
    this.transferTitleText = transferTitleText;
    this.traqnsferBtnDone = traqnsferBtnDone;
    this.traqnsferChargeRecords = traqnsferChargeRecords;
  }

  /**
   * Returns the exact view bind received, so attaching or measuring it acts on the whole inflated
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the layout's root element are not applied and
   * nothing is attached.
   */
  @NonNull
  public static ActivityPayTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false because, when true, LayoutInflater returns the parent instead of the
   * new view, and bind needs the layout's own root. The parent is still passed so the root gets
   * layout params from it. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityPayTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the failed view. For
    // example, if transfer_bank_name is absent, the block breaks after the fifth lookup with id
    // set to that resource, and the ten later views are never searched.
    missingId: {
      id = R.id.constraintLayout3;
      // findChildViewById searches only below rootView and returns null when nothing matches. The
      // assignment is an unchecked generic cast, so a view with this id but another type throws
      // ClassCastException here instead of breaking.
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.transfer_amount_content;
      TextView transferAmountContent = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountContent == null) {
        break missingId;
      }

      id = R.id.transfer_amount_title;
      TextView transferAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountTitle == null) {
        break missingId;
      }

      id = R.id.transfer_bank_name;
      TextView transferBankName = ViewBindings.findChildViewById(rootView, id);
      if (transferBankName == null) {
        break missingId;
      }

      id = R.id.transfer_bank_title;
      TextView transferBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferBankTitle == null) {
        break missingId;
      }

      id = R.id.transfer_copy_amount;
      ImageButton transferCopyAmount = ViewBindings.findChildViewById(rootView, id);
      if (transferCopyAmount == null) {
        break missingId;
      }

      id = R.id.transfer_copy_number;
      ImageButton transferCopyNumber = ViewBindings.findChildViewById(rootView, id);
      if (transferCopyNumber == null) {
        break missingId;
      }

      id = R.id.transfer_expire_time;
      TextView transferExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (transferExpireTime == null) {
        break missingId;
      }

      id = R.id.transfer_number_content;
      TextView transferNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (transferNumberContent == null) {
        break missingId;
      }

      id = R.id.transfer_number_title;
      TextView transferNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferNumberTitle == null) {
        break missingId;
      }

      id = R.id.transfer_tip;
      TextView transferTip = ViewBindings.findChildViewById(rootView, id);
      if (transferTip == null) {
        break missingId;
      }

      id = R.id.transfer_title_text;
      TextView transferTitleText = ViewBindings.findChildViewById(rootView, id);
      if (transferTitleText == null) {
        break missingId;
      }

      id = R.id.traqnsfer_btnDone;
      Button traqnsferBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (traqnsferBtnDone == null) {
        break missingId;
      }

      id = R.id.traqnsfer_charge_records;
      TextView traqnsferChargeRecords = ViewBindings.findChildViewById(rootView, id);
      if (traqnsferChargeRecords == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityPayTransferBinding((ConstraintLayout) rootView, constraintLayout3,
          imageView4, textView29, transferAmountContent, transferAmountTitle, transferBankName,
          transferBankTitle, transferCopyAmount, transferCopyNumber, transferExpireTime,
          transferNumberContent, transferNumberTitle, transferTip, transferTitleText,
          traqnsferBtnDone, traqnsferChargeRecords);
    }
    // Turns the numeric id into its resource name, such as com.dalnezo.app:id/transfer_tip, so
    // the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw sits after the labelled block, so only a break reaches it; a complete lookup
    // returns from inside the block. Callers that handle binding failures must catch
    // NullPointerException, because no other exception type is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
