/*
 * Shows a live camera scanner limited to QR codes and also decodes a QR code from an image picked
 * from the gallery. Both sources feed the decoded text into handleScanResult. Camera permission is
 * checked each time the screen starts, and the camera stops again in onStop. Text on the QR
 * service host is looked up on the server and then either routed to another screen or passed to
 * dealLegacyResult. Text on the download host opens as a web link, and anything else is reported
 * as unsupported.
 */
package com.alvivel.axt.lib.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.QrAuthLoginActivity;
import com.alvivel.axt.activity.router.RoutingTable;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.QrCodeInfo;
import com.alvivel.axt.teacher.model.QrcodePayload;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.QRCodeUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.SettingUtil;
import com.alvivel.axt.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import permissions.dispatcher.PermissionUtils;

public class ScanQrCodeActivity extends MainFrameActivity implements QRCodeView.Delegate {

    /**
     * Checked in onStart before the preview starts; the request itself names CAMERA directly.
     */
    private static final String[] PERMISSION_DOTAKEPHOTO = new String[] {Manifest.permission.CAMERA};
    /**
     * Request code for the gallery pick; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_IMAGE = 99;
    private int REQUEST_PERMISSION = 100;
    ZXingView mZXingView;
    protected RxPermissions rxPermissions;
    private Alo7Dialog alo7Dialog;
    /**
     * Holds the subscriptions for decoding picked gallery images, one added per picked image.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Restricts the scanner to QR codes and registers this activity as its delegate, so decoded
     * text arrives in onScanQRCodeSuccess. The right title item opens the gallery picker. The
     * camera is started in onStart, after the permission check, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        mZXingView = (ZXingView) findViewById(R.id.qr_finder_view);
        setAlo7Title(getIntent().getStringExtra("title"));
        setRightTitle(getString(R.string.thumb));
        rxPermissions = new RxPermissions(this);
        alo7Dialog = new Alo7Dialog(this);
        mZXingView.setType(BarcodeType.ONLY_QR_CODE, null);
        mZXingView.setDelegate(this);
        titleRightLayout.setOnClickListener(this::pickFromGallery);
    }

    /**
     * Runs on every return to the foreground and pairs with onStop, which turns the camera off.
     * Without permission, a dialog explains the need, and only its button issues the system
     * request. With permission, the preview and detection start at once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!PermissionUtils.hasSelfPermissions(this, PERMISSION_DOTAKEPHOTO)) {
            this.alo7Dialog
                    .withTitle(getString(R.string.requests_permission))
                    .withContent(getString(R.string.camera_for_scan))
                    .withNeutral(
                            getString(R.string.permission_confirm),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request is bound to the DESTROY event, so its
                                    // subscription ends with the activity. Both the result and an
                                    // error close the explanation dialog first.
                                    rxPermissions
                                            .request(Manifest.permission.CAMERA)
                                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                            .subscribe(
                                                    new Consumer<Boolean>() {
                                                        @Override
                                                        public void accept(Boolean granted)
                                                                throws Exception {
                                                            alo7Dialog.dismiss();
                                                            // Mirrors the already-permitted branch, so scanning
                                                            // begins without reopening the screen.
                                                            if (granted) {
                                                                mZXingView.startCamera();
                                                                mZXingView.startSpotAndShowRect();
                                                            } else {
                                                                // 相机权限被拒绝，提示用户去设置界面手动打开相机权限
                                                                showCameraPermissionDeniedDialog();
                                                            }
                                                        }
                                                    },
                                                    new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable)
                                                                throws Exception {
                                                            alo7Dialog.dismiss();
                                                        }
                                                    });
                                }
                            })
                    .show();
        } else {
            mZXingView.startCamera();
            mZXingView.startSpotAndShowRect();
        }
    }

    /**
     * 向用户显示相机权限拒绝提示对话窗
     */
    private void showCameraPermissionDeniedDialog() {
        // Skips the dialog when there is no host activity. The first button only closes the
        // dialog; the second also hands off to SettingUtil.jumpToAppDetailSetting.
        if (getActivity() != null) {
            DialogUtil.showAlert(
                    getActivity(),
                    getString(R.string.no_camera_permission),
                    getString(R.string.camera_permission_denied_msg),
                    getString(R.string.got_it),
                    getString(R.string.go_to_settings),
                    (dialog, which) -> dialog.dismiss(),
                    (dialog, which) -> {
                        dialog.dismiss();
                        SettingUtil.jumpToAppDetailSetting(
                                getActivity(),
                                R.string.permission_denied,
                                0,
                                -1);
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This check comes before the request code check, so a non-OK result for any request
        // returns here.
        if (resultCode != Activity.RESULT_OK) {
            // 从相册选择图片时，出现异常；或用户点击取消
            return;
        }

        if (REQUEST_IMAGE == requestCode) {
            if (data == null) {
                return;
            }

            // Both the intent and its data Uri can be absent; either case is ignored without a
            // message.
            Uri param = data.getData();
            if (param == null) {
                return;
            }

            // 当用户从相册选择了非图片类型文件时
            if (!ImageUtil.isValidImageUri(this, param)) {
                ToastUtil.showErrorToast(getString(R.string.invalid_image_file));
            } else {
                // Decoding runs inside the Rx chain, so its scheduling follows
                // RxHelper.rxSchedulerHelper. An empty decode result and a thrown error both end
                // in the same not-found alert, and the activity stays open so the user can scan or
                // pick again.
                mDisposable.add(
                        Observable.just(param)
                                .map(
                                        new Function<Uri, String>() {
                                            @Override
                                            public String apply(Uri uri) throws Exception {
                                                // 尝试从图片中解析二维码
                                                return QRCodeUtil.detectQRCodeFromImageUri(
                                                        ScanQrCodeActivity.this, uri);
                                            }
                                        })
                                .compose(RxHelper.rxSchedulerHelper(this, true))
                                .subscribeWith(
                                        new DisposableObserver<String>() {
                                            @Override
                                            public void onNext(String qrCodeText) {
                                                // 当图片有效，但未找到有效的二维码数据时
                                                if (StringUtils.isEmpty(qrCodeText)) {
                                                    DialogUtil.showAlert(
                                                            ScanQrCodeActivity.this,
                                                            null,
                                                            getString(R.string.qr_code_not_found));
                                                } else {
                                                    // 当找到有效的的二维码时
                                                    handleScanResult(qrCodeText);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                // 解析二维码失败
                                                throwable.printStackTrace();
                                                DialogUtil.showAlert(
                                                        ScanQrCodeActivity.this,
                                                        null,
                                                        getString(R.string.qr_code_not_found));
                                            }

                                            @Override
                                            public void onComplete() {}
                                        }));
            }
        }
    }

    /**
     * On UPSIDE_DOWN_CAKE and later, the system photo picker action is used; earlier versions fall
     * back to ACTION_PICK. Both are limited to image MIME types.
     */
    protected void pickFromGallery(View view) {
        Intent pickIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            pickIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            pickIntent = new Intent(Intent.ACTION_PICK);
        }
        pickIntent.setType("image/*");

        // resolveActivity returns null when no installed app handles the intent, and starting the
        // intent anyway would throw ActivityNotFoundException, so a toast is shown instead.
        if (pickIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickIntent, REQUEST_IMAGE);
        } else {
            ToastUtil.showErrorToast(getString(R.string.no_app_to_open_gallery));
        }
    }

    /**
     * 向用户显示相册权限拒绝提示对话窗
     */
    private void showPhotoAlbumPermissionDeniedDialog() {
        if (getActivity() != null) {
            DialogUtil.showAlert(
                    getActivity(),
                    getString(R.string.no_photo_album_permission),
                    getString(R.string.photo_album_permission_denied_msg),
                    getString(R.string.got_it),
                    getString(R.string.go_to_settings),
                    (dialog, which) -> {
                        dialog.dismiss();
                        ToastUtil.showErrorToast(getString(R.string.permission_denied));
                    },
                    (dialog, which) -> {
                        dialog.dismiss();
                        SettingUtil.jumpToAppDetailSetting(
                                getActivity(),
                                R.string.permission_denied,
                                0,
                                -1);
                    });
        }
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    /**
     * Shares handleScanResult with the gallery path, so camera and image results are routed the
     * same way.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        handleScanResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.showErrorToast(getString(R.string.open_camera_failed));
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * The checks are substring tests on the whole text and run in order, so text containing the QR
     * service host goes to the server even if it also contains the download host. Download-host
     * text must also pass isWebUriOnHost before it opens. Otherwise, as with unknown text, status
     * 256 shows the not-supported message and finishes. Opening a link leaves this activity
     * running.
     */
    private void handleScanResult(String result) {
        if (result.contains(getString(R.string.qrcode_service_host))) {
            fetchQrCodeInfoByUrl(result);
        } else if (result.contains(getString(R.string.download_resource_host))) {
            Uri uri = Uri.parse(result);
            if (isWebUriOnHost(uri, getString(R.string.download_resource_host))) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                dealLegacyResult(256, null);
            }
        } else {
            dealLegacyResult(256, null);
        }
    }

    private boolean isWebUriOnHost(Uri uri, String configuredHost) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        String expected = Uri.parse(configuredHost).getHost();
        if (expected == null) {
            expected = configuredHost;
            int slash = expected.indexOf('/');
            if (slash >= 0) {
                expected = expected.substring(0, slash);
            }
        }
        // Locale.ROOT keeps the lowercasing independent of the device language, so host comparison
        // is not changed by locale-specific case rules.
        expected = expected.toLowerCase(Locale.ROOT);
        host = host.toLowerCase(Locale.ROOT);
        return !expected.isEmpty() && (host.equals(expected) || host.endsWith("." + expected));
    }

    /**
     * Looks up the full scanned text on the server. A "router" action with a pathAll entry in its
     * meta navigates there and finishes this screen. A router action without pathAll, or a routing
     * exception, leaves the screen open with no message. Any other action goes to dealLegacyResult
     * with status 0, and a failed request goes there with status 257.
     */
    private void fetchQrCodeInfoByUrl(String codeUrl) {
        TeacherHelper2.getInstance()
                .getQrCodeInfo(codeUrl)
                .compose(RxHelper.rxSchedulerHelper(this, true, true))
                .subscribe(
                        new ResponseObserver<QrCodeInfo>(this) {
                            @Override
                            public void onSuccess(QrCodeInfo data) {
                                QrcodePayload payload = data.getPayload();
                                String action = payload != null ? payload.getAction() : null;

                                // A switch on a null String throws NullPointerException, so a
                                // missing action becomes the empty string and falls to the default
                                // branch. Because a null payload always gives an empty action,
                                // payload is non-null inside the router case.
                                if (action == null) {
                                    action = "";
                                }

                                switch (action) {
                                    case "router":
                                        Map<String, Object> meta = payload.getMeta();
                                        if (meta != null && meta.containsKey("pathAll")) {

                                            try {
                                                // The meta value is cast to String; a value of
                                                // another type throws ClassCastException, which the
                                                // catch prints like any routing failure.
                                                RoutingTable.transferActivity(ScanQrCodeActivity.this, (String)meta.get("pathAll"));
                                                ScanQrCodeActivity.this.finish();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        break;
                                    default:
                                        dealLegacyResult(0, data);
                                }
                            }

                            @Override
                            public void onFail(HelperError error) {
                                dealLegacyResult(257, null);
                            }
                        });
    }

    /**
     * Status 0 carries server info, 256 shows the not-supported message, and 257 shows the
     * fetch-failed message; any other value only finishes. Every path, including the early
     * returns, finishes this activity.
     */
    private void dealLegacyResult(int status, QrCodeInfo qrCodeInfo) {
        switch (status) {
            case 0:
                if (qrCodeInfo == null) {
                    ToastUtil.showErrorToast(getString(R.string.fail_to_get_qr_info));
                    finish();
                    return;
                }
                // Supported info is passed under "qr_code_info" to QrAuthLoginActivity, then the
                // break reaches the finish below, so this screen closes behind the new one.
                if (qrCodeInfo.isSupported()) {
                    getActivityJumper()
                            .add("qr_code_info", qrCodeInfo)
                            .to(QrAuthLoginActivity.class)
                            .jump();
                } else {
                    ToastUtil.showErrorToast(getString(R.string.not_support));
                    finish();
                    return;
                }
                break;
            case 256:
                ToastUtil.showErrorToast(getString(R.string.not_support));
                break;
            case 257:
                ToastUtil.showErrorToast(getString(R.string.fail_to_get_qr_info));
                break;
            default:
                break;
        }

        finish();
    }
}
