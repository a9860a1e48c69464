/*
 * Screen for composing a custom task for the class id passed in the intent and publishing it:
 * text, up to nine pictures, one video, one voice recording, a publish time and a deadline. Picked
 * media is copied from content URIs into app storage on a background thread. Pictures are then
 * compressed with Luban into compressPicList, and a video is scaled down with FFmpeg into
 * compressedVideoPath, with a JPEG cover in videoCoverPath. Publishing first runs every upload in
 * parallel, each fetching an upload URL and storing its access URL in mCustomTaskRequest, and only
 * after all complete sends that request with the trimmed text. mCustomTaskRequest is the state
 * that every picker, switch and dialog writes into. The date and time dialogs hand the chosen date
 * over through mYear, mMonthOfYear and mDayOfMonth, so selectTime depends on selectDate's callback
 * having run first.
 */
package com.alvivel.axt.customtask;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.s3uploader.S3Helper;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.PhotoPreviewActivity;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.tools.EditTextActivity;
import com.alvivel.axt.customtask.adapter.SelectedMediaAdapter;
import com.alvivel.axt.customtask.dialog.VoiceRecordDialog;
import com.alvivel.axt.customtask.view.CustomItemView;
import com.alvivel.axt.customtask.view.VoiceView;
import com.alvivel.axt.mediacontent.video.VideoPlayActivity;
import com.alvivel.axt.model.SelectedMediaList;
import com.alvivel.axt.recyclerview.LinearSpaceItemDecoration;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.CustomTask;
import com.alvivel.axt.teacher.model.PictureRes;
import com.alvivel.axt.teacher.model.VideoRes;
import com.alvivel.axt.teacher.model.VoiceRes;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.BitmapUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.MediaUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.SettingUtil;
import com.alvivel.axt.utils.StorageUtil;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.utils.WindowInsetsUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the click listener for its own buttons and items, and as the adapter's listener for taps
 * and deletes. Media state lives partly in the adapter, which is what the user sees, and partly in
 * the path fields below, which is what gets uploaded.
 */
