/*
 * Static helpers that show the app's dialogs: plain AlertDialogs with an OK button, OK/Cancel
 * prompts that lead to the payment-method or wallet screens, an update prompt, and the kongzue
 * WaitDialog and TipDialog for loading, success and error states. Methods that take no Activity or
 * Context use ActivityUtils.getTopActivity, so they appear over whatever screen is in front when
 * called. Each loading call is ended by dismissLoading. The AndFinish variants close the given
 * activity only after the tip dialog is dismissed.
 */
package com.dalnezo.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalnezo.app.R;
import com.dalnezo.app.components.payment.PaymentMethodActivity;
import com.dalnezo.app.components.payment.WalletsActivity;
import com.dalnezo.app.imp.OnDialogListener;
import com.dalnezo.app.managers.RouteManager;
import com.dalnezo.app.model.NotificationModel;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

public class DialogUtil {

    /**
     * Shown over the given activity only. OK just dismisses, and back or a tap outside also close
     * it, because the builder keeps AlertDialog's default cancelable setting.
     */
    public static void showNeedBindCard(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder
                .setTitle(R.string.title_alert)
                .setMessage(R.string.msg_not_bind_card)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    dialog.dismiss();
                });
        builder.show();
    }

    public static void showPickDevice(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setMessage(context.getString(R.string.msg_pick_up_device))
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    dialog.dismiss();
                });
        builder.show();
    }

    /**
     * listener must be non-null. It is called with the action string "ok" right after OK dismisses
     * the dialog. Closing the dialog by back or an outside tap never calls it.
     */
    public static void showSimpleMsg(Context context, String title, String msg, OnDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onAction("ok");
                });
        builder.show();
    }

    public static void showLoading(AppCompatActivity appCompatActivity) {
        WaitDialog.show(appCompatActivity, "");
    }

    /**
     * The top activity is cast to AppCompatActivity, so calling this while a plain Activity is in
     * front throws ClassCastException.
     */
    public static void showLoading() {
        AppCompatActivity activity = (AppCompatActivity) ActivityUtils.getTopActivity();
        WaitDialog.show(activity, "");
    }

    public static void showLoadingWithText(AppCompatActivity appCompatActivity, String word) {
        WaitDialog.show(appCompatActivity, word);
    }

    /**
     * Takes no activity, so code that no longer holds the activity can still end a wait dialog
     * started by either showLoading overload or by showLoadingWithText.
     */
    public static void dismissLoading() {
        WaitDialog.dismiss();
    }

    public static void showSuccess(AppCompatActivity appCompatActivity) {
        // Passes a null dismiss listener, so nothing runs after the success tip closes.
        showSuccess(appCompatActivity, null);
    }

    public static void showSuccess(AppCompatActivity appCompatActivity, OnDismissListener onDismissListener) {
        TipDialog.show(appCompatActivity, "", TipDialog.TYPE.SUCCESS)
                .setOnDismissListener(onDismissListener);
    }

    public static void showSuccessAndFinish(AppCompatActivity appCompatActivity) {
        TipDialog.show(appCompatActivity, "", TipDialog.TYPE.SUCCESS)
                .setOnDismissListener(() -> {
                    // finish runs from the dismiss listener, so the activity stays open until the
                    // tip is dismissed.
                    appCompatActivity.finish();
                });
    }

    public static void showError(AppCompatActivity appCompatActivity, OnDismissListener onDismissListener) {
        TipDialog.show(appCompatActivity, "", TipDialog.TYPE.ERROR)
                .setOnDismissListener(onDismissListener);
    }

    public static void showErrorAndFinish(AppCompatActivity appCompatActivity) {
        TipDialog.show(appCompatActivity, "", TipDialog.TYPE.ERROR)
                .setOnDismissListener(() -> {
                    appCompatActivity.finish();
                });
    }

    /**
     * OK opens url. A forced update has no Cancel, and neither back, a tap outside nor OK closes
     * it.
     */
    public static void showNewVersionDialog(Context context, String title, String msg, String url, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(!force)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> RouteManager.openUrlInBrowser(context, url));
        // Cancel has a null listener, so it only closes the dialog.
        if (!force) {
            builder.setNegativeButton(R.string.common_cancel, null);
        }
        AlertDialog dialog = builder.show();
        // The button can be fetched only after show() has created the dialog. Replacing its click
        // listener removes AlertDialog's built-in dismiss on click, so a forced prompt stays up
        // and opens the browser each time OK is pressed.
        if (force) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> RouteManager.openUrlInBrowser(context, url));
        }
    }

    public static void showBLEUnlockSuccess(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.msg_ble_power_bank_unlock))
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    dialog.dismiss();
                });
        builder.show();
    }

    public static void showRemoteNotificationDialog(NotificationModel notificationModel) {
        // No context is passed in, so the dialog is shown over the top activity. Title and content
        // come straight from the model.
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityUtils.getTopActivity());
        builder.setTitle(notificationModel.getTitle())
                .setMessage(notificationModel.getContent())
                .setCancelable(true)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    dialog.dismiss();
                });
        builder.show();
    }

    /**
     * stringId is a string resource used as the message. OK builds the PaymentMethodActivity
     * intent from the top activity at click time, and the dialog closes through AlertDialog's
     * default button handling.
     */
    public static void showPromptAddPaymentMethodDialog(int stringId) {
        new AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setTitle(R.string.title_alert)
                .setMessage(stringId)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    ActivityUtils.startActivity(PaymentMethodActivity.Companion.getIntent(ActivityUtils.getTopActivity()));
                })
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    public static void showNeedRechargeBalanceDialog(String msg) {
        new AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setTitle(R.string.tip_title)
                .setMessage(msg)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    ActivityUtils.startActivity(WalletsActivity.class);
                })
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }
}
