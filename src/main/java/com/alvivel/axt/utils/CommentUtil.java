/*
 * Builds and shows a full-screen popup for writing a comment either as typed text or as a voice
 * clip recorded while the finger is held down, and sends the result as a CommentNeedToBeSentEvent
 * on the application event bus. showPostCommentControl inflates the layout, wires the listeners
 * for keyboard/voice switching, send and @, and creates a RecordStatusManager that holds the
 * recording state, the hint UI and the event building. While the voice layout is visible, the
 * popup's touch interceptor passes raw touches to that manager. setSendComment registers this
 * object for the next such event, which onEvent hands to the callback after unregistering.
 */
package com.alvivel.axt.utils;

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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.alvivel.axt.event.CommentNeedToBeSentEvent;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.teacher.model.CommentV2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentUtil {
    /**
     * Static, so it is shared by all instances: each showPostCommentControl call replaces it with
     * the newest popup's animation, and startRecord and stopRecord drive whichever animation was
     * set last.
     */
    private static AnimationDrawable animationDrawable;

    /**
     * Shortcut for a plain new comment: no reply target, not a quit-class comment, and a null
     * handler, so the @ button is hidden.
     */
    public void showPostCommentControl(MainFrameActivity activity, View parent, int position, Object targetStamp) {
        showPostCommentControl(activity, parent, false, null, false, position, targetStamp, null);
    }

    /**
     * Every view, listener and RecordStatusManager is created fresh on each call, so each popup
     * has its own recording path and state. Any exception during setup is printed and the method
     * returns. When isReplyOrAt is true, comment must be non-null because its commenter is read
     * for the hint.
     */
    public void showPostCommentControl(final MainFrameActivity activity, View parent, boolean isReplyOrAt, Comment comment, boolean isQuitClazzComment, final int position, final Object targetStamp, HandleJumpToAt handleJumpToAt) {
        final Context context = CommonApplication.getContext();
        try {
            final PopupWindow window = new PopupWindow(context);

            // Wrapper that centres the inflated control and becomes the popup's content view.
            LinearLayout layout = new LinearLayout(context);

            LinearLayout postCommentLayout = (LinearLayout) View.inflate(context, R.layout.control_post_comment, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            layout.addView(postCommentLayout, params);
            layout.setGravity(Gravity.CENTER);

            final RelativeLayout layout_empty = (RelativeLayout) postCommentLayout.findViewById(R.id.top_area_layout);
            final LinearLayout voice_layout = (LinearLayout) postCommentLayout.findViewById(R.id.voice_layout);
            final LinearLayout keyboard_layout = (LinearLayout) postCommentLayout.findViewById(R.id.keyboard_layout);
            final TextView switchToKeyboardView = (TextView) postCommentLayout.findViewById(R.id.switch_to_keyboard);
            final TextView switchToVoiceView = (TextView) postCommentLayout.findViewById(R.id.switch_to_voice);
            final TextView voiceButton = (TextView) postCommentLayout.findViewById(R.id.voice_button);
            final EditText comment_text = (EditText) postCommentLayout.findViewById(R.id.comment_text);
            final TextView sendCommentView = (TextView) postCommentLayout.findViewById(R.id.send_comment);
            final TextView voiceRecordHintView = (TextView) postCommentLayout.findViewById(R.id.voice_record_hint);
            final ImageView voiceRecordAmplitudeView = (ImageView) postCommentLayout.findViewById(R.id.voice_record_amplitude);
            // The image resource is set first so that getDrawable returns the animation drawable
            // the cast below needs; the static field then points at this popup's animation.
            voiceRecordAmplitudeView.setImageResource(R.drawable.voice_record_anim);
            animationDrawable = (AnimationDrawable) voiceRecordAmplitudeView.getDrawable();
            // The DTO keeps position, target stamp, reply comment and flags for every event this
            // popup sends later; commentv2 is always null here.
            final RecordStatusManager recordStatusManager = new RecordStatusManager(window, voiceButton, voiceRecordHintView, voiceRecordAmplitudeView, new RecordStatusDTO(position, targetStamp, comment, null, isQuitClazzComment, isReplyOrAt));

            final ImageButton button = (ImageButton) postCommentLayout.findViewById(R.id.icon_text_at);

            // The @ button is shown only when a handler is given, so its click listener runs only
            // when there is a handler to call.
            if (null == handleJumpToAt) {
                ViewUtil.setGone(button);
            } else {
                ViewUtil.setVisible(button);
            }

            // The hint is "reply" plus the commenter's display name only for a reply to a comment
            // that has a commenter and is not a quit-class comment; every other case gets the
            // generic prompt.
            if (isReplyOrAt) {
                if (comment.getCommenter() == null || isQuitClazzComment) {
                    comment_text.setHint(context.getString(R.string.please_add_comment));
                } else {
                    comment_text.setHint(context.getString(R.string.reply) + comment.getDisplayCommenterName());
                }
            } else {
                comment_text.setHint(context.getString(R.string.please_add_comment));
            }

            // The popup always opens in keyboard mode with the voice hints cleared.
            keyboard_layout.setVisibility(View.VISIBLE);
            voice_layout.setVisibility(View.GONE);
            AxtUtil.getLayoutHeight(keyboard_layout);
            recordStatusManager.setHintType(RecordHintType.none);

            // A tap on the empty top area hides the keyboard and closes the popup without posting,
            // which acts as a cancel.
            layout_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = Os.getInputMethodManager(Utils.getApp());
                    imm.hideSoftInputFromWindow(comment_text.getWindowToken(), 0); //强制隐藏键盘
                    window.dismiss();
                }
            });

            comment_text.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-up of Enter sends, so one press cannot post twice. With empty
                    // text, false is returned and the key passes through unhandled.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                        if (Validator.isEmpty(comment_text.getText().toString())) {
                            return false;
                        }
                        InputMethodManager imm = Os.getInputMethodManager(Utils.getApp());
                        imm.hideSoftInputFromWindow(comment_text.getWindowToken(), 0); //强制隐藏键盘
                        // postTextComment posts the event and dismisses the popup, so nothing else
                        // is needed after this call.
                        recordStatusManager.postTextComment(comment_text.getText().toString());
                        return true;
                    }
                    return false;
                }
            });

            // Voice mode needs RECORD_AUDIO. With an activity, RxPermissions asks for it and the
            // layout switches only after a grant; a denial shows a toast and stays in keyboard
            // mode. With no activity, the switch happens at once. Each path stops any playback,
            // clears the hints and hides the keyboard.
            View.OnClickListener voiceSwitchListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != activity) {
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        rxPermissions
                                .request(Manifest.permission.RECORD_AUDIO)
                                .subscribe(granted -> {
                                    if (granted) {
                                        keyboard_layout.setVisibility(View.GONE);
                                        voice_layout.setVisibility(View.VISIBLE);
                                        //修改状态
                                        AudioUtil.getInstance().playStop();
                                        AxtUtil.getLayoutHeight(voice_layout);
                                        recordStatusManager.setHintType(RecordHintType.none);
                                        InputMethodManager imm = Os.getInputMethodManager(Utils.getApp());
                                        imm.hideSoftInputFromWindow(comment_text.getWindowToken(), 0); //强制隐藏键盘
                                    } else {
                                        // Oups permission denied
                                        DialogUtil.showToast(AxtApplication.getInstance().getString(R.string.permission_not_granted));
                                    }
                                });

                    } else {
                        keyboard_layout.setVisibility(View.GONE);
                        voice_layout.setVisibility(View.VISIBLE);
                        //修改状态
                        AudioUtil.getInstance().playStop();
                        AxtUtil.getLayoutHeight(voice_layout);
                        recordStatusManager.setHintType(RecordHintType.none);
                        InputMethodManager imm = Os.getInputMethodManager(Utils.getApp());
                        imm.hideSoftInputFromWindow(comment_text.getWindowToken(), 0); //强制隐藏键盘
                    }

                }
            };

            switchToVoiceView.setOnClickListener(voiceSwitchListener);

            // Switching back to the keyboard requests focus on the text field before
            // showSoftInput, because the keyboard opens for the focused view.
            switchToKeyboardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyboard_layout.setVisibility(View.VISIBLE);
                    voice_layout.setVisibility(View.GONE);
                    //修改状态
                    AxtUtil.getLayoutHeight(keyboard_layout);
                    recordStatusManager.setHintType(RecordHintType.none);
                    comment_text.requestFocus();
                    //开启软键盘
                    InputMethodManager imm = Os.getInputMethodManager(Utils.getApp());
                    imm.showSoftInput(comment_text, 0);
                }
            });

            sendCommentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text ends the click without posting. Otherwise the keyboard is hidden
                    // and the text goes to postTextComment, which also closes the popup.
                    ViewUtil.preventViewMultipleClick(v, 1000);
                    if (Validator.isEmpty(comment_text.getText().toString())) {
                        return;
                    }
                    InputMethodManager imm = Os.getInputMethodManager(Utils.getApp());
                    imm.hideSoftInputFromWindow(comment_text.getWindowToken(), 0); //强制隐藏键盘
                    recordStatusManager.postTextComment(comment_text.getText().toString());
                }
            });

            // Calls the caller's @ handler and then closes the popup; the button is visible only
            // when a handler was given.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleJumpToAt.jumpToAt();
                    window.dismiss();
                }
            });


            // The interceptor sees every touch on the popup but always returns false, so the
            // normal click listeners still get their events. It does work only in voice mode,
            // where it forwards touches to fingerMove.
            window.setTouchInterceptor(new View.OnTouchListener() {

                //update ui with fingers move around
                long lastTimeOfDownEvent = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (keyboard_layout.getVisibility() == View.VISIBLE) {
                        return false;
                    }

                    // A down within 500 ms of the last accepted down is dropped before fingerMove,
                    // so it cannot start a second recording. Example: accepted down at 1000 ms,
                    // next down at 1300 ms, difference 300, dropped. Only accepted downs update
                    // the timestamp.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //勿连续处理两次相邻的down事件
                        if (SystemClock.elapsedRealtime() - lastTimeOfDownEvent < 500) {
                            return false;
                        }

                        lastTimeOfDownEvent = SystemClock.elapsedRealtime();
                    }

                    recordStatusManager.fingerMove(event);

                    return false;
                }
            });

            // 设置PopupWindow外部区域是否可触摸
            window.setOutsideTouchable(false);
            // The popup is focusable so the EditText can get keyboard input. INPUT_METHOD_NEEDED
            // and ADJUST_RESIZE let the keyboard shrink the popup so the input row stays above it.
            window.setFocusable(true);
            window.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            window.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            window.setContentView(layout);
            // A fully transparent background, so only the inflated control is painted over the
            // screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.showAtLocation(parent, Gravity.CENTER, 0, 0);

            // The keyboard is requested 100 ms after showAtLocation, which gives the popup window
            // time to attach before showSoftInput targets the field.
            comment_text.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //开启软键盘
                    InputMethodManager imm = Os.getInputMethodManager(Utils.getApp());
                    imm.showSoftInput(comment_text, 0);
                }
            }, 100);


            comment_text.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    if (window.isShowing() && Os.getInputMethodManager(Utils.getApp()).isActive()) {
                        if (keyboard_layout.getVisibility() == View.VISIBLE) {
                            keyboard_layout.getLocationOnScreen(location);
                        } else {
                            voice_layout.getLocationOnScreen(location);
                        }
                    }
                }
            }, 500);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public interface HandleJumpToAt {
        void jumpToAt();
    }

    public static final String CLAZZ_ID = "CLAZZ_ID";

    /**
     * Plain holder of the values setDataToEvent copies into each outgoing event; commentv2 is not
     * among the copied fields.
     */
    static class RecordStatusDTO {
        int position;
        Object stamp;
        Comment comment;
        CommentV2 commentv2;
        boolean isQuitClazzComment;
        boolean isReplyOrAt;

        public RecordStatusDTO(int position, Object stamp, Comment comment, CommentV2 commentv2, boolean isQuitClazzComment, boolean isReplyOrAt) {
            this.position = position;
            this.stamp = stamp;
            this.comment = comment;
            this.commentv2 = commentv2;
            this.isQuitClazzComment = isQuitClazzComment;
            this.isReplyOrAt = isReplyOrAt;
        }
    }

    /**
     * Non-static inner class that ties one popup's voice button, hint views and temporary file to
     * the recording state. currentHintType, set only through setHintType, drives all visible
     * feedback and the periodic ticker.
     */
    class RecordStatusManager {
        String recordedFilePath;
        String pressToRecord;
        String looseToSend;
        int textColorOnPress;
        int textColor;
        /**
         * Holds the elapsedRealtime value when recording started, not a length; the elapsed time
         * is the current clock minus this value.
         */
        long voiceDurationMs = 0;
        /**
         * In milliseconds, because it is divided by 1000 wherever it is shown as seconds.
         */
        long maxRecordDuration = AudioUtil.getInstance().getMaxRecordDuration();
        PopupWindow window;
        TextView voiceButton;
        TextView voiceRecordHint;
        View voiceRecordAmplitude;
        Rect voiceButtonRect = new Rect();
        boolean isRecording;
        Resources resource;
        Context context;
        String recordDurationHint;
        String maxDurationReached;
        RecordHintType currentHintType = RecordHintType.none;
        /**
         * tooShortHintTimestamp marks when the too-short hint appeared. tooShortValve is the
         * shortest clip in ms that is posted. tooShortHintDuration is how long the hint stays
         * before the ticker clears it.
         */
        long tooShortHintTimestamp = 0;
        long tooShortValve = 2000;
        long tooShortHintDuration = 2000;
        RecordStatusDTO recordStatusDTO;

        RecordStatusManager(PopupWindow window, final TextView voiceButton, final TextView voiceRecordHint, final View voiceRecordAmplitude, RecordStatusDTO recordStatusDTO) {
            this.window = window;
            context = CommonApplication.getContext();
            resource = context.getResources();
            // One path per manager, made unique by the creation time, so every recording in this
            // popup reuses the same file.
            recordedFilePath = CommonApplication.getAppDataPath() + File.separator + "voice_temp" + File.separator + "temp_voice_comment_" + System.currentTimeMillis() + ".amr";
            pressToRecord = resource.getString(R.string.comment_control_press_to_record);
            looseToSend = resource.getString(R.string.comment_control_loose_to_send);
            textColorOnPress = resource.getColor(R.color.white);
            textColor = resource.getColor(R.color.text);

            this.voiceButton = voiceButton;
            this.voiceRecordHint = voiceRecordHint;
            this.voiceRecordAmplitude = voiceRecordAmplitude;
            this.recordStatusDTO = recordStatusDTO;

            recordDurationHint = resource.getString(R.string.comment_control_record_duration_hint);
            maxDurationReached = resource.getString(R.string.comment_control_max_duration_reached);

            // A 500 ms ticker that reposts itself on every run. It clears the too-short hint once
            // it has shown for more than 2000 ms, updates the elapsed/max seconds text while
            // recording, and stops and posts the clip automatically once the maximum is passed.
            voiceRecordHint.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentHintType == RecordHintType.tooShortVoice && SystemClock.elapsedRealtime() - tooShortHintTimestamp > tooShortHintDuration) {
                        setHintType(RecordHintType.none);
                    }

                    if (currentHintType == RecordHintType.releaseToPost) {
                        // Example: recording started at 10000 ms and the clock is now 13700 ms, so
                        // 3700 ms have elapsed, shown as 3 seconds.
                        long currentDurationMs = SystemClock.elapsedRealtime() - voiceDurationMs;

                        String text;

                        //reach max duration
                        if (currentDurationMs > maxRecordDuration) {
                            // Past the limit, the posted length is clamped to the maximum. If the
                            // maximum were 60000 ms and 60400 ms had elapsed, 60 seconds would be
                            // posted, and the text would be maxDurationReached followed by 60 of
                            // 60.
                            long truncatedCurrentDuration = maxRecordDuration;
                            text = maxDurationReached + recordDurationHint.replace("{currentDuration}", String.valueOf(truncatedCurrentDuration / 1000)).replace("{maxDuration}", String.valueOf(maxRecordDuration / 1000));
                            // The hint is reset and isRecording is cleared before posting, so the
                            // finger's later ACTION_UP returns early and does not stop or post a
                            // second time.
                            setHintType(RecordHintType.none);
                            stopRecord();
                            isRecording = false;
                            postVoiceComment(truncatedCurrentDuration);
                        } else {
                            // The numbers appear only if the string resource contains the
                            // {currentDuration} and {maxDuration} placeholders; the integer
                            // division truncates, so 3700 ms shows as 3.
                            text = recordDurationHint.replace("{currentDuration}", String.valueOf(currentDurationMs / 1000)).replace("{maxDuration}", String.valueOf(maxRecordDuration / 1000));
                        }

                        voiceRecordHint.setText(text);
                    }

                    AudioUtil.getInstance().getRecorderAmplitudeLevel(100);


                    voiceRecordHint.postDelayed(this, 500L);
                }
            }, 500L);
        }

        /**
         * The button's global visible rect is recomputed on every event and compared with the
         * event's coordinates. isRecording gates moves, ups and cancels, so only a gesture that
         * began inside the button has any effect.
         */
        void fingerMove(MotionEvent event) {
            voiceButton.getGlobalVisibleRect(voiceButtonRect);
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://手指按下

                    // Recording starts only for a down inside the button. A down elsewhere leaves
                    // isRecording false, so the rest of that gesture is ignored.
                    if (voiceButtonRect.contains(x, y)) {//手指在按钮内部
                        isRecording = true;
                        voiceDurationMs = SystemClock.elapsedRealtime();
                        setHintType(RecordHintType.releaseToPost);
                        startRecord();
                    }

                    break;
                case MotionEvent.ACTION_MOVE://手指移动
                    if (!isRecording) {
                        return;
                    }

                    // Moving into the cancel band switches the hint to releaseToCancel, and moving
                    // back restores releaseToPost. Recording continues in both states.
                    if (isInCancelArea(voiceButtonRect, x, y)) {//手指移动到取消区域
                        setHintType(RecordHintType.releaseToCancel);
                    } else {
                        setHintType(RecordHintType.releaseToPost);
                    }
                    break;
                case MotionEvent.ACTION_UP://手指抬起
                    if (!isRecording) {
                        return;
                    }
                    // Recording is stopped before anything is decided, so the file is complete
                    // when postVoiceComment checks its size.
                    setHintType(RecordHintType.none);
                    stopRecord();

                    // A release in the cancel band only stops the recording; nothing is posted.
                    if (isInCancelArea(voiceButtonRect, x, y)) {//手指移动到取消区域

                    } else {
                        // Example: a release 1500 ms after the start is under 2000, so the
                        // too-short hint shows and nothing is posted; a release at 2500 ms posts
                        // 2500 ms, sent as 2 seconds.
                        if (SystemClock.elapsedRealtime() - voiceDurationMs < tooShortValve) {
                            setHintType(RecordHintType.tooShortVoice);
                        } else {
                            long currentDurationMs = SystemClock.elapsedRealtime() - voiceDurationMs;
                            postVoiceComment(currentDurationMs);
                        }
                    }

                    isRecording = false;
                    break;

                // A cancelled gesture stops and discards the recording, like a release in the
                // cancel band.
                case MotionEvent.ACTION_CANCEL:
                    if (!isRecording) {
                        return;
                    }
                    setHintType(RecordHintType.none);
                    stopRecord();
                    isRecording = false;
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
         * The cancel band is every point more than 70 dp above the button's top edge; x is
         * ignored. Example: with the top at 1500 px and 70 dp equal to 210 px, any y below 1290
         * cancels.
         */
        boolean isInCancelArea(Rect rect, int x, int y) {
            if (null == rect) {
                return false;
            }

            return rect.top - UnitUtil.dip2px(70f) > y;
        }

        /**
         * Each case sets the button's text, colour and background, and the hint's visibility,
         * level and text. currentHintType is updated last, so the ticker sees the new state on its
         * next run.
         */
        void setHintType(RecordHintType type) {
            switch (type) {
                case none: {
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
                case releaseToCancel: {
                    voiceButton.getBackground().setLevel(0);
                    voiceButton.setText(pressToRecord);
                    voiceButton.setTextColor(textColor);
                    voiceButton.setBackgroundResource(R.drawable.rectangle_border_1px_gray_round_5dip_white);
                    voiceRecordHint.setVisibility(View.VISIBLE);
                    voiceRecordHint.getBackground().setLevel(1);
                    voiceRecordHint.setText("");
                    voiceRecordAmplitude.setVisibility(View.GONE);
                    break;
                }

                // The hint text is left as it is here because the ticker fills in the elapsed
                // seconds every 500 ms.
                case releaseToPost: {
                    voiceButton.getBackground().setLevel(1);
                    voiceButton.setText(looseToSend);
                    voiceButton.setTextColor(textColorOnPress);
                    voiceButton.setBackgroundResource(R.drawable.rectangle_border_1px_gray_round_5dip_gray);
                    voiceRecordHint.setVisibility(View.VISIBLE);
                    voiceRecordHint.getBackground().setLevel(0);

                    voiceRecordAmplitude.setVisibility(View.VISIBLE);
                    break;
                }
                case tooShortVoice: {
                    // The ticker counts from this timestamp before it switches back to none.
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
                }
            }

            currentHintType = type;
        }

        /**
         * Unicode emojis are replaced through EmojiMapUtil before sending, and the popup is
         * dismissed after posting, so one popup sends at most one text comment.
         */
        void postTextComment(String text) {
            CommentNeedToBeSentEvent event = new CommentNeedToBeSentEvent();
            event.setVoice(false);
            //去除Unicode emoji表情
            event.setText(EmojiMapUtil.replaceUnicodeEmojis(text));

            setDataToEvent(event, recordStatusDTO);


            CommonApplication.getEventBus().post(event);
            window.dismiss();
        }

        /**
         * The length becomes whole seconds by integer division, so 2999 ms is sent as 2. The event
         * is posted and the popup dismissed only when the recorded file passes the size check.
         */
        void postVoiceComment(long durationMs) {
            CommentNeedToBeSentEvent event = new CommentNeedToBeSentEvent();
            event.setVoice(true);
            setDataToEvent(event, recordStatusDTO);
            event.setVoiceDurationInSeconds(durationMs / 1000);
            event.setVoicePath(recordedFilePath);

            File file = new File(recordedFilePath);
            // A missing file or one under 2048 bytes is treated as a failed recording: a toast is
            // shown and the popup stays open.
            if (!file.exists() || file.length() < 2 * 1024) {
                DialogUtil.showToast(context.getString(R.string.error_message_record_audio_failed));
            } else {
                CommonApplication.getEventBus().post(event);
                window.dismiss();
                stopRecord();
            }
        }

        /**
         * Copies the snapshot taken when the popup opened into the event; commentv2 is not copied.
         */
        private void setDataToEvent(CommentNeedToBeSentEvent event, RecordStatusDTO recordStatusDTO) {
            event.setPosition(recordStatusDTO.position);
            event.setTargetStamp(recordStatusDTO.stamp);
            event.setReplayComment(recordStatusDTO.comment);
            event.setQuitClazzComment(recordStatusDTO.isQuitClazzComment);
            event.setReplyOrAt(recordStatusDTO.isReplyOrAt);
        }
    }

    /**
     * none is idle, releaseToPost is an active recording, releaseToCancel is an active recording
     * with the finger in the cancel band, and tooShortVoice follows a release under tooShortValve.
     */
    enum RecordHintType {
        none, releaseToCancel, releaseToPost, tooShortVoice
    }

    /**
     * Read only by onEvent; it is set together with the bus registration.
     */
    private SendComment sendComment;

    /**
     * Hands the comment the popup sends next to the caller instead of leaving it to the comment
     * views alone; the callback is dropped after that one comment.
     */
    public void setSendComment(SendComment sendComment) {
        this.sendComment = sendComment;
        if (!CommonApplication.getEventBus().isRegistered(this)) {
            CommonApplication.getEventBus().register(this);
        }
    }

    /**
     * Runs on the main thread. Because it unregisters first, only the first
     * CommentNeedToBeSentEvent posted on the bus after setSendComment reaches the callback,
     * whichever popup posted it. setSendComment must be called again before each later comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentNeedToBeSentEvent commentNeedToBeSentEvent) {
        CommonApplication.getEventBus().unregister(this);
        sendComment.sendComment(commentNeedToBeSentEvent);
    }

    /**
     * Receives the fully populated event that the popup would otherwise leave to the other bus
     * subscribers.
     */
    public interface SendComment {
        void sendComment(CommentNeedToBeSentEvent neededToBeSentEvent);
    }
}
