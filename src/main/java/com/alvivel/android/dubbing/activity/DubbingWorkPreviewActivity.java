/*
 * Plays a recorded dubbing over its downloaded video and saves it as unreleased or publishes it.
 * The intent must carry the combined audio path and a VideoDownloadResult with a video, or the
 * screen finishes at once. A save or publish tap sets workStatus and calls saveOrPublishWork,
 * which asks for an upload URL, uploads the audio to S3 and keeps the returned key before
 * notifyUploadSuccess registers the work. After one successful upload, later attempts skip
 * straight to registration. Success posts a sticky DubbingWorkPublished and finishes with
 * RESULT_OK, while any failure hides the progress dialog and re-enables both buttons.
 */
package com.alvivel.android.dubbing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivel.android.commonlib.network.EmptyResponseObserver;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.commonlib.s3server.S3Helper;
import com.alvivel.android.dubbing.BaseDubbingMediaPlayerCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.databinding.ActivityDubbingWorkPreviewBinding;
import com.alvivel.android.dubbing.event.DubbingWorkPublished;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.UploadUrlModel;
import com.alvivel.android.library.util.MediaUtil;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class DubbingWorkPreviewActivity extends
    BaseDubbingMediaPlayerCompatActivity<ActivityDubbingWorkPreviewBinding> {

  protected String combinedAudioPath;
  protected VideoDownloadResult videoDownloadResult;
  /**
   * Each button tap overwrites this before saving; the value is sent to saveDubbing and chooses
   * the success and error messages.
   */
  protected String workStatus = "unreleased";
  protected String sourceId;
  protected String sourceType;
  /**
   * Links the click log to the later success log for the same attempt.
   */
  private String clickId;
  /**
   * Once true, it stays true, so a retry after a failed saveDubbing reuses uploadFileAccessKey
   * instead of uploading again.
   */
  protected volatile boolean uploadSuccess = false;
  protected String uploadFileAccessKey;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    sourceId = getIntent().getStringExtra("sourceId");
    sourceType = getIntent().getStringExtra("sourceType");

    hideToolbar();

    mBinding.previewPublish.setOnClickListener(this::clickPreviewPublish);
    mBinding.previewSave.setOnClickListener(this::clickPreviewSave);

    mediaPlayer = findViewById(R.id.media_player);
    setSaveMediaPlayerState(true);
    updateMediaPlayerSize();

    combinedAudioPath = getIntent().getStringExtra("key_combined_audio_path");
    videoDownloadResult = (VideoDownloadResult) getIntent()
        .getSerializableExtra("key_video_download_result");
    // Without the audio path or the video, there is nothing to preview or upload, so the screen
    // shows an error and closes.
    if (StringUtils.isEmpty(combinedAudioPath) || videoDownloadResult == null
        || videoDownloadResult.getVideo() == null) {
      ToastUtil.showErrorToastWithImage(getString(R.string.invalid_work));
      finish();
    } else {
      inflateMediaContent(mBinding.mediaContent, videoDownloadResult.getVideo());
    }
  }

  @Override
  protected ActivityDubbingWorkPreviewBinding createViewBinding() {
    return ActivityDubbingWorkPreviewBinding.inflate(getLayoutInflater());
  }

  /**
   * Both parameters are unused; the save button is hidden when a sourceId is present, so that
   * entry can only publish.
   */
  public void inflateMediaContent(LinearLayout mediaContent, Video video) {
    mBinding.content.updateUI(R.drawable.pic_workout, getString(R.string.work_out_notice));
    mBinding.previewSave.setVisibility(TextUtils.isEmpty(getIntent().getStringExtra("sourceId")) ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public LogDataMap getPageBeginTransParams() {
    LogDataMap dataMap = new LogDataMap();
    dataMap.put("activity_id", getIntent().getStringExtra("sourceId"));
    return dataMap;
  }


  @Override
  protected void onStart() {
    super.onStart();
    // The player is set up again on every start, not once in onCreate.
    initMediaPlayer();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Any error from pausing is printed and swallowed so that onPause always completes.
    try {
      mediaPlayer.pause();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBackPressed() {
    // If the player consumes the back press, the activity stays open.
    if (Alo7MediaPlayer.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  protected void initMediaPlayer() {

    try {
      // Plays the downloaded video with its subtitles and background track, plus the combined
      // recording as the dubbed audio; the fourth source is passed as null.
      mediaPlayer.setUp(
          videoDownloadResult.getVideoPath(),
          videoDownloadResult.getVideo().getTitle(),
          videoDownloadResult.getSubtitlePath(),
          null,
          videoDownloadResult.getBackgroundTrackPath(),
          combinedAudioPath);
      MediaUtil.createVideoThumbnail(videoDownloadResult.getVideoPath(),
          mediaPlayer.posterImageView);
      mediaPlayer.showBackButton();
      mediaPlayer.toggleSubtitle(videoDownloadResult.getVideo().isDisplay());
      mediaPlayer.togglePlayingRecordedFull(true);
      mediaPlayer.togglePlayingBackground(true);
    } catch (MediaPlayerInitializeException e) {
      handleMediaPlayInitFailed(e);
    }
  }

  /**
   * 点击发布. 录音已生成, 如果还没上传至S3, 则先上传至S3. S3上传完成后, 则通知后台, 作品已发布.
   */
  private void clickPreviewPublish(View v) {
    // Guards repeated taps both by the one-second click guard and by disabling both buttons until
    // the request chain succeeds or fails.
    ViewUtil.preventViewMultipleClick(v, 1000);
    setButtonsEnabled(false);
    workStatus = "released";
    saveOrPublishWork();
    clickId = generateClickId();
    collectClickLog(".publish_voice");
  }

  /**
   * 点击保存. 录音已生成, 如果还没上传至S3, 则先上传至S3. S3上传完成后, 则通知后台, 作品已保存.
   */
  private void clickPreviewSave(View v) {
    ViewUtil.preventViewMultipleClick(v, 1000);
    setButtonsEnabled(false);
    workStatus = "unreleased";
    saveOrPublishWork();
    clickId = generateClickId();
    collectClickLog(".save_voice");
  }

  /**
   * A UUID without dashes is 32 hex characters; only the last 16 are kept.
   */
  public static String generateClickId() {
    String clickId = UUID.randomUUID().toString().replace("-", "");
    return clickId.substring(clickId.length() - 16, clickId.length());
  }

  protected void collectClickLog(String suffix) {
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("click_id", clickId);
    // Only publish clicks carry the activity id.
    if (".publish_voice".equals(suffix)){
      logDataMap.put("activity_id", getIntent().getStringExtra("sourceId"));
    }
    LogCollector.event("click", getPageName() + suffix, logDataMap);
  }

  protected void saveOrPublishWork() {
    showProgressDialogNotCancelable(getString(R.string.video_is_composing));
    // Skips the upload when an earlier attempt already stored the file's key.
    if (!uploadSuccess) {
      DubbingHelper.getInstance().getUploadUrl()
          .compose(RxHelper.rxSchedulerHelper(this, false))
          .subscribe(new ResponseObserver<UploadUrlModel>(this) {
            @Override
            public void onSuccess(UploadUrlModel uploadUrlModel) {
              // A missing upload URL model is handled like a request failure.
              if (uploadUrlModel == null) {
                hideProgressDialog();
                ToastUtil.showErrorToastWithImage(
                    getString(R.string.dubbing_work_upload_failed));
                setButtonsEnabled(true);
                return;
              }
              uploadFile(uploadUrlModel);
            }

            @Override
            public void onFail(HelperError error) {
              hideProgressDialog();
              ToastUtil.showErrorToastWithImage(
                  getString(R.string.dubbing_work_upload_failed));
              setButtonsEnabled(true);
            }
          });
    } else {
      notifyUploadSuccess();
    }
  }

  protected void notifyUploadSuccess() {
    // sourceType and sourceId are sent only in operation mode, and null otherwise; getScore
    // returns null unless overridden.
    DubbingHelper.getInstance().saveDubbing(videoDownloadResult.getVideo().getId(),
        workStatus, uploadFileAccessKey, "voice",
        isOperationMode() ? sourceType : null, isOperationMode() ? sourceId : null,
        getScore())
        .compose(RxHelper.rxSchedulerHelper(this, false))
        .subscribe(new ResponseObserver<BaseJsonResponse<Work>>(this) {
          @Override
          public void onSuccess(BaseJsonResponse<Work> response) {
            hideProgressDialog();
            Work workData = response.getData();
            collectUploadLog(workData);
            // Posted sticky so that a subscriber registering later still receives it.
            EventBus.getDefault()
                .postSticky(new DubbingWorkPublished(sourceId, sourceType));
            afterNotifyUploadSuccess(response);
          }

          @Override
          public void onFail(HelperError error) {
            hideProgressDialog();
            // The failure message depends on whether this attempt was a save or a publish.
            int errorMessageId =
                "unreleased".equals(workStatus) ? R.string.dubbing_work_save_failed
                    : R.string.dubbing_work_publish_failed;
            ToastUtil.showErrorToastWithImage(getString(errorMessageId));
            setButtonsEnabled(true);
          }
        });
  }

  public void afterNotifyUploadSuccess(BaseJsonResponse<Work> response) {
    // Saving shows a toast; publishing opens the share page with the new work and asks it to show
    // the published toast.
    if ("unreleased".equals(workStatus)) {
      ToastUtil.showSuccessToastWithImage(getString(R.string.dubbing_work_save_success));
    } else {
      getActivityJumper().to(getWorkShareClass())
          .add("key_work", response.getData())
          .add("key_should_show_work_published_toast", true).jump();
    }
    // Both paths finish with RESULT_OK.
    setResult(RESULT_OK);
    finish();
  }

  private void collectUploadLog(Work workData) {
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("click_id", clickId);
    if (workData != null) {
      logDataMap.put("content_id", workData.getId());
    }
    String suffix = "unreleased".equals(workStatus) ? ".save_voice" : ".publish_voice";
    LogCollector.event("click", getPageName() + suffix + ".success", logDataMap);
  }

  private void uploadFile(UploadUrlModel uploadUrlModel) {
    S3Helper.uploadFileOnlyByContentType(uploadUrlModel.getUploadUrl(), combinedAudioPath,
        uploadUrlModel.getContentType())
        .compose(RxHelper.rxCompletableSchedulerHelper(this, false))
        .subscribe(new EmptyResponseObserver(this) {

          @Override
          public void onSuccess() {
            // Recording success before registering means that if saveDubbing fails, the next tap
            // skips the upload.
            uploadSuccess = true;
            uploadFileAccessKey = uploadUrlModel.getKey();
            notifyUploadSuccess();
          }

          @Override
          public void onFail(HelperError error) {
            // Clears the key so that the next attempt requests a new URL and uploads again.
            uploadSuccess = false;
            uploadFileAccessKey = null;
            hideProgressDialog();
            ToastUtil.showErrorToastWithImage(getString(R.string.dubbing_work_upload_failed));
            setButtonsEnabled(true);
          }
        });
  }

  protected void setButtonsEnabled(boolean enabled) {
    mBinding.previewPublish.setEnabled(enabled);
    mBinding.previewSave.setEnabled(enabled);
  }

  protected Class<? extends Activity> getWorkShareClass() {
    return DubbingWorkShareActivity.class;
  }

  /**
   * Returns null by default, which means no score is sent; subclasses override this.
   */
  public Integer getScore() {
    return null;
  }
}
