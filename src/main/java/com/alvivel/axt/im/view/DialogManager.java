/*
 * Drives the voice recording dialog. showRecordingDialog builds and shows a fresh Dialog and
 * starts the amplitude animation, and later calls switch it between the recording, cancel,
 * too-short and countdown looks or dismiss it. Every public state method first checks that the
 * dialog exists and is showing, so calls before showRecordingDialog or after dimssDialog do
 * nothing. The views and the animation belong to the dialog built last, and each
 * showRecordingDialog call replaces them.
 */
package com.alvivel.axt.im.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;

public class DialogManager {
    private Dialog mDialog;
    private ImageView dialogLayout;
    private ImageView amplitude;
    private Context mContext;
    /**
     * Static, so it is shared by all DialogManager instances, and the last showRecordingDialog
     * call decides which animation startRecord and stopRecord act on.
     */
    private static AnimationDrawable animationDrawable;
    private TextView mCountdown;


    public DialogManager(Context context) {
        mContext = context;
    }

    /**
     * show recording dialog
     */
    public void showRecordingDialog() {
        mDialog = new Dialog(mContext, R.style.Theme_AudioDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recorder_layout, null);
        dialogLayout = (ImageView) view.findViewById(R.id.dialog_layout);
        amplitude = (ImageView) view.findViewById(R.id.voice_record_amplitude);
        amplitude.setImageResource(R.drawable.voice_record_anim);
        // The cast requires voice_record_anim to produce an AnimationDrawable; keeping the
        // drawable lets startRecord and stopRecord control it.
        animationDrawable = (AnimationDrawable) amplitude.getDrawable();
        mCountdown = (TextView) view.findViewById(R.id.id_recorder_dialog_countdown);
        mDialog.setContentView(view);
        mDialog.show();
        // recording runs after show because it acts only while isShowing is true.
        recording();
    }

    /**
     * show recording ui
     */
    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            startRecord();
            dialogLayout.setBackgroundResource(R.drawable.bg_record_move_up_to_cancel);

        }
    }

    /**
     * Has no dialog check of its own and relies on showRecordingDialog having set
     * animationDrawable and amplitude.
     */
    void startRecord() {
        animationDrawable.start();
        ViewUtil.setVisible(amplitude);
    }

    void stopRecord() {
        animationDrawable.stop();
        ViewUtil.setGone(amplitude);
    }

    /**
     * show cancel ui
     */
    public void wantCancle() {
        if (mDialog != null && mDialog.isShowing()) {
            dialogLayout.setBackgroundResource(R.drawable.bg_record_loose_to_cancel);
            stopRecord();
        }
    }

    /**
     * show too short hint
     */
    public void toShort() {
        if (mDialog != null && mDialog.isShowing()) {
            dialogLayout.setBackgroundResource(R.drawable.bg_record_too_short_voice);
            stopRecord();
        }
    }

    /**
     * dimiss dialog
     */
    public void dimssDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // Nulling mDialog makes every later state call a no-op until a new dialog is shown.
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void volume(int time) {
        // Shows time as a countdown number and hides the background image and the amplitude.
        // recording can make the amplitude visible again, but nothing here restores dialogLayout
        // or hides mCountdown.
        if (mDialog != null && mDialog.isShowing()) {
            ViewUtil.setGone(dialogLayout);
            ViewUtil.setGone(amplitude);
            mCountdown.setVisibility(View.VISIBLE);
            mCountdown.setText(String.valueOf(time));
        }
    }
}
