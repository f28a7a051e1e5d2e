// Stand-in for Kongzue DialogV3's com.kongzue.dialog.v3.TipDialog: a success/error tip that closes
// itself after the tip time (1500 ms unless set).
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;

/**
 * A plain AlertDialog with stock framework icons stands in for the library's styled tip.
 */
public class TipDialog {
    public enum TYPE { SUCCESS, ERROR }

    private final AlertDialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDismissListener onDismissListener;

    private TipDialog(AppCompatActivity activity, String message, TYPE type) {
        ImageView icon = new ImageView(activity);
        icon.setImageResource(type == TYPE.SUCCESS
                ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_delete);
        dialog = new AlertDialog.Builder(activity).setView(icon).setMessage(message).show();
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        setTipTime(1500);
    }

    public static TipDialog show(AppCompatActivity activity, String message, TYPE type) {
        return new TipDialog(activity, message, type);
    }

    public TipDialog setTipTime(int millis) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(dialog::dismiss, millis);
        return this;
    }

    public TipDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }
}
