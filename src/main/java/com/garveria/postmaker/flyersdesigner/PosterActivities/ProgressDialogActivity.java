package com.garveria.postmaker.flyersdesigner.PosterActivities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import runtime.permission.request.base.PermissionActivity;

public class ProgressDialogActivity
        extends PermissionActivity {
    /**
     * Returns the dialog without showing it, so callers must call show(). cancelable decides
     * whether back can dismiss it.
     */
    public static Dialog showProgressDialog(final Context context, final int msgId, final boolean cancelable) {
        return showProgressDialog(context, context.getString(msgId), cancelable);
    }

    public static Dialog showProgressDialog(final Context context, final String msg, final boolean cancelable) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setMessage(msg);
        return dialog;
    }
}
