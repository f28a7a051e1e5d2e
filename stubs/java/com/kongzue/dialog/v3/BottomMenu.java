// Stand-in for Kongzue DialogV3's com.kongzue.dialog.v3.BottomMenu: a list dialog at the bottom of
// the screen with a cancel button; a tap on a row reports its text and index and closes the menu.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

public class BottomMenu {
    public interface OnMenuItemClickListener {
        void onClick(String text, int index);
    }

    private final AlertDialog dialog;

    private BottomMenu(AppCompatActivity activity, BaseAdapter adapter, OnMenuItemClickListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setAdapter(adapter, (d, which) -> listener.onClick(String.valueOf(adapter.getItem(which)), which))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public static BottomMenu show(AppCompatActivity activity, BaseAdapter adapter, OnMenuItemClickListener listener) {
        return new BottomMenu(activity, adapter, listener);
    }

    public BottomMenu setCancelButtonText(int resId) {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(resId);
        return this;
    }
}
