/*
 * Plays one voice clip per button, shows its length in minutes and seconds, and animates a level
 * icon while it plays. A Resource is set through one of the setAXTResource methods. A tap runs
 * togglePlay, which plays a local file or first downloads it, then plays it through AudioUtil. The
 * static isPlaying flag and playingSessionId are shared by every button, and each button's
 * isPlaying() compares its own currentPlayingId with that session. PlayRunner polls playback and
 * posts ControlVoiceAnimationEvent on the event bus, which every attached button receives in
 * onEvent.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.IOUtil;
import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.android.lib.view.ProgressHUD;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.event.ControlVoiceAnimationEvent;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.manager.ResourceManager;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.service.retrofitservice.helper.LoadResourceHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoicePlayerButton extends LinearLayout {

    /*
     * 控制气泡的宽度
     */
    private final static int TIME_MIN = 5;    //小于等于5s气泡宽度为最小，最小为MIN_WIDTH
    private final static int TIME_MAX = 30;   //大于30s气泡宽度为最大，最大为MAX_WIDTH，介于两者之间气泡宽度为MIDDLE_WIDTH
    private final static int MAX_WIDTH = UnitUtil.dip2px(160f);    // 最大为160dp
    private final static int MIDDLE_WIDTH = UnitUtil.dip2px(120f);    //中间为120dp
    private final static int MIN_WIDTH = UnitUtil.dip2px(80f);    //最小为80dp

    private final static int HEIGHT = LayoutParams.WRAP_CONTENT;
    protected static final int ZERO = 0;

    private final static String SECOND = "″";
    private final static String MINUTE = "′";
    private static final String EMPTY = " ";
    /**
     * SIXTEEN holds 60 and serves as the seconds-per-minute divisor in getVoiceDurationText.
     */
    private final static int SIXTEEN = 60;
    /**
     * TWENTY_FIVE scales PlayRunner's step of 1 to 4 into icon levels of 25 to 100.
     */
    private final static int TWENTY_FIVE = 25;
    /**
     * Shared by all instances: it is true while any button's clip is playing, and it is cleared by
     * stop and by PlayRunner once playback ends.
     */
    protected static boolean isPlaying = false;
    /**
     * The id of the current playback across all instances; a button counts as playing when its
     * currentPlayingId equals this value.
     */
    protected static long playingSessionId;

    /**
     * Milliseconds before the download progress dialog closes itself, which is 10 seconds.
     */
    public final static long TIME_OUT = 10000;
    protected Context context;
    protected Resource resource;
    protected View voicePlayerIconLevel;
    protected TextView voiceDurationTime;
    protected FrameLayout voicePlayerFrameLayout;
    protected String voiceDurationStr;

    protected View layout;
    private Runnable runnable;
    /**
     * This button's own playback id, taken from a path hash and compared with playingSessionId by
     * isPlaying().
     */
    private long currentPlayingId;
    private ProgressHUD progressDialog;


    public VoicePlayerButton(Context context) {
        this(context, null);
    }

    public VoicePlayerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePlayerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Inflates the layout and finds the views, with the frame layout as the tap target. Passing
     * null to setAXTResource resets the icon and blanks the duration text without setting a
     * resource.
     */
    protected void init() {
        layout = getLayoutById(R.layout.voice_player_button_for_teacher);
        voiceDurationTime = (TextView) layout.findViewById(R.id.voice_duration_time);
        voicePlayerIconLevel = layout.findViewById(R.id.voice_player_icon_level);
        voicePlayerFrameLayout = (FrameLayout) layout.findViewById(R.id.voice_player_frame_layout);
        setAXTResource(null);
        voicePlayerFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    protected View getLayoutById(int resourceId) {
        return LayoutInflater.from(context).inflate(resourceId, this);
    }

    public void setAXTResource(Resource resource) {
        int time = ZERO;

        // The icon resets only if this button is not the one playing, so rebinding a playing
        // button keeps its animation.
        if (!isPlaying()) {
            setIconLevel(ZERO);
        }

        // voiceDurationTime can be null because a subclass may not assign it, as
        // VoicePlayerWithProgressbar's init does not.
        if (voiceDurationTime != null) {
            voiceDurationTime.setText(EMPTY);
        }

        // On a null or illegal resource the method returns after clearing, and any earlier value
        // of this.resource stays in place.
        if (resource == null || !resource.isResourceLegal(resource)) {
            return;
        }

        // A missing meta map or a missing or non-numeric audioDuration leaves time at 0, which
        // displays as 0″.
        try {
            if (resource != null && resource.getModelMeta() != null) {
                time = Integer.parseInt(resource.getModelMeta().get("audioDuration"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.resource = resource;
        if (voiceDurationTime != null) {
            voiceDurationTime.setText(getVoiceDurationText(time));
        }
    }

    /**
     * Reuses the stored Resource whose files map has origin equal to url. Otherwise it makes one
     * that holds the url, the given duration and a random id.
     */
    public void setAXTResource(String url, String voiceDuration) {
        this.voiceDurationStr = voiceDuration;
        setInitTime();
        Map<String, String> mapFile = new HashMap<String, String>();
        mapFile.put("origin", url);

        Resource rs;
        if (ResourceManager.getInstance().queryFirstEq("files", mapFile) != null) {
            rs = ResourceManager.getInstance().queryFirstEq("files", mapFile);
        } else {
            rs = new Resource();
            HashMap<String, String> meta = new HashMap<String, String>();
            meta.put("audioDuration", voiceDuration);
            rs.setFiles(mapFile);
            rs.setMeta(meta);
            rs.setId(AxtUtil.getRandomUUID());
        }
        setAXTResource(rs);

        // Ties the button to its local path hash, the same id play() sets from a path; with no
        // path the id is 0.
        if(rs.getPathInfo() != null){
            currentPlayingId = rs.getPathInfo().hashCode();
        } else {
            currentPlayingId = 0;
        }
    }

    public void setAXTResourceByPath(String path, String voiceDuration) {
        this.voiceDurationStr = voiceDuration;
        // The id is set before setAXTResource so that its isPlaying() check recognizes this path
        // when it is already playing.
        currentPlayingId = path.hashCode();
        setInitTime();
        Resource rs = new Resource();
        HashMap<String, String> meta = new HashMap<String, String>();
        meta.put("audioDuration", voiceDuration);
        rs.setMeta(meta);
        rs.setPathInfo(path);
        rs.setId(AxtUtil.getRandomUUID());
        setAXTResource(rs);
    }

    /**
     * Splits seconds into minutes and seconds and drops the minute part when it is zero; for
     * example, 75 gives 1′15″ and 45 gives 45″.
     */
    private String getVoiceDurationText(int time) {
        StringBuilder sb = new StringBuilder();
        int minute = time / SIXTEEN;
        int second = time % SIXTEEN;
        if (minute > ZERO) {
            sb.append(minute + MINUTE);
        }
        sb.append(second + SECOND);
        return sb.toString();
    }

    /**
     * The static field of the same name is a separate, app-wide flag; this method compares this
     * button's id with the shared session.
     */
    public boolean isPlaying() {
        return currentPlayingId == playingSessionId;
    }

    protected void setIconLevel(int level) {
        voicePlayerIconLevel.getBackground().setLevel(level);
    }

    /**
     * When any clip is playing, it is stopped first, and this button then starts its own clip
     * unless the stopped session is its own path, so tapping a second button switches playback.
     * With nothing playing, an ACTION_LISTENED_VOICE broadcast goes out before playback starts.
     */
    public void togglePlay() {
        if (isPlaying) {
            stop();
            if (resource != null && resource.getPathInfo() != null && playingSessionId == resource.getPathInfo().hashCode()) {
                stop();
            } else {
                tryPlay();
            }
        } else {
            Intent intent = new Intent();
            intent.setAction("ACTION_LISTENED_VOICE");
            context.sendBroadcast(intent);
            tryPlay();
        }
    }

    /**
     * Clears the shared flag, stops AudioUtil, runs the stopHandler hook and resets the icon;
     * VoicePlayerWithProgressbar replaces this to pause instead.
     */
    public synchronized void stop() {
        isPlaying = false;
        AudioUtil.getInstance().playStop();
        stopHandler();
        setIconLevel(ZERO);
    }

    private synchronized void tryPlay() {
        // There is nothing to play or fetch when the files map, the local path and the origin key
        // are all absent.
        if (resource == null || (resource.getFiles() == null && StringUtils.isEmpty(resource.getPathInfo()) && Validator.isEmpty(resource.getPhotoOfOriginKey()))) {
            DialogUtil.showAlert(context.getString(R.string.information), context.getString(R.string.player_button_resource_is_null));
            return;
        }
        File pathInfo = null;
        boolean isFileDownload = false;
        // Local playback needs the path to name an existing regular file; any other case goes to
        // download.
        if (!Validator.isEmpty(resource.getPathInfo())) {
            pathInfo = new File(resource.getPathInfo());
            if (pathInfo.exists() && pathInfo.isFile()) {
                isFileDownload = true;
            }
        }
        if (isFileDownload) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // When the music volume is zero, a toast hints at the volume; a NoClassDefFoundError
            // from showing it is ignored, so playback still starts.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                try {
                    AxtDialogUtil.showToastWithImage(R.drawable.bkg_soundsmall);
                } catch (NoClassDefFoundError e) {
                }
            }
            play(pathInfo.getAbsolutePath());
        } else {
            downloadVoice();
        }
    }

    /**
     * Downloads the clip by its origin key into voice_temp under the app data path, naming the
     * file by resource id. A progress dialog shows meanwhile and closes itself after TIME_OUT with
     * a failure toast.
     */
    private synchronized void downloadVoice() {
        String dir = CommonApplication.getAppDataPath() + File.separator + "voice_temp";
        IOUtil.makedirs(dir);
        final File file = new File(dir + File.separator + resource.getId());
        showProgressDialogCancelByTimeout(context.getString(R.string.loading_please_wait), TIME_OUT, true, context.getString(R.string.player_button_download_fail));
        LoadResourceHelper.getLoadResourceApiService().loadVoice(resource.getPhotoOfOriginKey()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgressDialog();
                if (response.body() == null) {
                    AxtDialogUtil.showErrorToastWithImage(context.getString(R.string.player_button_download_fail));
                    return;
                }
                boolean success = IOUtil.writeToFile(file, response.body().byteStream());
                if (success) {
                    // After saving, tryPlay runs again: it plays the file if the resource now has
                    // a path to an existing file, and otherwise starts another download.
                    Resource.saveAXTResourceWithFile(resource, file);
                    tryPlay();
                } else
                    AxtDialogUtil.showErrorToastWithImage(context.getString(R.string.player_button_download_fail));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressDialog();
                AxtDialogUtil.showErrorToastWithImage(context.getString(R.string.player_button_download_fail));
            }
        });
    }

    /**
     * KEY_VOICE_PATH records which clip was last started; VoicePlayerWithProgressbar reads it to
     * choose pause and resume over a restart.
     */
    protected void savePath() {
        KeyValueCacheManager.getInstance().saveKeyAndValue("KEY_VOICE_PATH", resource.getPathInfo());
    }

    /**
     * Marks this button as current and stores AudioUtil's session id, then runs startHandler and
     * starts the PlayRunner loop after 500 ms.
     */
    public void play(String voicePath) {
        currentPlayingId = voicePath.hashCode();
        isPlaying = true;
        playingSessionId = AudioUtil.getInstance().playStart(voicePath);
        startHandler();
        voicePlayerIconLevel.postDelayed(new PlayRunner(playingSessionId), 500);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach lets onEvent receive animation levels, and detaching undoes it.
        CommonApplication.getEventBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CommonApplication.getEventBus().unregister(this);
        // Playback stops on detach only when this button owns the session and AudioUtil still
        // reports it as playing.
        if (isPlaying() && AudioUtil.getInstance().isPlaying(playingSessionId)) {
            AudioUtil.getInstance().playStop();
        }
        setIconLevel(0);
    }

    /**
     * Picks a bubble width from the duration in seconds: 0 to 5 gives MIN_WIDTH, up to 30 gives
     * MIDDLE_WIDTH, and above 30 gives MAX_WIDTH. A negative time fails the first test and gets
     * MIDDLE_WIDTH.
     */
    public LayoutParams setBubbleParamsFromTime(int time) {
        int bubbleWidth;
        if (time >= 0 && time <= TIME_MIN) {
            bubbleWidth = MIN_WIDTH;
        } else if (time <= TIME_MAX) {
            bubbleWidth = MIDDLE_WIDTH;
        } else {
            bubbleWidth = MAX_WIDTH;
        }
        return new LayoutParams(bubbleWidth, HEIGHT);
    }

    /**
     * Every attached button receives each event, but only the one whose id matches the session
     * takes the level; the others reset to 0.
     */
    public void onEvent(ControlVoiceAnimationEvent controlVoiceAnimationEvent) {
        if (isPlaying()) {
            setIconLevel(controlVoiceAnimationEvent.getLevel());
            Log.e("playing--", resource.getPathInfo());
        } else {
            setIconLevel(ZERO);
        }
    }

    /**
     * The ProgressHUD is created once and reused, so the message takes effect only on the first
     * call.
     */
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = ProgressHUD.getProgress(context, message, true, false, 1, null);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public synchronized void showProgressDialogCancelByTimeout(String message, long timeout, final boolean isShowToast, final String toastMsg) {
        showProgressDialog(message);
        // Removing the earlier runnable keeps only the latest timeout pending.
        removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                // The toast and dismissal happen only if the dialog is still open when the timeout
                // fires.
                if (progressDialog.isShowing()) {
                    if (isShowToast) {
                        AxtDialogUtil.showErrorToastWithImage(toastMsg);
                    }
                    hideProgressDialog();
                }
            }
        };
        postDelayed(runnable, timeout);
    }

    /**
     * These empty hooks are called by play, stop and the url setter; VoicePlayerWithProgressbar
     * fills them in to drive its progress bar.
     */
    public void setInitTime() {

    }

    public void startHandler() {

    }

    public void stopHandler() {

    }

    /**
     * Polls AudioUtil every 300 ms on the app handler, with step cycling 2, 3, 4, 1, so the levels
     * run 50, 75, 100, 25 and repeat. Once playback ends, it clears the shared flag, posts level 0
     * and stops reposting.
     */
    protected static class PlayRunner implements Runnable {

        private int playingSessionId;
        int step = 1;

        PlayRunner(long playingSessionId) {
            this.playingSessionId = (int) playingSessionId;
        }

        @Override
        public void run() {
            boolean playing = AudioUtil.getInstance().isPlaying(playingSessionId);
            if (!playing) {
                isPlaying = false;
                CommonApplication.getEventBus()
                        .post(new ControlVoiceAnimationEvent(playingSessionId, 0));
            } else {
                step = step % 4;
                step++;
                CommonApplication.getEventBus()
                        .post(new ControlVoiceAnimationEvent(playingSessionId, step * TWENTY_FIVE));
                AxtApplication.getHandler().postDelayed(this, 300);
            }
        }
    }

}
