/*
 * Callback that receives a single action string when a dialog reports an action.
 */
package com.dalnezo.app.imp;

public interface OnDialogListener {
    void onAction(String action);
}
