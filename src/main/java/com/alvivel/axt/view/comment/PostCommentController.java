/*
 * Shows a full-screen popup for writing a comment, either by typing or by holding a button to
 * record voice, and hands the result to the ICommentHandler through sendCommentV2.
 * showPostCommentControlV2 builds the popup and wires its listeners. It also creates a
 * RecordStatusManager, which owns the recording state, the hint UI and a 500 ms polling loop.
 * Touches on the popup reach the manager only while the voice layout is showing. The comment being
 * replied to, or a new empty CommentV2, is kept in currentComment and filled with text or a voice
 * resource before it is sent.
 */
package com.alvivel.axt.view.comment;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.android.utils.system.Os;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.teacher.model.CommentV2;
import com.alvivel.axt.teacher.model.VoiceResourceV2;
import com.alvivel.axt.utils.AxtUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class PostCommentController<T extends BaseCommentsViewV2.ICommentHandler> {
    /**
     * This is static, so it is shared by every controller and replaced each time a popup is shown.
     * startRecord and stopRecord act on the animation of the most recently shown popup.
     */
    private static AnimationDrawable animationDrawable;

    private T postCommentHandler;

    /**
     * Replaced at each show and changed in place by postTextComment and postVoiceComment before
     * being sent.
     */
    private CommentV2 currentComment;

    public PostCommentController(T postCommentHandler) {
        this.postCommentHandler = postCommentHandler;
    }

    /**
     * The anchor is used only to place the popup. A null activity skips the microphone permission
     * request. When hideReplyHint is set, the generic prompt replaces the reply-to-name hint.
     */
    public void showPostCommentControlV2(MainFrameActivity activity,
                                         View anchor,
                                         boolean isReply,
                                         CommentV2 replyCommentBean,
                                         boolean hideReplyHint) {
        currentComment = replyCommentBean;
        // A null replyCommentBean gives a fresh CommentV2, so the post methods always have an
        // object to fill.
        if(currentComment==null) currentComment = new CommentV2();
        final Context context = CommonApplication.getContext();
        // Any exception while building or showing the popup is printed and swallowed, and in that
        // case no popup appears.
        try {
            final PopupWindow window = new PopupWindow(context);
            LinearLayout windowLayout = new LinearLayout(context);
            LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.control_post_comment, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            windowLayout.addView(linearLayout, layoutParams);
            windowLayout.setGravity(Gravity.CENTER);

            RelativeLayout topAreaLayout = (RelativeLayout) linearLayout.findViewById(R.id.top_area_layout);
            final LinearLayout voiceLayout = (LinearLayout) linearLayout.findViewById(R.id.voice_layout);
            final LinearLayout keyboardLayout = (LinearLayout) linearLayout.findViewById(R.id.keyboard_layout);
            TextView switchToKeyboard = (TextView) linearLayout.findViewById(R.id.switch_to_keyboard);
            TextView switchToVoice = (TextView) linearLayout.findViewById(R.id.switch_to_voice);
            final TextView voiceButton = (TextView) linearLayout.findViewById(R.id.voice_button);
            final EditText commentText = (EditText) linearLayout.findViewById(R.id.comment_text);
            TextView sendComment = (TextView) linearLayout.findViewById(R.id.send_comment);

            final TextView voiceRecordHint = (TextView) linearLayout.findViewById(R.id.voice_record_hint);
            final ImageView voiceRecordAmplitude = (ImageView) linearLayout.findViewById(R.id.voice_record_amplitude);
            voiceRecordAmplitude.setImageResource(R.drawable.voice_record_anim);
            ImageButton atButton = (ImageButton) linearLayout.findViewById(R.id.icon_text_at);

            // The drawable set just above is cast to AnimationDrawable, so the resource must be an
            // animation list.
            animationDrawable = (AnimationDrawable) voiceRecordAmplitude.getDrawable();
            // The manager is created before the listeners that call it, and its constructor starts
            // the 500 ms hint loop at once.
            final RecordStatusManager recordStatusManager = new RecordStatusManager(window, voiceButton, voiceRecordHint, voiceRecordAmplitude);

            // With no handler the @ button is hidden, which also keeps its jumpToAt listener from
            // being tapped.
            if(postCommentHandler == null){
                ViewUtil.setGone(atButton);
            }else {
                ViewUtil.setVisible(atButton);
            }


            // When replying, the hint is the reply string joined directly to the reply user's name
            // with no separator. Otherwise it is the generic add-comment prompt.
            if (isReply && replyCommentBean != null) {
                String replyName = hideReplyHint ?
                        context.getString(R.string.please_add_comment)
                        : context.getString(R.string.reply) +  replyCommentBean.getReplyUserName();
                commentText.setHint(replyName);
            } else {
                commentText.setHint(context.getString(R.string.please_add_comment));
            }
            // The popup always opens in keyboard mode with no record hint.
            keyboardLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            AxtUtil.getLayoutHeight(keyboardLayout);
            recordStatusManager.setHintType(RecordHintType.none);
            // Tapping the area above the input hides the soft keyboard and closes the popup
            // without posting.
            topAreaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Os.getInputMethodManager(Utils.getApp()).hideSoftInputFromWindow(commentText.getWindowToken(), 0);
                    window.dismiss();
                }
            });
            commentText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-up of Enter posts. Empty text returns false so the key falls
                    // through to default handling.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                        if (Validator.isEmpty(commentText.getText().toString()))
                            return false;

                        Os.getInputMethodManager(Utils.getApp()).hideSoftInputFromWindow(commentText.getWindowToken(), 0);
                        recordStatusManager.postTextComment(commentText.getText().toString());
                        return true;
                    }
                    return false;
                }
            });

            switchToVoice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With an activity, RECORD_AUDIO is requested through RxPermissions. A refusal
                    // shows a toast and leaves keyboard mode in place. Without an activity, the
                    // switch happens at once without a request.
                    if(activity != null) {
                        RxPermissions permissions = new RxPermissions(activity);
                        permissions.request(Manifest.permission.RECORD_AUDIO)
                                .subscribe(granted -> {
                                    if (granted) {
                                        keyboardLayout.setVisibility(View.GONE);
                                        voiceLayout.setVisibility(View.VISIBLE);
                                        // Stops any audio that is playing before recording can
                                        // begin.
                                        AudioUtil.getInstance().playStop();
                                        AxtUtil.getLayoutHeight(voiceLayout);
                                        recordStatusManager.setHintType(RecordHintType.none);

                                        Os.getInputMethodManager(Utils.getApp()).hideSoftInputFromWindow(commentText.getWindowToken(), 0);
                                    } else {
                                        DialogUtil.showToast(AxtApplication.getInstance().getString(R.string.permission_not_granted));
                                    }
                                });
                    } else {
                        keyboardLayout.setVisibility(View.GONE);
                        voiceLayout.setVisibility(View.VISIBLE);
                        AudioUtil.getInstance().playStop();
                        AxtUtil.getLayoutHeight(voiceLayout);
                        recordStatusManager.setHintType(RecordHintType.none);

                        Os.getInputMethodManager(Utils.getApp()).hideSoftInputFromWindow(commentText.getWindowToken(), 0);
                    }
                }
            });


            // Switching back resets the hint, focuses the input and raises the soft keyboard.
            switchToKeyboard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    keyboardLayout.setVisibility(View.VISIBLE);
                    voiceLayout.setVisibility(View.GONE);
                    AxtUtil.getLayoutHeight(keyboardLayout);
                    recordStatusManager.setHintType(RecordHintType.none);

                    commentText.requestFocus();
                    Os.getInputMethodManager(Utils.getApp()).showSoftInput(commentText, 0);

                }
            });

            sendComment.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ViewUtil.preventViewMultipleClick(v, 1000);

                    // An empty input does nothing. Otherwise the keyboard is hidden and
                    // postTextComment sends and dismisses.
                    if (Validator.isEmpty(commentText.getText().toString())) {
                        return;
                    }
                    Os.getInputMethodManager(Utils.getApp()).hideSoftInputFromWindow(commentText.getWindowToken(), 0);
                    recordStatusManager.postTextComment(commentText.getText().toString());

                }
            });

            // The handler is not null here, because the button is visible only when a handler
            // exists. The popup closes after the jump.
            atButton.setOnClickListener((view)-> {
                    postCommentHandler.jumpToAt();
                    window.dismiss();
                }
            );

            // In keyboard mode every event passes through untouched. In voice mode an ACTION_DOWN
            // within 500 ms of the last accepted down is dropped and never reaches fingerMove. For
            // example, downs at 1000 and 1300 ms leave the second ignored, while a down at 1600 ms
            // is accepted because 600 ≥ 500. Returning false lets the popup still handle each
            // event.
            window.setTouchInterceptor(new View.OnTouchListener() {
                long lastTimeOfDownEvent = 0;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (keyboardLayout.getVisibility() == View.VISIBLE) {
                        return false;
                    }
                    boolean isConsumedTouchEvent = false;
                    if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (SystemClock.elapsedRealtime() - lastTimeOfDownEvent < 500) {
                            return isConsumedTouchEvent;
                        }
                        lastTimeOfDownEvent = SystemClock.elapsedRealtime();
                    }
                    recordStatusManager.fingerMove(event);
                    return false;
                }
            });

            window.setOutsideTouchable(false);
            // Focusable together with INPUT_METHOD_NEEDED and ADJUST_RESIZE lets the EditText take
            // input while the layout resizes above the keyboard. The zero color makes the
            // background transparent.
            window.setFocusable(true);
            window.setWidth(LayoutParams.MATCH_PARENT);
            window.setHeight(LayoutParams.MATCH_PARENT);
            window.setContentView(windowLayout);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            // The keyboard is requested 100 ms after the popup is shown, once the window is
            // attached.
            commentText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Os.getInputMethodManager(Utils.getApp()).showSoftInput(commentText, 0);
                }
            }, 100);

            // After 500 ms, and only while the popup shows and the input method is active, this
            // reads the screen position of whichever layout is visible.
            commentText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    if (window.isShowing() && Os.getInputMethodManager(Utils.getApp()).isActive()) {
                        if (keyboardLayout.getVisibility() == View.VISIBLE) {
                            keyboardLayout.getLocationOnScreen(location);
                        } else {
                            voiceLayout.getLocationOnScreen(location);
                        }

                    }
                }
            }, 500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created once per popup. Its fields are set at construction, so the strings, colors and
     * maximum duration are read a single time.
     */
    class RecordStatusManager {
        boolean isRecording;
        Context context = CommonApplication.getContext();
        Resources resources = context.getResources();
        /**
         * The file name is fixed when the manager is built, so each recording in one popup
         * overwrites the same .amr file, and a new popup gets a new name.
         */
        String recordedFilePath = CommonApplication.getAppDataPath() + File.separator + "voice_temp" + File.separator + "temp_voice_comment_" + System.currentTimeMillis() + ".amr";
        String pressToRecord = resources.getString(R.string.comment_control_press_to_record);
        String looseToSend = resources.getString(R.string.comment_control_loose_to_send);
        int textColorOnPress = resources.getColor(R.color.white);
        int textColor = resources.getColor(R.color.text);
        /**
         * Despite its name, this holds the elapsedRealtime at which recording started. Durations
         * are computed as now minus this value.
         */
        long voiceDurationMs = 0;
        long maxRecordDuration = AudioUtil.getInstance().getMaxRecordDuration();
        Rect voiceButtonRect = new Rect();
        String recordDurationHint = resources.getString(R.string.comment_control_record_duration_hint);
        String maxDurationReached = resources.getString(R.string.comment_control_max_duration_reached);

        RecordHintType currentHintType = RecordHintType.none;
        long tooShortHintTimestamp = 0;
        /**
         * Recordings shorter than 2000 ms are rejected with the too-short hint, which the poll
         * loop clears once 2000 ms have passed.
         */
        long tooShortValve = 2000L;
        long tooShortHintDuration = 2000L;

        PopupWindow window;
        TextView voiceButton;
        TextView voiceRecordHint;
        View voiceRecordAmplitude;

        RecordStatusManager(PopupWindow window, TextView voiceButton, TextView voiceRecordHint, View voiceRecordAmplitude) {

            this.window = window;
            this.voiceButton = voiceButton;
            this.voiceRecordHint = voiceRecordHint;
            this.voiceRecordAmplitude = voiceRecordAmplitude;

            // Reposts itself every 500 ms. Because of that step, a too-short hint is cleared
            // somewhere between 2.0 and 2.5 s after it was shown.
            voiceRecordHint.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (currentHintType == RecordHintType.tooShortVoice &&
                            SystemClock.elapsedRealtime() - tooShortHintTimestamp > tooShortHintDuration) {
                        setHintType(RecordHintType.none);
                    }

                    if (currentHintType == RecordHintType.releaseToPost) {
                        // With a start at 10000 ms and now at 25500 ms, the duration is 15500 ms
                        // and the hint shows 15, since integer division truncates. A maximum of
                        // 60000 ms shows as 60.
                        long recordDuration = SystemClock.elapsedRealtime() - voiceDurationMs;
                        String hint;
                        // Past the maximum, recording stops and is posted with the duration capped
                        // at the maximum. The hint text is written after setHintType(none) has
                        // already hidden the label.
                        if (recordDuration > maxRecordDuration) {
                            long durationInMs = maxRecordDuration;
                            hint = maxDurationReached + recordDurationHint
                                    .replace("{currentDuration}", String.valueOf(durationInMs / 1000))
                                    .replace("{maxDuration}", String.valueOf(maxRecordDuration / 1000));
                            setHintType(RecordHintType.none);
                            stopRecord();
                            postVoiceComment(durationInMs);
                        } else {
                            hint = recordDurationHint
                                    .replace("{currentDuration}", String.valueOf(recordDuration / 1000))
                                    .replace("{maxDuration}", String.valueOf(maxRecordDuration / 1000));
                        }
                        voiceRecordHint.setText(hint);
                    }
                    AudioUtil.getInstance().getRecorderAmplitudeLevel(100);
                    voiceRecordHint.postDelayed(this, 500);
                }
            }, 500);
        }

        /**
         * Compares the event's own coordinates with the button's global visible rectangle, which
         * is taken again on every event.
         */
        void fingerMove(MotionEvent event) {

            voiceButton.getGlobalVisibleRect(voiceButtonRect);

            int eventX = (int) event.getX();
            int eventY = (int) event.getY();
            switch (event.getAction()) {
                // Recording starts only when the press lands inside the button. A press elsewhere
                // leaves isRecording false, so the later move and up events are ignored.
                case MotionEvent.ACTION_DOWN:
                    if (voiceButtonRect.contains(eventX, eventY)) {
                        isRecording = true;
                        voiceDurationMs = SystemClock.elapsedRealtime();
                        setHintType(RecordHintType.releaseToPost);
                        startRecord();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isRecording)
                        return;
                    // Dragging above the cancel line switches to the cancel look, and moving back
                    // below it restores the post look.
                    if (isInCancelArea(voiceButtonRect, eventX, eventY)) {
                        setHintType(RecordHintType.releaseToCancel);
                    } else {
                        setHintType(RecordHintType.releaseToPost);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isRecording) {
                        return;
                    }
                    setHintType(RecordHintType.none);

                    // Recording always stops on release. Then the clip is discarded in the cancel
                    // area, rejected as too short under 2000 ms, or posted with its elapsed
                    // milliseconds.
                    stopRecord();
                    if (isInCancelArea(voiceButtonRect, eventX, eventY)) {
                        // released in the cancel area: the recording is discarded

                    } else {
                        if (SystemClock.elapsedRealtime() - voiceDurationMs < tooShortValve) {
                            setHintType(RecordHintType.tooShortVoice);
                        } else {
                            postVoiceComment(SystemClock.elapsedRealtime() - voiceDurationMs);
                        }
                    }
                    isRecording = false;
                    break;
                // A cancelled gesture stops recording without posting and resets the hint.
                case MotionEvent.ACTION_CANCEL:
                    if (isRecording) {
                        setHintType(RecordHintType.none);

                        stopRecord();
                        isRecording = false;
                    }
                    break;
            }
        }

        void startRecord() {
            AudioUtil.getInstance().recordStart(recordedFilePath);
            animationDrawable.start();
        }

        void stopRecord() {
            AudioUtil.getInstance().recordStop();
            animationDrawable.stop();
        }

        /**
         * Only the vertical position counts. With a button top at 1500 px and 70 dp converted to
         * 210 px, a touch is in the cancel area when y < 1290.
         */
        boolean isInCancelArea(Rect voiceButtonRect, int eventX, int eventY) {
            if(voiceButtonRect == null)   return false;
            return voiceButtonRect.top - UnitUtil.dip2px(70) > eventY;
        }

        /**
         * The hint label's background level selects its look: 0 while recording, 1 for cancel and
         * 2 for too short. The releaseToPost case leaves the hint text alone so the poll loop can
         * fill it. currentHintType is set last, so the loop sees the new state.
         */
        void setHintType(RecordHintType hintType) {
            switch (hintType) {
                case releaseToCancel:
                    voiceButton.getBackground().setLevel(0);
                    voiceButton.setText(pressToRecord);
                    voiceButton.setTextColor(textColor);
                    voiceButton.setBackgroundResource(R.drawable.rectangle_border_1px_gray_round_5dip_white);
                    voiceRecordHint.setVisibility(View.VISIBLE);
                    voiceRecordHint.getBackground().setLevel(1);
                    voiceRecordHint.setText("");

                    voiceRecordAmplitude.setVisibility(View.GONE);
                    break;
                case releaseToPost:
                    voiceButton.getBackground().setLevel(1);
                    voiceButton.setText(looseToSend);
                    voiceButton.setTextColor(textColorOnPress);
                    voiceButton.setBackgroundResource(R.drawable.rectangle_border_1px_gray_round_5dip_gray);
                    voiceRecordHint.setVisibility(View.VISIBLE);
                    voiceRecordHint.getBackground().setLevel(0);

                    voiceRecordAmplitude.setVisibility(View.VISIBLE);
                    break;
                case tooShortVoice:
                    // Records when the too-short hint appeared so the poll loop can clear it after
                    // tooShortHintDuration.
                    tooShortHintTimestamp = SystemClock.elapsedRealtime();
                    voiceButton.getBackground().setLevel(0);
                    voiceButton.setText(pressToRecord);
                    voiceButton.setTextColor(textColor);
                    voiceButton.setBackgroundResource(R.drawable.rectangle_border_1px_gray_round_5dip_white);
                    voiceRecordHint.setVisibility(View.VISIBLE);
                    voiceRecordHint.getBackground().setLevel(2);
                    voiceRecordHint.setText("");
                    voiceRecordAmplitude.setVisibility(View.GONE);
                    break;
                default:
                    voiceButton.getBackground().setLevel(0);
                    voiceButton.setText(pressToRecord);
                    voiceButton.setTextColor(textColor);
                    voiceButton.setBackgroundResource(R.drawable.rectangle_border_1px_gray_round_5dip_white);
                    voiceRecordHint.setVisibility(View.GONE);
                    voiceRecordHint.getBackground().setLevel(0);
                    voiceRecordHint.setText("");

                    voiceRecordAmplitude.setVisibility(View.GONE);
                    break;
            }
            currentHintType = hintType;
        }

        /**
         * Sets the text on currentComment, sends it only when a handler exists, and always closes
         * the popup.
         */
        void postTextComment(String commentText) {
            currentComment.setCommentText(commentText);
            if (postCommentHandler != null) postCommentHandler.sendCommentV2(currentComment);
            window.dismiss();
        }

        /**
         * The voice resource is attached to currentComment before the file is checked. A rejected
         * clip still leaves it set on the comment.
         */
        void postVoiceComment(long duration) {
            VoiceResourceV2 voiceResourceV2 = VoiceResourceV2.createLocalInstance();
            voiceResourceV2.setAudioDuration(duration/1000);
            voiceResourceV2.setLocalPath(recordedFilePath);
            currentComment.setVoiceResource(voiceResourceV2);
            File voiceFile = new File(recordedFilePath);
            // A missing file or one under 2048 bytes is rejected; the toast leaves the popup open.
            // The duration is stored in whole seconds, so 3,700 ms becomes 3.
            if (!voiceFile.exists() || voiceFile.length() < 2048) {
                DialogUtil.showToast(context.getString(R.string.error_message_record_audio_failed));
            } else {
                // On success the comment is sent, the popup closes and recording is stopped again.
                postCommentHandler.sendCommentV2(currentComment);
                window.dismiss();
                stopRecord();
            }
        }
    }

    /**
     * none is the idle look, and the poll loop acts only on tooShortVoice and releaseToPost.
     */
    enum RecordHintType {none, releaseToCancel, releaseToPost, tooShortVoice}
}
