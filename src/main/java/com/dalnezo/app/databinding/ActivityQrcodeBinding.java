/*
 * Holds direct references to the views of the QR code scanning screen: a CameraX PreviewView, a
 * ViewfinderView, an AppBarLayout, a Toolbar and three other views. bind looks up all seven
 * required children in field order and throws a NullPointerException naming the first absent id.
 * Both inflate overloads funnel into bind. The fields are final and set once, so a binding never
 * changes which views it refers to.
 */
package com.dalnezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnezo.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.king.view.viewfinderview.ViewfinderView;

public final class ActivityQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final LinearLayout layoutFlashlight;

  /**
   * This is the androidx.camera.view.PreviewView. bind only finds it; nothing here starts a
   * camera.
   */
  @NonNull
  public final PreviewView previewView;

  /**
   * A Material AppBarLayout. toolbarScanQrcode is looked up separately from rootView, so that
   * field does not depend on the toolbar sitting inside this bar.
   */
  @NonNull
  public final AppBarLayout scanQrCodeTop;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final Toolbar toolbarScanQrcode;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Called only from bind, with every view already found. Parameter order must match the call in
   * bind.
   */
  private ActivityQrcodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFlashlight,
      @NonNull LinearLayout layoutFlashlight, @NonNull PreviewView previewView,
      @NonNull AppBarLayout scanQrCodeTop, @NonNull TextView textView15,
      @NonNull Toolbar toolbarScanQrcode, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivFlashlight = ivFlashlight;
    this.layoutFlashlight = layoutFlashlight;
    this.previewView = previewView;
    this.scanQrCodeTop = scanQrCodeTop;
    this.textView15 = textView15;
    this.toolbarScanQrcode = toolbarScanQrcode;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind casts to
    // ConstraintLayout. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first null. For example, with previewView absent,
    // ivFlashlight and layoutFlashlight are found, the block breaks with id set to
    // R.id.previewView, and the four later views are never searched.
    missingId: {
      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.layout_flashlight;
      LinearLayout layoutFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlashlight == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_top;
      AppBarLayout scanQrCodeTop = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeTop == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.toolbar_scan_qrcode;
      Toolbar toolbarScanQrcode = ViewBindings.findChildViewById(rootView, id);
      if (toolbarScanQrcode == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityQrcodeBinding((ConstraintLayout) rootView, ivFlashlight, layoutFlashlight,
          previewView, scanQrCodeTop, textView15, toolbarScanQrcode, viewfinderView);
    }
    // Names the first missing view, for example com.dalnezo.app:id/previewView, in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since a full set of views returns from inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
