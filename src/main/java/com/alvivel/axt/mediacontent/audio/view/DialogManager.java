/*
 * Owns the popup shown during recording. showRecordingDialog builds and shows a fresh dialog on
 * each call, and the other methods swap its background, start or stop the level animation, show a
 * countdown number or dismiss it. Each update method does nothing unless a dialog is currently
 * showing.
 */
package com.alvivel.axt.mediacontent.audio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;

/**
 * 说明 ： 录音dialog管理器
 */

public class DialogManager {

    private Context mContext;
    private Dialog mDialog;
    private ImageView dialogLayout;
    private ImageView amplitude;
    private TextView mCountdown;

    /**
     * Static, so it is shared by all instances and refers to the drawable of the most recently
     * shown dialog.
     */
    private static AnimationDrawable animationDrawable;

    public DialogManager(Context context) {
        mContext = context;
    }

    public void showRecordingDialog() {

        mDialog = new Dialog(mContext, R.style.Theme_AudioDialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_recorder_layout, null);

        dialogLayout = (ImageView)view.findViewById(R.id.dialog_layout);
        amplitude = (ImageView)view.findViewById(R.id.voice_record_amplitude);

        amplitude.setImageResource(R.drawable.voice_record_anim);
        animationDrawable = (AnimationDrawable)amplitude.getDrawable();

        mCountdown = (TextView)view.findViewById(R.id.id_recorder_dialog_countdown);

        mDialog.setContentView(view);
        mDialog.show();

        // Called after show because recording() acts only while the dialog is showing.
        recording();
    }


    public void recording() {

        if (mDialog != null && mDialog.isShowing()) {
            startRecord();
            dialogLayout.setBackgroundResource(R.drawable.bg_record_move_up_to_cancel);
        }

    }

    /**
     * Both helpers assume showRecordingDialog has already assigned animationDrawable and
     * amplitude.
     */
    void startRecord() {
        animationDrawable.start();
        ViewUtil.setVisible(amplitude);
    }

    void stopRecord() {
        animationDrawable.stop();
        ViewUtil.setGone(amplitude);
    }

    public void wantCancle() {

        if (mDialog != null && mDialog.isShowing()) {
            dialogLayout.setBackgroundResource(R.drawable.bg_record_loose_to_cancel);
            stopRecord();
        }

    }

    public void toShort() {

        if (mDialog != null && mDialog.isShowing()) {
            dialogLayout.setBackgroundResource(R.drawable.bg_record_too_short_voice);
            stopRecord();
        }

    }

    public void dimssDialog() {

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Nulled so later update calls are no-ops until the next showRecordingDialog.
            mDialog = null;
        }

    }


    /**
     * Hides the prompt image and the animation and shows the seconds left as text; recording()
     * later makes only amplitude visible again, not dialogLayout.
     */
    public void volume(int countdown) {
        if (mDialog != null && mDialog.isShowing()) {
            ViewUtil.setGone(dialogLayout);
            ViewUtil.setGone(amplitude);
            mCountdown.setVisibility(View.VISIBLE);
            mCountdown.setText(String.valueOf(countdown));
        }
    }

}
