/*
 * Previews a check-in dubbing work (a downloaded video plus a recorded combined audio track) and
 * publishes it. onCreate reads the ids, audio path and VideoDownloadResult from the intent, and
 * onStart sets up the player with them. Publishing runs in order: get an upload URL, upload the
 * combined audio with S3Helper, then save the work with the returned key. uploadSuccess and
 * uploadFileAccessKey survive a failed save, so a retry skips the upload. On success it posts a
 * sticky DubbingWorkPublished event, shows a toast or opens the share screen, and finishes with
 * RESULT_OK; every failure hides the progress dialog and re-enables the button.
 */
package com.alvivel.android.dubbing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivel.android.commonlib.network.EmptyResponseObserver;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.commonlib.s3server.S3Helper;
import com.alvivel.android.dubbing.BaseDubbingMediaPlayerCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.databinding.ActivityCheckInDubbingWorkPreviewBinding;
import com.alvivel.android.dubbing.event.DubbingWorkPublished;
import com.alvivel.android.dubbing.helper.DubbingHelper;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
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

public class CheckInDubbingWorkPreviewActivity
    extends BaseDubbingMediaPlayerCompatActivity<ActivityCheckInDubbingWorkPreviewBinding> {

  protected String sourceType;
  protected String sourceId;
  private String sourceUuid;

  protected String combinedAudioPath;
  protected VideoDownloadResult videoDownloadResult;

  /**
   * "unreleased" means save and anything else means publish. It picks the failure toast, the
   * success log name and what happens after saving; the publish button sets "released".
   */
  protected String workStatus = "unreleased";
  /**
   * Set by the upload callback and read when a later save is retried.
   */
  protected volatile boolean uploadSuccess = false;
  protected String uploadFileAccessKey;
  /**
   * 16 hex chars, shared by the click log and the success log so the two events can be linked.
   */
  private String clickId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    sourceId = getIntent().getStringExtra("sourceId");
    sourceType = getIntent().getStringExtra("sourceType");
    sourceUuid = getIntent().getStringExtra("key_check_in_day_uuid");

    hideToolbar();
    mBinding.previewPublish.setOnClickListener(this::clickPreviewPublish);

    // Assigned here because updateMediaPlayerSize and onStart's initMediaPlayer both use it.
    mediaPlayer = (DubbingMediaPlayer) findViewById(R.id.media_player);
    setSaveMediaPlayerState(true);
    updateMediaPlayerSize();

    combinedAudioPath =
        getIntent().getStringExtra("key_combined_audio_path");

    videoDownloadResult = (VideoDownloadResult) getIntent().getSerializableExtra(
        "key_video_download_result");

    // Without the audio path or the video there is nothing to preview. Calling finish() from
    // onCreate makes Android skip onStart, so initMediaPlayer never runs on these missing values.
    if (StringUtils.isEmpty(combinedAudioPath)
        || videoDownloadResult == null
        || videoDownloadResult.getVideo() == null) {
      ToastUtil.showErrorToastWithImage(getString(R.string.invalid_work));
      finish();
      return;
    }

    Video video = videoDownloadResult.getVideo();
    inflateMediaContent(mBinding.mediaContent, video);
  }

  @Override
  protected ActivityCheckInDubbingWorkPreviewBinding createViewBinding() {
    return ActivityCheckInDubbingWorkPreviewBinding.inflate(getLayoutInflater());
  }

  /**
   * Ignores both arguments and shows a fixed image and notice; subclasses can override it.
   */
  public void inflateMediaContent(LinearLayout mediaContent, Video video) {
    mBinding.content.updateUI(R.drawable.pic_workout, getString(R.string.check_in_work_out_notice));
  }

  @Override
  public LogDataMap getPageBeginTransParams() {

    LogDataMap logDataMap = new LogDataMap();
    String activity_id =
        getIntent().getStringExtra("sourceId");
    logDataMap.put("activity_id", activity_id);

    return logDataMap;
  }

  @Override
  protected void onStart() {
    super.onStart();
    initMediaPlayer();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Failures while pausing are only printed so onPause always completes.
    try {
      mediaPlayer.pause();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  @Override
  public void onBackPressed() {
    // When Alo7MediaPlayer.backPress() returns true, the press is consumed and the activity stays
    // open.
    if (Alo7MediaPlayer.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  protected void initMediaPlayer() {
    try {
      mediaPlayer.setUp(
          videoDownloadResult.getVideoPath(),
          videoDownloadResult.getVideo().getTitle(),
          videoDownloadResult.getSubtitlePath(),
          null,
          videoDownloadResult.getBackgroundTrackPath(),
          combinedAudioPath);

      MediaUtil.createVideoThumbnail(
          videoDownloadResult.getVideoPath(), mediaPlayer.posterImageView);

      mediaPlayer.showBackButton();
      mediaPlayer.toggleSubtitle(videoDownloadResult.getVideo().isDisplay());
      mediaPlayer.togglePlayingRecordedFull(true);
      mediaPlayer.togglePlayingBackground(true);

    } catch (MediaPlayerInitializeException e) {
      handleMediaPlayInitFailed(e);
    }
  }
  private void clickPreviewPublish(View view) {
    // Blocks repeat taps for 1000 ms; the button also stays disabled until a failure path
    // re-enables it.
    ViewUtil.preventViewMultipleClick(view, 1000);
    setButtonsEnabled(false);
    workStatus = "released";
    saveOrPublishWork();
    clickId = generateClickId();
    collectClickLog(".publish_voice");
  }

  public static String generateClickId() {
    // A dash-free UUID is 32 hex chars, so substring(16, 32) keeps its last 16.
    String uuid = UUID.randomUUID().toString().replace("-", "");
    return uuid.substring(uuid.length() - 16, uuid.length());
  }

  protected void collectClickLog(String subPageName) {
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("click_id", clickId);
    // Only the publish click also logs the activity id.
    if (".publish_voice".equals(subPageName)) {
      logDataMap.put("activity_id",
          getIntent().getStringExtra("sourceId"));
    }
    LogCollector.event("click", getPageName() + subPageName, logDataMap);
  }

  protected void saveOrPublishWork() {
    // The non-cancelable dialog covers the whole chain; each terminal success or failure callback
    // hides it.
    showProgressDialogNotCancelable(getString(R.string.video_is_composing));
    if (!uploadSuccess) {
      DubbingHelper.getInstance()
          .getUploadUrl()
          .compose(RxHelper.rxSchedulerHelper(this, false))
          .subscribe(
              new ResponseObserver<UploadUrlModel>(this) {
                @Override
                public void onSuccess(UploadUrlModel uploadUrlModel) {
                  // A null URL model is handled like a failure, so uploadFile is never called with
                  // null.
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
    // The source id is sent only in operation mode; getScore is null here unless a subclass
    // supplies one.
    DubbingHelper.getInstance()
        .saveDubbingFromCheckIn(
            videoDownloadResult.getVideo().getId(),
            workStatus,
            uploadFileAccessKey,
            "voice",
            sourceType,
            isOperationMode() ? sourceId : null,
            getScore(),
                sourceUuid)
        .compose(RxHelper.rxSchedulerHelper(this, false))
        .subscribe(
            new ResponseObserver<BaseJsonResponse<Work>>(this) {
              @Override
              public void onSuccess(BaseJsonResponse<Work> workBaseJsonResponse) {
                hideProgressDialog();
                Work work = workBaseJsonResponse.getData();
                collectUploadLog(work);
                // Sticky, so subscribers that register after this screen finishes still receive
                // it.
                EventBus.getDefault().postSticky(new DubbingWorkPublished(sourceId, sourceType));
                afterNotifyUploadSuccess(workBaseJsonResponse);
              }

              @Override
              public void onFail(HelperError error) {
                hideProgressDialog();
                ToastUtil.showErrorToastWithImage(
                    getString(
                        "unreleased".equals(workStatus)
                            ? R.string.dubbing_work_save_failed
                            : R.string.dubbing_work_publish_failed));
                setButtonsEnabled(true);
              }
            });
  }

  public void afterNotifyUploadSuccess(BaseJsonResponse<Work> workBaseJsonResponse) {
    if ("unreleased".equals(workStatus)) {
      ToastUtil.showSuccessToastWithImage(getString(R.string.dubbing_work_save_success));
    } else {
      getActivityJumper()
          .to(getWorkShareClass())
          .add(
              "key_work",
              workBaseJsonResponse.getData())
          .add(
              "key_should_show_work_published_toast",
              true)
          .jump();
    }
    // Reached in both branches, so the caller gets RESULT_OK whether the work was saved or
    // published.
    setResult(RESULT_OK);
    finish();
  }

  private void collectUploadLog(Work work) {
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("click_id", clickId);

    if (work != null) {
      logDataMap.put("content_id", work.getId());
    }

    String subPageName =
        "unreleased".equals(workStatus) ? ".save_voice" : ".publish_voice";
    LogCollector.event("click", getPageName() + subPageName + ".success", logDataMap);
  }

  private void uploadFile(UploadUrlModel uploadUrlModel) {
    S3Helper.uploadFileOnlyByContentType(
            uploadUrlModel.getUploadUrl(),
            combinedAudioPath,
            uploadUrlModel.getContentType())
        .compose(RxHelper.rxCompletableSchedulerHelper(this, false))
        .subscribe(
            new EmptyResponseObserver(this) {
              @Override
              public void onSuccess() {
                // Recorded before the save so that if the save fails, the next tap goes straight
                // to notifyUploadSuccess with the same key.
                uploadSuccess = true;
                uploadFileAccessKey = uploadUrlModel.getKey();
                notifyUploadSuccess();
              }

              @Override
              public void onFail(HelperError e) {
                hideProgressDialog();
                // Clearing both makes the next attempt request a fresh upload URL.
                uploadSuccess = false;
                uploadFileAccessKey = null;
                ToastUtil.showErrorToastWithImage(getString(R.string.dubbing_work_upload_failed));
                setButtonsEnabled(true);
              }
            });
  }

  /**
   * No score in this flow; subclasses may override it.
   */
  public Integer getScore() {
    return null;
  }



  protected Class<? extends Activity> getWorkShareClass() {
    return DubbingWorkShareActivity.class;
  }

  protected void setButtonsEnabled(boolean enabled) {
    mBinding.previewPublish.setEnabled(enabled);
  }
}
