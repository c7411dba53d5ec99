package com.talronix.Classes;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The modal progress dialog a screen shows while a request runs. It can't be cancelled by the
 * user; hideDiaolg() closes it, and does nothing when it isn't showing.
 */
public class ProgressBar {

    private final Dialog dialog;

    public ProgressBar(Context context) {
        dialog = new Dialog(context);
        // Android accepts a window feature only before content is added, so this call must come
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new android.widget.ProgressBar(context));
        // Back and outside taps leave the dialog up, so every path that shows it has to call
        // hideDiaolg.
        dialog.setCancelable(false);
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideDiaolg() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
