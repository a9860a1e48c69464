/*
 * Lets the user pick one image or several from the gallery, or take a photo, according to the
 * intent extras, then compresses copies into the app's image save directory and returns their
 * paths in an ImageResult. onCreate launches the chosen source only when no temp path was
 * restored, so a recreated screen waits for the pending result instead of starting another
 * request. onActivityResult handles each request code, and when isCorp is set it sends a single
 * image through UCrop before returning. mTempFilePath is shared between these steps: it holds the
 * camera output first and later the crop destination.
 */
package com.alvivel.axt.lib.image;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.io.IOUtil;
import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.SettingUtil;
import com.alvivel.axt.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

import permissions.dispatcher.PermissionUtils;

public class ImageControllerActivity extends MainFrameActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; crop results
     * come back under UCrop.REQUEST_CROP instead.
     */
    private static final int CATEGORY_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int MULTIPLE_PICK_REQUEST_CODE = 3;
    /**
     * Bundle key under which mTempFilePath survives recreation; onSaveInstanceState writes it and
     * onCreate reads it back.
     */
    private static final String BUNDLE_TEMP_FILE_PATH = "temp_file_path";
    private static final String[] PERMISSION_DOTAKEPHOTO = new String[]{Manifest.permission.CAMERA};

    /**
     * One instance is reused for every result; its data list is replaced before each setResult
     * call.
     */
    private final ImageResult response = new ImageResult();
    /**
     * A non-empty value after restore makes onCreate skip launching a picker or the camera.
     */
    private String mTempFilePath;
    private boolean isCorp;
    private String target;
    private Alo7Dialog alo7Dialog;
    /**
     * Collects the paths of the single-image flows; the crop result clears it first, so only the
     * cropped file is returned.
     */
    private List<String> imagePaths = new ArrayList<>();

    public static final String KEY_IS_CORP = "KEY_IS_CORP";
    public static final String KEY_TARGET = "KEY_TARGET";
    public static final String KEY_IS_MULTI_SELECT = "KEY_IS_MULTI_SELECT";
    public static final String KEY_OPERATION_TYPE = "KEY_OPERATION_TYPE";
    public static final String KEY_MULTI_SELECT_LIMIT = "KEY_MULTI_SELECT_LIMIT";
    public static final String KEY_IS_CHAT = "KEY_IS_CHAT";
    public static final String KEY_CHOSEN_PIC_NUM = "KEY_CHOSEN_PIC_NUM";
    /**
     * Values of KEY_OPERATION_TYPE; a missing extra defaults to 0, which selects the gallery.
     */
    public static final int fromGallary = 0;
    public static final int fromCamera = 1;

    /**
     * Holds the camera permission request started from the dialog, so it can be added to
     * disposableBag.
     */
    Disposable disposable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCorp = getIntent().getBooleanExtra(KEY_IS_CORP, false);
        target = getIntent().getStringExtra(KEY_TARGET);
        alo7Dialog = new Alo7Dialog(this);

        // The multi-select flag only matters for the gallery; with fromCamera it is ignored.
        boolean isUse = getIntent().getBooleanExtra(KEY_IS_MULTI_SELECT, false);
        int operationType = getIntent().getIntExtra(KEY_OPERATION_TYPE, 0);

        if (savedInstanceState != null) {
            mTempFilePath = savedInstanceState.getString(BUNDLE_TEMP_FILE_PATH);
        }
        // Example: after a rotation during camera capture, the saved path is non-empty, so nothing
        // is relaunched and onActivityResult still finds the file.
        if (StringUtils.isEmpty(mTempFilePath)) {
            if (operationType == fromGallary && !isUse) {
                doPickPhotoFromGallery();
            } else if (operationType == fromGallary && isUse) {
                doPickMultiplePhotosFromGallery();
            } else if (operationType == fromCamera) {
                // Without camera permission, a dialog explains the need first; its button requests
                // the permission, then takes the photo if granted or shows a toast and finishes if
                // refused.
                boolean permissionGranted = PermissionUtils.hasSelfPermissions(this, PERMISSION_DOTAKEPHOTO);
                if (!permissionGranted) {
                    alo7Dialog.withTitle(getString(R.string.requests_permission))
                            .withContent(getString(R.string.camera_for_avatar))
                            .withNeutral(getString(R.string.permission_confirm),(di,i)->
                            {
                                disposable = new RxPermissions(this).request(Manifest.permission.CAMERA)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                doTakePhoto();
                                                alo7Dialog.dismiss();
                                            } else {
                                                DialogUtil.showToast(getString(R.string.permission_not_granted));
                                                finish();
                                            }
                                        });
                                disposableBag.add(disposable);
                            }).show();
                } else {
                    doTakePhoto();
                }
            }
            if (disposable != null) {
                disposableBag.add(disposable);
            }

        }
    }

    /**
     * Both buttons finish the screen without a result; the second opens the app's system settings
     * page first.
     */
    private void showPhotoAlbumPermissionDeniedDialog() {
        if (getActivity() != null) {
            DialogUtil.showAlert(getActivity(), getString(R.string.no_photo_album_permission),
                    getString(R.string.photo_album_permission_denied_msg),
                    getString(R.string.got_it), getString(R.string.go_to_settings), (dialog, which) -> {
                        dialog.dismiss();
                        DialogUtil.showToast(getString(R.string.permission_not_granted));
                        finish();
                    }, (dialog, which) -> {
                        dialog.dismiss();
                        SettingUtil.jumpToAppDetailSetting(getActivity(), R.string.permission_denied, 0, -1);
                        finish();
                    });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_TEMP_FILE_PATH, mTempFilePath);
    }


    /**
     * 拍照获取图片
     */
    private void doTakePhoto() {
        // Builds an image-capture intent and, when the image directory can be created, tells the
        // camera to write into a new uuid-named .jpeg file there.
        Intent cameraIntent = new Intent();

        // The plain capture action is used on all API levels.
        if (Build.VERSION.SDK_INT >= 34) {
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        cameraIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // 判断存储卡是否可以用，可用进行存储
        if (IOUtil.makedirs(AxtUtil.getSaveFilePath("image"))) {
            mTempFilePath = AxtUtil.getSaveFilePath("image") +
                    File.separator + UUID.randomUUID().toString() + ".jpeg";

            // The FileProvider authority is the package name plus ".provider"; the grant flags let
            // the camera app write through the content uri.
            Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(mTempFilePath));
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        // If no camera app can handle the intent, the screen shows a toast and finishes instead of
        // waiting for a result.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        } else {
            DialogUtil.showToast(getString(R.string.no_camera_app_found));
            finish();
        }
    }

    /**
     * 从图库获取图片
     */
    public void doPickPhotoFromGallery() {
        Intent photoIntent;
        if (Build.VERSION.SDK_INT >= 33) {
            photoIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            photoIntent = new Intent(Intent.ACTION_PICK);
        }
        photoIntent.setType("image/*");
        File imageDir = AxtApplication.getInstance().getExternalFilesDir("image");
        if (imageDir != null) {
            // Only a directory with a trailing separator is stored here; the result handler
            // replaces it with a full file path before any crop.
            mTempFilePath = imageDir.getAbsolutePath() + File.separator;
        }
        try {
            // An exception from the launch, for example when no activity handles the intent, shows
            // a toast and finishes.
            startActivityForResult(photoIntent, CATEGORY_REQUEST_CODE);
        } catch (Exception e) {
            DialogUtil.showToast(getString(R.string.can_not_open_photo));
            finish();
        }
    }

    public void doPickMultiplePhotosFromGallery() {
        // The limit defaults to 9 and is passed to the system picker on API 33 and later; the
        // older document picker gets no maximum, only EXTRA_ALLOW_MULTIPLE.
        int selectLimit = getIntent().getIntExtra(KEY_MULTI_SELECT_LIMIT, 9);

        if (Build.VERSION.SDK_INT >= 33) {
            Intent photoIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            photoIntent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, selectLimit);
            startActivityForResult(photoIntent, MULTIPLE_PICK_REQUEST_CODE);
        } else {
            Intent photoIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            photoIntent.addCategory(Intent.CATEGORY_OPENABLE);
            photoIntent.setType("image/*");
            photoIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(photoIntent, MULTIPLE_PICK_REQUEST_CODE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On any other result the screen finishes without setting a result, so the caller sees
        // RESULT_CANCELED.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CATEGORY_REQUEST_CODE:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri == null) {
                            return;
                        }
                        // 复制图片到应用私有存储
                        String localImagePath = copyUriToPrivateStorage(uri);
                        if (Validator.isEmpty(localImagePath)) {
                            localImagePath = uri.getPath();
                            if (Validator.isEmpty(localImagePath)) {
                                ToastUtil.showErrorToast(getString(R.string.image_view_file_illegal));
                                finish();
                                return;
                            }
                        }
                        if (!ImageUtil.isValidImageFile(localImagePath)) {
                            imageErrorTip();
                            return;
                        }
                        IOUtil.makedirs(AxtUtil.getSaveFilePath("image"));
                        // This new path becomes the UCrop destination when isCorp is set; the
                        // non-crop branch writes its compressed copy to a separate file.
                        mTempFilePath = AxtUtil.getSaveFilePath("image") + File.separator
                                + UUID.randomUUID().toString() + ".jpeg";
                        if (isCorp) {
                            // In the crop flow the copied file is cropped directly, without
                            // compression first.
                            startPhotoZoom(Uri.fromFile(new File(localImagePath)));
                        } else {
                            IOUtil.makedirs(AxtUtil.getSaveFilePath("image"));
                            String filePath = AxtUtil.getSaveFilePath("image") + File.separator
                                    + UUID.randomUUID().toString() + ".jpeg";

                            // 生成压缩图
                            ImageUtil.genPictureFromLargePicture(localImagePath, filePath);
                            imagePaths.add(filePath);
                            response.data = imagePaths;
                            response.target = target;
                            response.statusCode = 1;
                            setResult(response);
                            finish();
                        }
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    // The compressed copy goes to the path from AxtImageUtil, while mTempFilePath
                    // is the file the camera wrote.
                    String filePath = AxtImageUtil.getTempFilePath();
                    if (Validator.isEmpty(filePath) || Validator.isEmpty(mTempFilePath)) {
                        ToastUtil.showErrorToast(getString(R.string.file_not_exit));
                        finish();
                        return;
                    }
                    File file = new File(mTempFilePath);
                    if (file.exists()) {
                        if (!ImageUtil.isValidImageFile(mTempFilePath)) {
                            imageErrorTip();
                        } else {
                            // With isCorp set, the compressed file is cropped and the crop output
                            // is written to mTempFilePath, over the original camera file.
                            ImageUtil.genPictureFromLargePicture(mTempFilePath, filePath);
                            file = new File(filePath);

                            if (isCorp) {
                                File fileTakenPhoto = new File(filePath);
                                startPhotoZoom(Uri.fromFile(fileTakenPhoto));
                            } else {
                                imagePaths.add(filePath);
                                response.data = imagePaths;
                                response.target = target;
                                response.statusCode = 1;
                                setResult(response);
                                finish();
                            }

                            // This still runs after finish() in the non-crop branch, because
                            // finish() does not end the method; it asks the media scanner to index
                            // the compressed file.
                            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath()));
                            if (localIntent.resolveActivity(getPackageManager()) != null) {
                                sendBroadcast(localIntent);
                            } else {
                                Log.e("IntentError", "No component found to handle the intent.");
                            }
                        }
                    } else {
                        ToastUtil.showErrorToast(getString(R.string.file_not_exit));
                        finish();
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    if (data != null) {
                        // A crop result replaces any earlier paths, so the caller gets exactly one
                        // path, the UCrop output.
                        imagePaths.clear();
                        imagePaths.add(UCrop.getOutput(data).getPath());
                        response.data = imagePaths;
                        response.target = target;
                        response.statusCode = 1;
                        setResult(response);
                        finish();
                    }
                    break;
                case MULTIPLE_PICK_REQUEST_CODE:
                    // A null intent finishes without setResult, so the caller sees
                    // RESULT_CANCELED.
                    if (data == null) {
                        finish();
                        return;
                    }

                    List<String> selectedImagePaths = new ArrayList<>();

                    // Several selections arrive as ClipData and a single one as getData();
                    // ClipData is checked first, so a single-item ClipData is also read from
                    // there.
                    if (data.getClipData() != null) {

                        ClipData clipData = data.getClipData();
                        int count = clipData.getItemCount();
                        for (int i = 0; i < count; i++) {
                            Uri uri = clipData.getItemAt(i).getUri();
                            handlePickedImage(uri, selectedImagePaths);
                        }
                    } else if (data.getData() != null) {
                        handlePickedImage(data.getData(), selectedImagePaths);
                    }

                    // Images that failed to copy or validate are skipped; if none remain, no
                    // result is set and the caller sees RESULT_CANCELED.
                    if (!selectedImagePaths.isEmpty()) {
                        response.data = selectedImagePaths;
                        response.target = target;
                        response.statusCode = 1;
                        setResult(response);
                    }
                    finish();
                    break;
            }

        } else {
            finish();
        }
    }

    /**
     * Copies, validates and compresses one picked uri, adding the compressed path to the given
     * list, not to the field of the same name; any failure drops the image silently.
     */
    private void handlePickedImage(Uri uri, List<String> imagePaths) {
        if (uri == null) {
            return;
        }

        String localImagePath = copyUriToPrivateStorage(uri);

        if (Validator.isEmpty(localImagePath)) {
            return;
        }

        if (!ImageUtil.isValidImageFile(localImagePath)) {
            return;
        }
        IOUtil.makedirs(AxtUtil.getSaveFilePath("image"));
        String compressTargetPath = AxtUtil.getSaveFilePath("image") + File.separator
                + UUID.randomUUID().toString() + ".jpeg";

        ImageUtil.genPictureFromLargePicture(localImagePath, compressTargetPath);

        imagePaths.add(compressTargetPath);
    }

    /**
     * Copies the uri's content into a new TEMP_uuid.jpg file under the app's external Pictures
     * directory and returns its absolute path, or null when that directory is missing, the stream
     * cannot be opened or any exception occurs.
     */
    private String copyUriToPrivateStorage(Uri uri) {
        File targetFile;

        File privateDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (privateDir == null) {
            return null;
        }

        targetFile = new File(privateDir, "TEMP_" + UUID.randomUUID().toString() + ".jpg");

        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(targetFile)) {

            if (inputStream == null) return null;

            byte[] buffer = new byte[4096];
            int bytesRead;
            // Copies in 4 KB chunks until read reports the end of the stream.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            return targetFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // A partially written file is removed, so a failed copy leaves no file behind.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            return null;
        }
    }

    /**
     * Wraps the ImageResult as a serializable extra under "key_image_result" and always reports
     * RESULT_OK; callers read the paths from that key.
     */
    public void setResult(ImageResult response) {
        Intent intent = new Intent();
        intent.setAction("ImageControllerActivity.ACTION_IMAGE_RESULT");
        intent.putExtra("key_image_result", response);
        super.setResult(Activity.RESULT_OK, intent);
    }


    /**
     * Shows an error toast and finishes without a result.
     */
    private void imageErrorTip() {
        ToastUtil.showErrorToast(getString(R.string.image_error_tip));
        finish();
    }

    /**
     * 重新缩放裁剪图片
     *
     * @param uri 图片的Uri地址
     */
    public void startPhotoZoom(Uri uri) {
        // A null uri only logs and returns, so the screen stays open with no result set.
        if (uri == null) {
            LogUtil.i("The uri is not exist.");
            return;
        }
        // Turns the file into a content uri through a fixed provider authority; FileProvider
        // throws IllegalArgumentException if that provider does not cover the file's directory.
        Uri filePath = FileProvider.getUriForFile(this, "com.alvivel.axt.teacher.provider", new File(uri.getPath()));

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.alo7_blue));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.alo7_blue));
        // The crop output goes to mTempFilePath with a 16:16 aspect ratio, which is square, and
        // the result comes back under UCrop.REQUEST_CROP.
        UCrop.of(filePath, Uri.fromFile(new File(mTempFilePath)))
                .withAspectRatio(16, 16).withOptions(options)
                .start(ImageControllerActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Back finishes without setting a result, so the caller sees RESULT_CANCELED.
        finish();
        super.onBackPressed();
    }
}