public class AssignCustomHomeworkActivity
        extends BaseAppCompatActivity
        implements View.OnClickListener, SelectedMediaAdapter.MediaImageClickListener {
    public static final int MEDIA_TYPE_PICTURE = 0;
    public static final int MEDIA_TYPE_AUDIO = 2;
    public static final int MEDIA_TYPE_VIDEO = 1;
    public static final int MEDIA_TYPE_VIDEO_COVER = 3;
    /**
     * Keys read from the meta of the upload-URL response: the URL the file is sent to, the URL
     * saved in the task, and the content type used when sending.
     */
    public static final String UPLOAD_URL_META_KEY = "uploadUrl";
    public static final String ACCESS_URL_META_KEY = "accessUrl";
    public static final String CONTENT_TYPE_META_KEY = "contentType";
    private static final String KEY_CLAZZ_NAME = "CLAZZ_NAME";
    /**
     * Request code used when opening EditTextActivity; onActivityResult only applies a result
     * carrying this code.
     */
    private static final int KEY_RENAME_REQUEST_CODE = 1000;
    private static final String KEY_CLAZZ_ID = "CLAZZ_ID";
    private static final String KEY_HOMEWORK_NAME = "HOMEWORK_NAME";
    /**
     * Upload category sent with every getUploadUrl call.
     */
    private static final String TYPE_UPLOAD_CUSTOM_TASK = "CUSTOM_TASK";
    /**
     * Passed to EditTextActivity as the length limit for the task name.
     */
    private static final int MAX_CUSTOM_TASK_NAME_BYTE_LENGTH = 40;
    /**
     * Limits checked in compressVideo against Photo.size in bytes and Photo.duration in
     * milliseconds.
     */
    private static final int MAX_VIDEO_SIZE = 300 * 1024 * 1024;
    private static final int MAX_VIDEO_DURATION = 5 * 60 * 1000;
    /**
     * A video fitting inside 640x360 is kept as is. Larger ones are scaled so that one side lands
     * exactly on this box, with its sides swapped for portrait, and the other side is at least as
     * large.
     */
    private static final int MIN_VIDEO_WIDTH = 640;
    private static final int MIN_VIDEO_HEIGHT = 360;
    private static final int VIDEO_BIT_RATE_FACTOR = 3;

    /**
     * Days added by calculateEndTime to get a deadline.
     */
    private static final int DEFAULT_END_TIME_PLUS_DAY = 6;
    /**
     * Cap on pictures in the adapter. The picker also limits a single pick to this count, and
     * enablePictureButton disables the picture button once it is reached.
     */
    private static final int MAX_NUM_IMAGE_SELECT = 9;
    /**
     * With a limit of one, enableVideoButton disables the video button as soon as the adapter
     * holds a video.
     */
    private static final int MAX_NUM_VIDEO_SELECT = 1;

    private SelectedMediaAdapter mAdapter;
    private RecyclerView rvPhotos;
    private TextView tvPicture, tvVideo, btnAudio;
    private CustomItemView mSelectedClazzItem;
    private CustomItemView mHomeworkItem;
    private CustomItemView mPublishTimeItem;
    private CustomItemView mDeadlineTimeItem;
    private VoiceView mVoiceView;
    private EditText mEditTextContent;
    private TextView mTvContentLength;
    private SwitchCompat mSwitchCompatAfterSubmit;
    private SwitchCompat mSwitchCompatTimingPublish;
    private Button mBtnPublish;
    /**
     * Picked publish and deadline instants. publishDate, when set, is the lower bound that a newly
     * picked deadline is checked against.
     */
    private DateTime publishDate;
    private DateTime endDate;
    /**
     * Date chosen in the date dialog, held until the time dialog's callback combines it with the
     * picked hour and minute.
     */
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    private SharedPreferences sharedPreferences;
    private Alo7Dialog loadingDialog;
    /**
     * Remember the last picked date for each picker so the next date dialog opens on it;
     * getSuitableCalendar creates them on first use.
     */
    private Calendar publishCalendar;
    private Calendar endCalendar;
    /**
     * Reused by selectTime for both pickers; only year, month, day, hour and minute are set on it.
     */
    private GregorianCalendar startCalendar;
    /**
     * Local file of the recorded voice; null when there is none or after the voice view has been
     * closed.
     */
    private String voicePath;
    private String clazzName;
    /**
     * Set once a video is ready to upload. A non-empty value counts as task content and causes the
     * video upload.
     */
    private String compressedVideoPath;
    private String videoCoverPath;
    /**
     * Updates the character counter on every edit, using the untrimmed length.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mTvContentLength.setText(getString(R.string.custom_homework_content_length,
                    s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Field initializers run before onCreate assigns sharedPreferences, so this starts false.
     */
    private boolean hasShownDialog = isHasShownDialog();
    // 用来保存布置作业请求用到的参数
    private final CustomTask.Detail mCustomTaskRequest = new CustomTask.Detail();

    /**
     * Compressed picture paths that createUploadPictureCompletable uploads, one entry per
     * compressed picture.
     */
    private final List<String> compressPicList = new ArrayList<>();
    /**
     * Maps a picture's source path to its compressed path so that onImageDelete can remove the
     * matching entry from compressPicList.
     */
    private final Map<String, String> compressedPathBySource = new HashMap<>();

    /**
     * Multi-picker for pictures. The contract caps a single pick at MAX_NUM_IMAGE_SELECT, and the
     * callback below also caps the total held in the adapter.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(
                            MAX_NUM_IMAGE_SELECT),
                    uris -> {
                        // The count comes from the adapter. compressPicList is cleared because
                        // every picture in the adapter is compressed again below. Keeping old entries
                        // would list earlier pictures twice.
                        if (uris != null && !uris.isEmpty()) {
                            // 将 Uri 列表转换为 Photo 对象列表
                            // The files are copied on an io thread, and the rest runs on the main
                            // thread once they are in.
                            Observable.fromCallable(() -> convertUrisToPhotos(uris))
                                    .compose(RxHelper.rxSchedulerHelper(this, true))
                                    .subscribe(selectedPhotoList -> {
                                // 保存当前已经选择的图片数量
                                int alreadySelectedCount = mAdapter.getPictureList().size();

                                // 清空压缩列表
                                compressPicList.clear();

                                // 分离图片和视频类型
                                final ArrayList<Photo> imagePhotoLists = new ArrayList<>();
                                final ArrayList<Photo> videoPhotoLists = new ArrayList<>();

                                // Entries typed video go to compressVideo. The others are added
                                // only while the running total is below nine. Example: with 7
                                // pictures already shown and 4 picked, 2 are added and the limit
                                // toast appears twice.
                                for (Photo photo : selectedPhotoList) {
                                    if (photo.type.contains("video")) {
                                        videoPhotoLists.add(photo);
                                    } else {
                                        // 检查是否超过最大图片数量限制
                                        if (alreadySelectedCount < MAX_NUM_IMAGE_SELECT) {
                                            imagePhotoLists.add(photo);
                                            alreadySelectedCount++;
                                        } else {
                                            // 超过限制，不添加并给出提示
                                            Toast.makeText(this, getString(R.string.max_picture_num,
                                                    MAX_NUM_IMAGE_SELECT), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                // 处理视频类型文件
                                if (!videoPhotoLists.isEmpty()) {

                                    // compressVideo looks only at the first entry of this list.
                                    compressVideo(videoPhotoLists);
                                }

                                // 处理图片类型文件
                                if (!imagePhotoLists.isEmpty()) {
                                    // 添加图片到适配器
                                    mAdapter.addList(imagePhotoLists);
                                    // 更新按钮状态（检查是否达到图片限制）
                                    enablePictureButton();
                                    // 刷新列表显示（如果需要显示/隐藏列表）
                                    showOrHideRecyclerView();

                                    // 对每张图片进行压缩
                                    List<Photo> pictureList = mAdapter.getPictureList();
                                    // Pictures picked earlier are compressed again here, which
                                    // refills compressPicList and replaces their entries in
                                    // compressedPathBySource.
                                    for (int i = 0; i < pictureList.size(); i++) {
                                        // 最后一张图片压缩完成时需要隐藏加载提示框
                                        Photo photo = pictureList.get(i);
                                        // photo.path is the cached copy made by
                                        // convertUrisToPhotos, or the URI string when that copy
                                        // failed.
                                        if (photo.path != null) {
                                            compressImage(photo.path, i == pictureList.size() - 1);

                                        } else {
                                            compressImage(photo.path.toString(), i == pictureList.size() - 1);
                                        }
                                    }
                                }
                            });
                        }
                    });

    /**
     * Compresses one picture file with Luban and reports the result to imageCompressSuccess.
     * originalPath is kept so the compressed file can be mapped back to its source.
     */
    private void compressImage(String path, boolean isLastImage) {

        final String originalPath = path;

        Luban.with(AxtApplication.getContext())
                .load(path)
                .ignoreBy(0)
                // Callback before Luban starts compress
                .filter(path1 -> (!TextUtils.isEmpty(path1) && !path1.toLowerCase(Locale.getDefault())
                        .endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A null file is stored as a null mapping, and imageCompressSuccess then
                        // adds nothing to compressPicList.
                        compressedPathBySource.put(originalPath, file == null ? null : file.getPath());
                        AssignCustomHomeworkActivity.this.imageCompressSuccess(file,
                                isLastImage);
                        
                        // 压缩完成后清理临时文件
                        cleanupTempFile(originalPath);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A picture that fails to compress adds nothing to compressPicList, so it
                        // is not uploaded.
                        hideLoadingDialog();

                        // 压缩失败时也清理临时文件
                        cleanupTempFile(originalPath);
                    }
                })
                .launch();
    }

    /**
     * 将图片 URI 复制到应用缓存目录中
     * @param imageUri 图片的 content URI
     * @return 缓存文件，如果失败则返回 null
     */
    private File copyImageUriToCache(Uri imageUri) {
        // 创建临时文件到缓存目录
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(imageUri));
        // The name comes from the current millisecond. The extension comes from the URI's MIME
        // type, falling back to jpg when that type has no known extension. Videos are copied
        // through here as well as pictures.
        File cacheFile = new File(getCacheDir(), "temp_compress_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try {
            // Both streams are closed by try-with-resources before the outer catch runs, so the
            // partial file can be deleted there.
            try (java.io.InputStream inputStream = getContentResolver().openInputStream(imageUri);
                 java.io.OutputStream outputStream = new java.io.FileOutputStream(cacheFile)) {

                // A provider that yields no stream gives null, which the caller treats as having
                // no cached copy.
                if (inputStream == null) {
                    return null;
                }
                
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
                return cacheFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or write failure removes the partial copy and returns null.
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            return null;
        }
    }

    /**
     * 清理临时压缩文件
     * @param filePath 文件路径
     */
    private void cleanupTempFile(String filePath) {
        if (filePath == null) {
            return;
        }
        
        File file = new File(filePath);
        if (file.exists()) {
            // 检查是否是临时压缩文件（在缓存目录中且以 picker_tmp_ 开头）
            File cacheDir = getCacheDir();
            // Deletes only a file lying directly in the cache directory whose name starts with
            // picker_tmp_. Any other path is left untouched.
            if (cacheDir.getAbsolutePath().equals(file.getParent()) && 
                file.getName().startsWith("picker_tmp_")) {
                file.delete();
            }
        }
    }

    /**
     * URI variant. A GIF MIME type bypasses Luban, and the URI string itself is recorded as the
     * compressed entry.
     */
    private void compressImage(Uri uri, boolean isLastImage) {
        String type = AxtApplication.getContext().getContentResolver().getType(uri);
        if (null != type && type.toLowerCase(Locale.getDefault()).endsWith("gif")) {
            imageCompressSuccess(uri, isLastImage);
            return;
        }

        Luban.with(AxtApplication.getContext())
                .load(uri)
                .ignoreBy(0)
                // Callback before Luban starts compress
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        AssignCustomHomeworkActivity.this.imageCompressSuccess(file,
                                isLastImage);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure only closes the loading dialog; nothing is recorded for this
                        // picture.
                        AssignCustomHomeworkActivity.this.hideLoadingDialog();

                    }
                })
                .launch();
    }

    // 使用 ActivityResultLauncher 处理回调
    private final ActivityResultLauncher<PickVisualMediaRequest> pickVideo =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                    uri -> {
                        // Single-video picker. The chosen video goes through the same copy step as
                        // pictures and is then handed to compressVideo.
                        if (uri != null) {
                            // 将视频 Uri 转换为 Photo 对象
                            // The video is copied on an io thread before it is compressed.
                            Observable.fromCallable(() -> convertUrisToPhotos(List.of(uri)))
                                    .compose(RxHelper.rxSchedulerHelper(this, true))
                                    .subscribe(selectedPhotoList -> {


                                // 只取第一个视频（因为是单选模式）
                                if (!selectedPhotoList.isEmpty()) {
                                    compressVideo(selectedPhotoList);
                                }
                            });
                        }
                    });

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // The layout and views must exist before setListener and setData use them. The preferences
        // are loaded before anything can call setHasShownDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_custom_homework);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_assign_custom_homework);
        initView();
        sharedPreferences = getSharedPreferences("app_settings", MODE_PRIVATE);
        setListener();
        setData();
    }

    /**
     * Reads the flag from app_settings, returning false while the preferences are not loaded yet.
     */
    public boolean isHasShownDialog() {
        return sharedPreferences != null && sharedPreferences.getBoolean("has_shown_dialog",
                false);
    }

    /**
     * Updates the field and writes the flag with apply, which stores it in the background.
     */
    public void setHasShownDialog(boolean hasShownDialog) {
        this.hasShownDialog = hasShownDialog;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("has_shown_dialog", hasShownDialog);
        editor.apply();
    }

    /**
     * 填充页面数据
     */
    private void setData() {
        setAlo7Title(getString(R.string.assign_custom_task));

        // 结束时间默认为当前日期+6天
        String endTime = calculateEndTime(new DateTime());
        mCustomTaskRequest.setEndTime(endTime);

        Intent intent = getIntent();
        clazzName = intent.getStringExtra(KEY_CLAZZ_NAME);
        String homeworkName = intent.getStringExtra(KEY_HOMEWORK_NAME);
        // clazzId may be missing; publishButtonClicked refuses to publish without it.
        String clazzId = intent.getStringExtra(KEY_CLAZZ_ID);
        // 班级名称、作业名称
        mSelectedClazzItem.setRightText(clazzName);
        mHomeworkItem.setRightText(homeworkName);
        // 默认会立刻发布，结束时间默认当前提交时间加6天
        mPublishTimeItem.setRightText(getString(R.string.publish_now));
        mDeadlineTimeItem.setRightText(AxtDateTimeUtils.standardDateFormat(mCustomTaskRequest.getEndTime(),
                true));
        mCustomTaskRequest.setClazzId(clazzId);
        //默认会设置一个作业名称
        mCustomTaskRequest.setName(homeworkName);
        // 默认完成任务后可以补交
        mCustomTaskRequest.setAllowDelay(true);
    }
        
        /**
         * Adds six days to the given instant, moves it to the last second of that day in the
         * device's default time zone, and formats it as ISO 8601. Used for the default deadline
         * and again whenever a publish time is picked.
         */
        private String calculateEndTime(DateTime now) {
        DateTime futureDate = now.plusDays(DEFAULT_END_TIME_PLUS_DAY);

        // 创建 Calendar 对象
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(futureDate.toDate());

        // 设置时间为 23:59:59
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Milliseconds are cleared so the result is exactly 23:59:59.000.
        calendar.set(Calendar.MILLISECOND, 0);

        // 获取新的 Date 对象
        Date lastSecondOfTheDay = calendar.getTime();

        // 将 Date 转换为 DateTime
        DateTime futureEndTime = new DateTime(lastSecondOfTheDay);

        return AxtDateTimeUtils.toIso8601FormatStr(futureEndTime);
    }

    private void setListener() {
        // The title bar's back button takes the same path as system back, which asks for
        // confirmation when unsaved content exists.
        setTitleLeftClickHandler(v -> onBackPressed());
        tvVideo.setOnClickListener(this);
        tvPicture.setOnClickListener(this);
        btnAudio.setOnClickListener(this);

        mEditTextContent.addTextChangedListener(mTextWatcher);
        // 输入内容的长度
        mTvContentLength.setText(getString(R.string.custom_homework_content_length,
                mEditTextContent.getText()
                        .toString()
                        .trim()
                        .length()));

        // Writes allowDelay into the request directly. The same value is reported in the publish
        // log event.
        mSwitchCompatAfterSubmit.setOnCheckedChangeListener((v, checked) -> mCustomTaskRequest.setAllowDelay(
                checked));

        // 是否定时发布任务
        mSwitchCompatTimingPublish.setOnCheckedChangeListener((buttonView, isChecked) -> timingPublishTask(
                isChecked));

        mBtnPublish.setOnClickListener(this);

        // 设置发布、截止时间点击
        mPublishTimeItem.setOnClickListener(this);
        mDeadlineTimeItem.setOnClickListener(this);

        mHomeworkItem.setOnClickListener(this);
    }

    /**
     * Turning timing on only shows the publish item. publishTime stays null, so the task still
     * publishes at once until a time is picked. Turning it off resets the request to immediate
     * publishing.
     */
    private void timingPublishTask(boolean isChecked) {
        if (isChecked) {
            // 设置定时发布时间
            mPublishTimeItem.setVisibility(View.VISIBLE);
        } else {
            mCustomTaskRequest.setPublishTime(null);
            // 也就是null，立即发布，则发布时间设置null，立即发布文字
            mPublishTimeItem.setRightText(getString(R.string.publish_now));
            mPublishTimeItem.setVisibility(View.GONE);
        }
    }

    private void initView() {
        rvPhotos = findViewById(R.id.rv_photos);

        tvVideo = findViewById(R.id.tv_video);
        tvPicture = findViewById(R.id.tv_picture);
        btnAudio = findViewById(R.id.btn_audio);
        mSelectedClazzItem = findViewById(R.id.chiv_select_clazz);
        mHomeworkItem = findViewById(R.id.chiv_homework_name);
        mPublishTimeItem = findViewById(R.id.chiv_publish_time);
        mDeadlineTimeItem = findViewById(R.id.chiv_deadline);
        mTvContentLength = findViewById(R.id.tv_content_length);

        mEditTextContent = findViewById(R.id.et_content);
        mSwitchCompatAfterSubmit = findViewById(R.id.tb_after_submit);
        mSwitchCompatTimingPublish = findViewById(R.id.tb_timing_publish);
        mBtnPublish = findViewById(R.id.btn_publish);
        // 语音播放控件
        mVoiceView = findViewById(R.id.voice_view);
        mVoiceView.setVoiceCloseState(true);
        mVoiceView.setLifecycleRegistry(getLifecycle());
        // Closing the voice view forgets the recording, so it is neither uploaded nor counted as
        // content, and it allows a new recording.
        mVoiceView.setOnVoiceCloseListener(() -> {
            voicePath = null;
            btnAudio.setEnabled(true);
        });

        setupRecyclerView(rvPhotos);

        // 给 RecyclerView 添加边距（包含底部手势区域）
        WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(rvPhotos);
        // With clipToPadding off, items can scroll into the inset padding added just above.
        rvPhotos.setClipToPadding(false);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // Horizontal strip. The adapter starts with an empty SelectedMediaList and reports taps
        // and deletions back to this activity.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false);

        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SelectedMediaAdapter(new SelectedMediaList());
        mAdapter.setMediaImageClickListener(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new LinearSpaceItemDecoration(getResources().getDimensionPixelOffset(
                R.dimen.dp_12), true, 0, 0));
    }

    @Override
    public void onClick(View v) {
        // Ignores repeated taps on the same view within 800 ms.
        ViewUtil.preventViewMultipleClick(v, 800);
        if (v.getId() == R.id.tv_video) {
            selectVideo();
        } else if (v.getId() == R.id.tv_picture) {
            selectPicture();
        } else if (v.getId() == R.id.btn_audio) {
            // Recording starts only after RECORD_AUDIO is granted. A denial and an error in the
            // request both end in the same toast.
            new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Boolean>() {
                                   @Override
                                   public void accept(Boolean granted) throws Exception {
                                       if (granted) {
                                           AssignCustomHomeworkActivity.this.recordVoice();
                                       } else {
                                           ToastUtil.showErrorToast(AssignCustomHomeworkActivity.this.getString(
                                                   R.string.permission_denied));
                                       }
                                   }
                               }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(
                                        Throwable throwable)
                                        throws Exception {
                                    ToastUtil.showErrorToast(getString(R.string.permission_denied));
                                }
                            });
        } else if (v.getId() == R.id.btn_publish) {
            publishButtonClicked();
        } else if (v.getId() == R.id.chiv_publish_time) {
            // 开始时间
            selectDate(true);
        } else if (v.getId() == R.id.chiv_deadline) {
            // 结束时间
            selectDate(false);
        } else if (v.getId() == R.id.chiv_homework_name) {
            // Opens the name editor with the current name and the byte limit; the result comes
            // back through onActivityResult.
            EditTextActivity.start(this, getString(R.string.homework_name),
                    MAX_CUSTOM_TASK_NAME_BYTE_LENGTH, mCustomTaskRequest.getName(),
                    KEY_RENAME_REQUEST_CODE);
        }
    }

    /**
     * A successful recording is shown and the audio button is disabled, so only one voice is kept.
     * A failed recording is ignored.
     */
    private void recordVoice() {
        VoiceRecordDialog.create(this)
                .setVoiceRecordListener(new VoiceRecordDialog.OnVoiceRecordListener() {
                    @Override
                    public void onVoiceRecordSuccess(String voicePath) {
                        mVoiceView.setVisibility(View.VISIBLE);
                        mVoiceView.setVoicePath(voicePath);
                        btnAudio.setEnabled(false);
                        AssignCustomHomeworkActivity.this.voicePath = voicePath;
                    }

                    @Override
                    public void onVoiceRecordFailed(int error) {
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed rename that carries data updates both the request and the displayed
        // name.
        if (requestCode == KEY_RENAME_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final String rename = data.getStringExtra(EditTextActivity.KEY_CONTENT);
                mCustomTaskRequest.setName(rename);
                mHomeworkItem.setRightText(rename);
            }
        }
    }

    /**
     * 选择定时发布时间和截止时间
     * isTiming = true，选择定时发布时间
     * isTiming = false，选择截止时间
     */
    private void selectDate(final boolean isTiming) {
        // Reuses the calendar of the chosen picker so the dialog reopens on the last picked date.
        final Calendar currentCalendar = getSuitableCalendar(isTiming);

        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(AssignCustomHomeworkActivity.this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    mYear = year;
                    mMonthOfYear = monthOfYear;
                    mDayOfMonth = dayOfMonth;
                    currentCalendar.set(year, monthOfYear, dayOfMonth);
                    selectTime(isTiming);
                }, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be picked; the time of day is checked later in selectTime.
        datePickerDialog.getDatePicker()
                .setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @NonNull
    private Calendar getSuitableCalendar(final boolean isTiming) {
        Calendar currentCalendar;
        if (isTiming) {
            if (publishCalendar == null) {
                publishCalendar = Calendar.getInstance();
            }
            currentCalendar = publishCalendar;
        } else {
            if (endCalendar == null) {
                endCalendar = Calendar.getInstance();
            }
            currentCalendar = endCalendar;
        }
        return currentCalendar;
    }

    /**
     * Combines the date stored by selectDate with the picked hour and minute. For a publish time,
     * it sets publishTime and replaces the deadline with calculateEndTime of that time, so any
     * earlier deadline is lost. For a deadline, it rejects a time before publishDate, or before
     * now when no publish time was picked, and leaves the request's end time unchanged.
     */
    private void selectTime(final boolean isTiming) {
        if (startCalendar == null) {
            startCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
        }
        // The time dialog opens on the current hour and minute in 12-hour mode.
        final Calendar calendar = Calendar.getInstance();
        TimePickerDialog mTimePickerDialog = new TimePickerDialog(AssignCustomHomeworkActivity.this,
                (view, hourOfDay, minute) -> {
                    startCalendar.set(Calendar.YEAR, mYear);
                    startCalendar.set(Calendar.MONTH, mMonthOfYear);
                    startCalendar.set(Calendar.DAY_OF_MONTH, mDayOfMonth);
                    startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    startCalendar.set(Calendar.MINUTE, minute);
                    if (isTiming) {
                        publishDate = new DateTime(startCalendar.getTime());
                        // 发布时间设置
                        String startTime = AxtDateTimeUtils.toIso8601FormatStr(publishDate);
                        String endTime = calculateEndTime(publishDate);
                        mCustomTaskRequest.setPublishTime(startTime);
                        mCustomTaskRequest.setEndTime(endTime);
                        // 同时更新Item上显示的时间
                        mPublishTimeItem.setRightText(AxtDateTimeUtils.standardDateFormat(mCustomTaskRequest.getPublishTime(),
                                true));
                    } else {
                        endDate = new DateTime(startCalendar.getTime());
                        if (publishDate == null) {
                            if (endDate.getMillis() < System.currentTimeMillis()) {
                                ToastUtil.showToast(getString(R.string.end_date_now_error));
                                return;
                            }
                        } else {
                            if (endDate.getMillis() < publishDate.getMillis()) {
                                ToastUtil.showToast(getString(R.string.end_date_error));
                                return;
                            }
                        }
                        String endTime = AxtDateTimeUtils.toIso8601FormatStr(endDate);
                        mCustomTaskRequest.setEndTime(endTime);
                    }
                    // After an accepted pick of either kind, the deadline item shows the request's
                    // current end time.
                    mDeadlineTimeItem.setRightText(AxtDateTimeUtils.standardDateFormat(mCustomTaskRequest.getEndTime(),
                            true));
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        mTimePickerDialog.show();
    }

    /**
     * Checks in order: a class id first, then at least one of text, voice, compressed picture or
     * video. Only then are files uploaded and the task published.
     */
    private void publishButtonClicked() {
        if (TextUtils.isEmpty(mCustomTaskRequest.getClazzId())) {
            ToastUtil.showToast(getString(R.string.selected_clazz_please));
            return;
        }

        if (TextUtils.isEmpty(mEditTextContent.getText()
                .toString()
                .trim()) && TextUtils.isEmpty(voicePath) && CollectionUtil.isEmpty(compressPicList) && TextUtils.isEmpty(compressedVideoPath)) {
            ToastUtil.showToast(getString(R.string.input_task_content_please));
            return;
        }

        // Logs whether a publish time is set and whether late submission is allowed.
        LogCollector.event2("DIYexercise_publish_click", "textbook", LogDataMap.create("appointment",
                        TextUtils.isEmpty(mCustomTaskRequest.getPublishTime()) ? "no" : "yes")
                .append("patch", mCustomTaskRequest.getAllowDelay() ? "yes" : "no"));

        // All uploads run at once. merge of an empty list completes immediately, so a text-only
        // task goes straight to publishTask.
        Completable
                .merge(createUploadCompletableList())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        AssignCustomHomeworkActivity.this.mCustomTaskRequest.clearPhotos();
                        AssignCustomHomeworkActivity.this.mCustomTaskRequest.clearVoice();
                        AssignCustomHomeworkActivity.this.mCustomTaskRequest.clearVideo();
                        AssignCustomHomeworkActivity.this.dismissLoadingDialog();
                    }
                })
                .compose(RxHelper.rxCompletableSchedulerHelper(this, false))
                .subscribe(new EmptyResponseObserver(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The dialog's cancel button disposes this subscription.
                        AssignCustomHomeworkActivity.this.showLoadingDialog(
                                AssignCustomHomeworkActivity.this.getString(R.string.cancel_uploading),
                                AssignCustomHomeworkActivity.this.getString(R.string.file_uploading), d);
                    }

                    @Override
                    public void onSuccess() {
                        AssignCustomHomeworkActivity.this.dismissLoadingDialog();
                        AssignCustomHomeworkActivity.this.publishTask();
                    }

                    @Override
                    public void onFail(HelperError error) {
                        ToastUtil.showErrorToast(AssignCustomHomeworkActivity.this.getString(R.string.file_upload_failed));
                        AssignCustomHomeworkActivity.this.mCustomTaskRequest.clearPhotos();
                        AssignCustomHomeworkActivity.this.mCustomTaskRequest.clearVoice();
                        AssignCustomHomeworkActivity.this.mCustomTaskRequest.clearVideo();
                        AssignCustomHomeworkActivity.this.dismissLoadingDialog();
                    }
                });
    }

    @NonNull
    private Iterable<? extends CompletableSource> createUploadCompletableList() {
        List<Completable> completables = new ArrayList<>();
        if (compressPicList.size() > 0) {
            completables.add(createUploadPictureCompletable());
        }

        if (!TextUtils.isEmpty(voicePath)) {
            completables.add(createUploadMediaCompletable(voicePath, MEDIA_TYPE_AUDIO));
        }
        if (!TextUtils.isEmpty(videoCoverPath)) {
            completables.add(createUploadMediaCompletable(videoCoverPath, MEDIA_TYPE_VIDEO_COVER));

        }
        if (!TextUtils.isEmpty(compressedVideoPath)) {
            completables.add(createUploadMediaCompletable(compressedVideoPath, MEDIA_TYPE_VIDEO));
        }

        return completables;
    }

    @Override
    public void onBackPressed() {
        String content = mEditTextContent.getText()
                .toString()
                .trim();
        // Leaves without asking only when there is no voice, no picture in the adapter, no
        // prepared video and no text. Otherwise a dialog offers to exit or to continue editing.
        if (TextUtils.isEmpty(voicePath) && CollectionUtil.isEmpty(mAdapter.getPictureList()) && TextUtils.isEmpty(compressedVideoPath) && TextUtils.isEmpty(
                content)) {
            super.onBackPressed();
        } else {
            Alo7Dialog.create(this)
                    .withLeft(getString(R.string.confirm_exit),
                            (dialog, which) -> AssignCustomHomeworkActivity.super.onBackPressed())
                    .withRight(getString(R.string.continue_edit))
                    .withContent(getString(R.string.edit_content))
                    .show();
        }
    }

    private Completable createUploadPictureCompletable() {
        // flatMapCompletable subscribes to every picture upload without waiting for the others,
        // and the group fails as soon as one upload fails.
        return Observable.fromIterable(compressPicList)
                .flatMapCompletable(imgPath -> createUploadMediaCompletable(imgPath, MEDIA_TYPE_PICTURE));
    }

    /**
     * Gets an upload URL for the file's extension, stores the access URL in the request according
     * to mediaType, then sends the file to the upload URL with the content type from the same
     * response. The URL is recorded before the file is sent, so a failed send leaves it in the
     * request until cleared.
     */
    private Completable createUploadMediaCompletable(String filePath, @MediaType int mediaType) {
        // Example: a path ending in 123.mp4 gives mp4.
        String mediaSuffix = MimeTypeMap.getFileExtensionFromUrl(filePath);
        return TeacherHelper2.getInstance()
                .getUploadUrl(mediaSuffix, TYPE_UPLOAD_CUSTOM_TASK)
                .flatMapCompletable(baseJsonResponse -> {
                    String accessUrl = (String) BaseJsonResponse.retrieveValueFromMeta(baseJsonResponse,
                            ACCESS_URL_META_KEY);
                    // 填充 mCustomTaskRequest 信息
                    String uploadUrl = (String) BaseJsonResponse.retrieveValueFromMeta(baseJsonResponse,
                            UPLOAD_URL_META_KEY);
                    if (mediaType == MEDIA_TYPE_PICTURE) {
                        mCustomTaskRequest.addPhoto(new PictureRes(accessUrl));
                    } else if (mediaType == MEDIA_TYPE_AUDIO) {
                        mCustomTaskRequest.addVoice(new VoiceRes(accessUrl,
                                mVoiceView.getDuration()));
                    } else if (mediaType == MEDIA_TYPE_VIDEO_COVER) {
                        // The cover and the video may get their URLs in either order. Whichever
                        // comes first creates the single VideoRes, and the other fills in its
                        // part.
                        if (CollectionUtil.isEmpty(mCustomTaskRequest.getVideos())) {
                            VideoRes videoRes = new VideoRes(null, 0, accessUrl);
                            mCustomTaskRequest.getVideos().add(videoRes);
                        } else {
                            mCustomTaskRequest.getVideos()
                                    .get(0)
                                    .setCover(accessUrl);
                        }
                    } else if (mediaType == MEDIA_TYPE_VIDEO) {
                        if (CollectionUtil.isEmpty(mCustomTaskRequest.getVideos())) {
                            long fileDuration = 0;
                            // The duration is read from the local compressed file.
                            fileDuration = MediaUtil.getMediaFileDuration(this, compressedVideoPath);
                            VideoRes videoRes = new VideoRes(accessUrl, fileDuration, null);
                            mCustomTaskRequest.getVideos().add(videoRes);
                        } else {
                            VideoRes videoRes = mCustomTaskRequest.getVideos()
                                    .get(0);
                            videoRes.setUrl(accessUrl);
                            videoRes.setDuration(MediaUtil.getMediaFileDuration(this, compressedVideoPath));
                        }
                    }
                    return S3Helper.uploadFileOnlyByContentType(uploadUrl, filePath,
                            (String) BaseJsonResponse.retrieveValueFromMeta(baseJsonResponse,
                                    CONTENT_TYPE_META_KEY));
                });
    }

    /**
     * Takes the trimmed text just before sending, so edits made during the uploads are included.
     * On success it opens the success screen with the returned task and closes this one.
     */
    private void publishTask() {
        String content = mEditTextContent.getText()
                .toString()
                .trim();
        mCustomTaskRequest.setContent(content);
        TeacherHelper2.getInstance()
                .publishCustomTask(mCustomTaskRequest)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<CustomTask.Detail>(this) {
                    @Override
                    public void onSuccess(CustomTask.Detail customTask) {
                        CustomTaskAssignSuccessActivity.start(AssignCustomHomeworkActivity.this,
                                clazzName,
                                customTask);
                        AssignCustomHomeworkActivity.this.finish();
                    }
                });
    }

    private void selectVideo() {
        // Opens the single picker restricted to videos; the result goes to the pickVideo callback.
        pickVideo.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE)
                .build());
    }

    /**
     * Marks the tip as shown before showing it. The second button opens the app's system settings
     * page and closes this screen.
     */
    private void showAlertDialogWithContent(String content) {
        setHasShownDialog(true);
        DialogUtil.showAlert(this, getString(R.string.important_tips), content,
                getString(R.string.got_it),
                getString(R.string.go_to_settings),
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    SettingUtil.jumpToAppDetailSetting(this, R.string.permission_denied);
                    finish();
                });
    }

    private void enableVideoButton() {
        // Runs after the adapter gains or loses a video.
        tvVideo.setEnabled(mAdapter.getVideoSize() < MAX_NUM_VIDEO_SELECT);

    }

    private void enablePictureButton() {
        tvPicture.setEnabled(mAdapter.getPictureSize() < MAX_NUM_IMAGE_SELECT);
    }

    private void selectPicture() {

        // Image-only launch of the multi-picker; results go to the pickMedia callback.
        pickMedia.launch(
                new PickVisualMediaRequest.Builder()
                        .setMediaType(
                                ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
    }

    /**
     * Blocks the calling thread while FFmpeg re-encodes with x264 at the ultrafast preset. It
     * fixes the longer side at its target and lets FFmpeg pick an even value for the other side.
     * Returns outputPath whether or not FFmpeg succeeded; compressVideo checks the file size
     * afterwards.
     */
    private String syncCompressVideo(String inputPath, String outputPath, int destWidth, int destHeight) {
        // Odd targets are raised by one because x264 with the common 4:2:0 pixel format needs even
        // dimensions; 641 becomes 642.
        if (destHeight % 2 != 0) {
            destHeight++;
        }
        if (destWidth % 2 != 0) {
            destWidth++;
        }
        // 将视频压缩到目标分辨率
        RxFFmpegCommandList commandList = new RxFFmpegCommandList();
        commandList.append("-i");
        commandList.append(inputPath);
        commandList.append("-vcodec");
        commandList.append("libx264");
        commandList.append("-vf");
        // For landscape or square video the width is fixed, and -2 keeps the aspect ratio with an
        // even height. For portrait video the height is fixed the same way.
        if (destWidth >= destHeight) {
            commandList.append("scale=" + destWidth + ":-2");
        } else {
            commandList.append("scale=-2:" + destHeight);
        }
        commandList.append("-preset");
        commandList.append("ultrafast");
        commandList.append(outputPath);
        // 使用 ffmpeg 进行视频压缩, 该方法会阻塞线程
        RxFFmpegInvoke.getInstance()
                .runCommand(commandList.build(false), null);

        return outputPath;
    }

    /**
     * Uses only the first video. A small video is used directly, with its cover made at once. A
     * larger one is scaled on a background thread behind a cancellable dialog. The adapter gets
     * the video on success or failure, but not on cancel.
     */
    private void compressVideo(ArrayList<Photo> selectedVideoList) {
        // Rejects videos over 300000 ms or 314572800 bytes before any work starts. Photo.size is
        // 0 when convertUrisToPhotos could not copy the file.
        final Photo video = selectedVideoList.get(0);

        // 压缩视频

        // 判断视频时长或大小是否超过最大值
        if (video.duration > MAX_VIDEO_DURATION || video.size > MAX_VIDEO_SIZE) {
            ToastUtil.showErrorToast(getString(R.string.custom_task_video_limit));
            return;
        }
        // Clears the previous video's paths before the new one is measured.
        compressedVideoPath = null;
        videoCoverPath = null;

        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int width;
        int height;
        int rotation;
        try {
            // Dimensions and rotation are read from the content URI; missing values count as 0.
            retriever.setDataSource(this, video.uri);
            width = parseMetadataInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parseMetadataInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = parseMetadataInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 如果视频旋转90度或270度，需要交换宽高
        if (rotation == 90 || rotation == 270) {
            final int temp = width;
            width = height;
            height = temp;
        }
        // Both sides must fit: 640x360 is used directly, but 640x480 is not.
        if (width <= MIN_VIDEO_WIDTH && height <= MIN_VIDEO_HEIGHT) {
            // 直接使用原视频
            compressedVideoPath = ensureValidVideoPath(video.path, video.uri);
            final Bitmap coverBitmap = MediaUtil.createCoverForVideo(compressedVideoPath);
            videoCoverPath = coverBitmap == null ? null : BitmapUtil.bitmapToFiles(createImageFilePath(), coverBitmap, Bitmap.CompressFormat.JPEG, 80)
                    .getAbsolutePath();
            mAdapter.addList(selectedVideoList);
            enableVideoButton();
            showOrHideRecyclerView();
            return;
        }

        // 计算压缩比例
        final boolean isPortrait = height > width;

        // The divisors follow the orientation, and the smaller ratio wins, so one side lands on
        // the box and the other is at least as large. Example: 1280x960 gives scaleX 2 and scaleY
        // about 2.67, so scale 2 and a 640x480 target. A 1080x1920 portrait video gives 3 and 3,
        // so 360x640.
        final float scaleX = 1.0f * width / (isPortrait ? MIN_VIDEO_HEIGHT : MIN_VIDEO_WIDTH);
        final float scaleY = 1.0f * height / (isPortrait ? MIN_VIDEO_WIDTH : MIN_VIDEO_HEIGHT);
        final float scale = Math.min(scaleX, scaleY);

        final int destWidth = Math.round(width / scale);
        final int destHeight = Math.round(height / scale);

        // Output goes to the external videos/customtask directory under a millisecond-based name.
        final String outputFilePath = new File(StorageUtil.getExternalFilesVideoDir(this,
                "customtask"), System.currentTimeMillis() + ".mp4").getAbsolutePath();

        Observable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        // 在 Callable.call() 内确保视频路径可用：
                        String videoPathToCompress = ensureValidVideoPath(video.path, video.uri);
                        final String string = syncCompressVideo(videoPathToCompress, outputFilePath, destWidth, destHeight);
                        final Bitmap coverBitmap = MediaUtil.createCoverForVideo(string);
                        videoCoverPath = coverBitmap == null ? null : BitmapUtil.bitmapToFiles(createImageFilePath(),
                                        coverBitmap, Bitmap.CompressFormat.JPEG, 80)
                                .getAbsolutePath();
                        // An empty output becomes null, which fromCallable turns into a
                        // NullPointerException. The error path below then falls back to the
                        // original video.
                        return string != null && new File(string).length() <= 0 ? null : string;
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        AssignCustomHomeworkActivity.this.compressedVideoPath = null;
                        AssignCustomHomeworkActivity.this.videoCoverPath = null;
                    }
                })
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog's cancel button disposes this chain and stops FFmpeg.
                        showLoadingDialog(getString(R.string.cancel_compressing),
                                getString(R.string.file_compressing),
                                d);
                    }

                    @Override
                    public void onNext(String value) {
                        // Success adds the video to the list and stores the compressed path; the
                        // cover was already written inside call().
                        mAdapter.addList(selectedVideoList);
                        enableVideoButton();
                        showOrHideRecyclerView();
                        AssignCustomHomeworkActivity.this.compressedVideoPath = value;
                        AssignCustomHomeworkActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure still adds the video, using the picked file's path with a
                        // newly made cover, so the task can be published with the uncompressed
                        // file.
                        mAdapter.addList(selectedVideoList);
                        enableVideoButton();
                        showOrHideRecyclerView();
                        AssignCustomHomeworkActivity.this.compressedVideoPath = video.path;

                        final Bitmap coverBitmap = MediaUtil.createCoverForVideo(compressedVideoPath);
                        videoCoverPath = coverBitmap == null ? null : BitmapUtil.bitmapToFiles(createImageFilePath(),
                                coverBitmap, Bitmap.CompressFormat.JPEG, 80)
                                .getAbsolutePath();
                        e.printStackTrace();
                        AssignCustomHomeworkActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Missing metadata counts as 0; a non-numeric value throws NumberFormatException.
     */
    private static int parseMetadataInt(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    /**
     * 把可能来自 content:// 的 uri 复制到 app 的缓存/外部可写目录，返回本地文件绝对路径（用于下游压缩/上传）
     */
    private String ensureValidVideoPath(String originalPath, Uri sourceUri) {
        // 原路径存在且不是 content://，直接返回
        if (originalPath != null && !originalPath.startsWith("content://") && new File(
                originalPath).exists()) {
            // A cached copy made by convertUrisToPhotos passes this check, so it is not copied a
            // second time.
            return originalPath;
        }

        // Otherwise copies the URI's content into the external videos/customtask directory. Every
        // failure path returns originalPath, or the URI string when originalPath is null, instead
        // of null.
        try {
            // 在应用的外部私有目录创建临时文件（方便 FFmpeg 读取）
            File outDir = StorageUtil.getExternalFilesVideoDir(this, "customtask");
            if (outDir == null) {
                // 实在没有目录就返回原始路径（可能会失败，但至少别返回空）
                return originalPath != null ? originalPath : sourceUri.toString();
            }
            File dst = new File(outDir, "temp_video_" + System.currentTimeMillis() + ".mp4");

            // 读取 content:// 并写到 dst
            try (java.io.InputStream in = getContentResolver().openInputStream(sourceUri); java.io.OutputStream out = new java.io.FileOutputStream(
                    dst)) {
                if (in == null) {
                    return originalPath != null ? originalPath : sourceUri.toString();
                }
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            }

            // An empty copy is treated as a failure.
            if (dst.exists() && dst.length() > 0) {
                return dst.getAbsolutePath();
            } else {
                return originalPath != null ? originalPath : sourceUri.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return originalPath != null ? originalPath : sourceUri.toString();
        }
    }

    // 将 Uri 列表转换为 Photo 对象列表
    private ArrayList<Photo> convertUrisToPhotos(List<Uri> uris) {
        // Builds one Photo for each URI. A URI that throws is skipped and the rest continue, so
        // the list may be shorter than the input.
        ArrayList<Photo> photoList = new ArrayList<>();

        for (Uri uri : uris) {
            try {
                // 根据 Uri 获取文件信息
                ContentResolver contentResolver = getContentResolver();
                String mimeType = contentResolver.getType(uri);

                // A missing MIME type counts as an image.
                String type = mimeType == null ? "" : mimeType;

                if (type.startsWith("video/")) {
                    type = "video";
                } else {
                    type = "image";
                }
                
                // 获取本地文件路径（如果可能）
                String localPath = null;
                // 复制到缓存目录
                File cachedFile = copyImageUriToCache(uri);
                if (cachedFile != null) {
                    // 使用缓存目录的绝对路径
                    localPath = cachedFile.getAbsolutePath();
                }
                if (localPath == null) {
                    localPath = uri.toString();
                }

                long duration = 0;
                // Only videos get a duration, read through a file descriptor. Any failure leaves
                // it at 0, which passes the duration limit in compressVideo.
                if (type.equals("video")) {
                    // 获取视频时长
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(uri, "r");
                        if (pfd != null) {
                            try {
                                retriever.setDataSource(pfd.getFileDescriptor());
                                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                if (durationStr != null) {
                                    try {
                                        duration = Long.parseLong(durationStr);
                                    } catch (NumberFormatException parseEx) {
                                        // 无法解析，保持为 0
                                    }
                                }
                            } finally {
                                pfd.close();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            retriever.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The display name is the URI's last path segment, or empty when there is none.
                String displayName = uri.getLastPathSegment();
                if (displayName == null) displayName = "";

                long lastModifiedDate = System.currentTimeMillis();
                // Size comes from the cached copy when there is one, else 0. Dimensions are left
                // at 0. compressVideo reads the real dimensions from the file itself.
                long size = cachedFile != null ? cachedFile.length() : 0;
                int displayWidth = 0;
                int displayHeight = 0;
                int orientation = 0;

                Photo photo = new Photo(displayName, uri, localPath, lastModifiedDate, displayWidth, displayHeight, orientation, size, duration, type);
                photoList.add(photo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return photoList;
    }

    /**
     * Adds a compressed file path and closes the loading dialog when the caller flagged the last
     * picture. A null file still closes the dialog but adds nothing.
     */
    private void imageCompressSuccess(File file, final boolean isLastImage) {
        if (file != null) {
            compressPicList.add(file.getPath());
        }
        if (isLastImage) {
            hideLoadingDialog();
        }
    }

    /**
     * Same handling for the GIF case, where the URI string itself is the entry.
     */
    private void imageCompressSuccess(Uri uri, final boolean isLastImage) {
        if (uri != null) {
            compressPicList.add(uri.toString());
        }
        if (isLastImage) {
            hideLoadingDialog();
        }
    }

    /**
     * One dialog is created and then reused. Each call rebinds the cancel button to the given
     * disposable, so the button cancels the most recent task. Cancelling also stops any FFmpeg
     * command that is running.
     */
    private void showLoadingDialog(String buttonText, String loadingText, final Disposable disposable) {
        if (loadingDialog == null) {
            loadingDialog = Alo7Dialog.create(this)
                    .withContentView(R.layout.dialog_custom_task_loading)
                    .neutralTextColor(ContextCompat.getColor(this, R.color.black_alpha_75));
        }
        TextView loadingTv = loadingDialog.findViewById(R.id.loading_text);
        loadingTv.setText(loadingText);
        loadingDialog.withNeutral(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                disposable.dispose();
                dialog.dismiss();
                RxFFmpegInvoke.getInstance().exit();
            }
        })
                .show();
    }

    private void dismissLoadingDialog() {
        // Only dismisses a dialog that is showing, and only while the activity is alive, since
        // callbacks may arrive after it finishes.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!isDestroyed() && !isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onImageDelete(int position) {
        Photo selectedMedia = mAdapter.getSelectedMediaList()
                .get(position);
        mAdapter.removeItem(position);

        if (selectedMedia.type.contains("video")) {
            compressedVideoPath = null;
            videoCoverPath = null;
        } else {
            // The compressed file is found through the picture's source path.
            compressPicList.remove(compressedPathBySource.remove(selectedMedia.path));
        }
        enablePictureButton();
        enableVideoButton();
        showOrHideRecyclerView();
    }

    private void showOrHideRecyclerView() {
        // The list is hidden when the adapter is empty.
        rvPhotos.setVisibility(mAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onItemClickListener(int position) {
        Photo selectedMedia = mAdapter.getSelectedMediaList()
                .get(position);
        if (selectedMedia.type.contains("video")) {
            VideoPlayActivity.start(this, selectedMedia.path);
        } else {
            // The preview index is the adapter position minus the video count.
            PhotoPreviewActivity.start(this,
                    PhotoPreviewActivity.photoListToPreviewPhoto(mAdapter.getPictureList()),
                    position - mAdapter.getVideoSize());
        }
    }

    private String createImageFilePath() {
        // Millisecond-named JPEG path in the external image/customtask directory, used for video
        // covers.
        return new File(StorageUtil.getExternalFilesSubDir(this, "image", "customtask"),
                System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Starts this screen from the main frame with the class id, class name and homework name that
     * setData reads back.
     */
    public static void start(
            final MainFrameActivity activity,
            final String clazzName,
            final String clazzId,
            final String homeworkName) {
        activity.getActivityJumper()
                .add(KEY_CLAZZ_ID, clazzId)
                .add(KEY_CLAZZ_NAME, clazzName)
                .add(KEY_HOMEWORK_NAME, homeworkName)
                .to(AssignCustomHomeworkActivity.class)
                .jump();
    }

    /**
     * Source-only annotation that limits the mediaType parameter to the four MEDIA_TYPE constants
     * for lint checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    @IntDef({MEDIA_TYPE_PICTURE, MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO, MEDIA_TYPE_VIDEO_COVER})
    public @interface MediaType {
    }
}
