// Stand-in for the GrowingIO analytics agent (com.growingio.android.sdk), which no registry serves.
// Its build plugin routes shows and clicks through here; this one does the show itself and sends
// no tracking data (no analytics server on this host).
package com.growingio.android.sdk.agent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

public class VdsAgent {
    public static void showToast(Toast toast) {
        toast.show();
    }

    public static AlertDialog showAlertDialogBuilder(AlertDialog.Builder builder) {
        return builder.show();
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }
}
