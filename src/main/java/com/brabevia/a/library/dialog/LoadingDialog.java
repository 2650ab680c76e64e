/*
 * Holds at most one loading dialog in a static field. showLoading attaches it to AppManager's
 * front screen and returns early when there is none, when that screen is finishing, or when a
 * dialog already shows. closeDialog dismisses it and clears the field.
 */
package com.brabevia.a.library.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.brabevia.a.library.R;
import com.brabevia.a.library.utils.AppManager;

/**
 * One loading dialog at a time, over the screen in front.
 */
public class LoadingDialog {

    private static Dialog dialog;

    public static void showLoading() {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_ya_loading);
        // Back and outside taps are both ignored, so only closeDialog removes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
