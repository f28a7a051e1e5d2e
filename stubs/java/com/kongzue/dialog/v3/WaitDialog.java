// Stand-in for Kongzue DialogV3's com.kongzue.dialog.v3.WaitDialog: one modal spinner at a time.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class WaitDialog {
    private static AlertDialog shown;

    /** Replaces a wait dialog that is still open. */
    public static void show(AppCompatActivity activity, String message) {
        dismiss();
        shown = new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setMessage(message)
                .setCancelable(false)
                .show();
    }

    public static void dismiss() {
        if (shown != null) shown.dismiss();
        shown = null;
    }
}
