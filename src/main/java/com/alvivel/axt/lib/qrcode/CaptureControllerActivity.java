/*
 * Scans a QR code from the camera or from one gallery image and turns it into a class or student
 * result for the calling activity. A decoded string goes to handleDecode. If the caller asked for
 * the raw text it is returned at once; otherwise the server resolves the string through
 * QrcodeHelper, and the PRAISE_QRCODE event then brings praiseQrcode a DataMap that says which
 * lookup to run. The clazz or student lookup ends in an @OnEvent method that calls setResult and
 * finish, and each error event shows a dialog while the scanner stays open. The gallery path goes
 * from the right title button to ImageControllerActivity with request 1001, then through
 * onActivityResult and onPictureResult, and HandleLocalImage feeds the decoded image back into
 * handleDecode.
 */
package com.alvivel.axt.lib.qrcode;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.R;
import com.alvivel.axt.event.common.EventStatus;
import com.alvivel.axt.lib.image.Create_image_response;
import com.alvivel.axt.lib.image.ImageControllerActivity;
import com.alvivel.axt.lib.image.ImageResult;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.QRCode;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.ClazzHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.QrcodeHelper;
import com.alvivel.axt.service.retrofitservice.helper.StudentHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.google.common.base.Preconditions;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zxing.activity.CaptureActivity;
import com.zxing.view.ViewfinderView;

import java.util.List;

public class CaptureControllerActivity extends CaptureActivity {

	protected LinearLayout lib_title_main_content_layout; // wrapper view
    protected RelativeLayout lib_title_layout; // title bar 布局
    protected ImageView lib_title_left_icon; // title left部分的图标
    protected LinearLayout lib_title_left_layout; // title left部分的wrapper view
    protected TextView lib_title_left_text; // title left部分的文字
    protected LinearLayout lib_title_middle_layout; // title 中间部分的wrapper view
    protected TextView lib_title_middle_text; // title 中间部分的文字
    protected LinearLayout lib_title_right_layout; // title 右边部分的wrapper view
    protected TextView lib_title_right_text; // title 右侧文字部分
    protected ImageView lib_title_right_icon;// title right部分的图标
    protected View lib_title_line; // title 底部的线

    /**
     * Scanned text saved by handleDecode before the server call, so that getStudentById can still
     * attach it to the student that comes back asynchronously.
     */
    private String scanResult;

    public static final int REQUEST_QR_CODE = 24;

    public static final String KEY_RESULT = "KEY_RESULT";
    public static final String KEY_QR_CODE = "KEY_QR_CODE";
    public static final String KEY_IS_PARENT_BINDED = "KEY_IS_PARENT_BINDED";
    public static final String PRAISE_QRCODE = "PRAISE_QRCODE";
    public static final String PRAISE_QRCODE_ERROR = "PRAISE_QRCODE_ERROR";
    public static final String GET_STUDENT_BY_ID_ERR = "GET_STUDENT_BY_ID_ERR";

    public static final String EVENT_GET_STUDENT = "EVENT_GET_STUDENT";
    public static final String GET_STUDENT_BY_ID = "GET_STUDENT_BY_ID";


    public static final String EVENT_GET_CLAZZ = "EVENT_GET_CLAZZ";
    public static final String GET_CLAZZ_BY_CODE = "GET_CLAZZ_BY_CODE";
    public static final String GET_CLAZZ_BY_CODE_ERR = "GET_CLAZZ_BY_CODE_ERR";

    /**
     * Shows or hides the no-network overlay on each connectivity broadcast, reading the current
     * state from Device.isNetworkConnected rather than from the intent.
     */
    BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Device.isNetworkConnected()) {
                noNetBkg.setVisibility(View.GONE);
            } else {
                noNetBkg.setVisibility(View.VISIBLE);
            }
        }
    };
    private RelativeLayout noNetBkg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置title bar
        setTitleView();
        // noNetBkg is looked up before the receiver is registered because onReceive dereferences
        // it on every broadcast.
        noNetBkg = (RelativeLayout) findViewById(R.id.no_net_work_bkg);
        // 注册网络接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectionReceiver != null){
            unregisterReceiver(connectionReceiver);
        }
    }

    /**
     * Binds the shared title bar views. The left part closes the scanner and the right part shows
     * the R.string.thumb text that opens the gallery, both through mCLick. The right icon is
     * hidden so only that text shows.
     */
    private void setTitleView() {
        lib_title_layout = (RelativeLayout) findViewById(R.id.lib_title_layout);
        lib_title_layout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        lib_title_middle_layout = (LinearLayout) findViewById(R.id.lib_title_middle_layout);
        lib_title_left_layout = (LinearLayout) findViewById(R.id.lib_title_left_layout);
        lib_title_right_layout = (LinearLayout) findViewById(R.id.lib_title_right_layout);

        lib_title_left_layout.setOnClickListener(mCLick);
        lib_title_right_layout.setOnClickListener(mCLick);

        lib_title_left_icon = (ImageView) findViewById(R.id.lib_title_left_icon);
        lib_title_right_icon = (ImageView) findViewById(R.id.lib_title_right_icon);
        lib_title_left_text = (TextView) findViewById(R.id.lib_title_left_text);
        lib_title_right_text = (TextView) findViewById(R.id.lib_title_right_text);
        lib_title_right_text.setText(R.string.thumb);
        lib_title_middle_text = (TextView) findViewById(R.id.lib_title_middle_text);
        lib_title_right_layout.setVisibility(View.VISIBLE);
        lib_title_right_icon.setVisibility(View.GONE);
        // 设置居中的标题内容
        String title = getIntent().getStringExtra("title");
        lib_title_middle_text.setText(title != null ? title : getString(R.string.child_join_clazz));
        lib_title_left_icon.setBackgroundResource(R.drawable.back_arrow_green);
        lib_title_left_text.setTextColor(getResources().getColor(R.color.payment_one_year_color));
        lib_title_middle_text.setTextColor(getResources().getColor(R.color.middle_title_text));
        lib_title_right_text.setTextColor(getResources().getColor(R.color.payment_one_year_color));
        lib_title_right_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        lib_title_left_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        lib_title_middle_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
    }

    /**
     * Decodes a QR code from an image file on disk and routes a hit through the same handleDecode
     * path as a camera scan, passing no barcode bitmap.
     */
    private void HandleLocalImage(String path) {

        //照片的原始资源地址
        Log.i("images path", path);
        Bitmap QRbitmap = BitmapFactory.decodeFile(path);
        //开始对图像资源解码  即可截取出二维码信息
        RGBLuminanceSource source = new RGBLuminanceSource(QRbitmap);
        // HybridBinarizer converts the luminance source into the black and white bitmap that the
        // zxing readers work on.
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeMultiReader reader = new QRCodeMultiReader();
        Result mResult = null;
        try {
            // Only the first of the codes found is used; when none is found zxing throws
            // NotFoundException, mResult stays null and the not-found alert is shown instead.
            Result[] resultes = reader.decodeMultiple(bitmap1);
            mResult = resultes[0];

        } catch (NotFoundException e1) {
            e1.printStackTrace();
        }

        if (mResult == null) {
            // No button listener is passed, so pressing confirm just closes the alert and the user
            // stays on the scanner.
            showAlert(getString(R.string.information), getString(R.string.not_found_code), getString(R.string.confirm), null);
        } else {
            handleDecode(mResult, null);
        }
    }


    @Override
    public void handleDecode(final Result result, Bitmap barcode) {
        Intent i = getIntent();
        final int request = i.getIntExtra("key_request_code", 0);
        // A caller that passes key_request_code 0x100 (256) only wants the raw text. It gets it
        // back under "key_result" and no server lookup happens.
        if (request == 0x100) {
            Intent intent = new Intent();
            intent.putExtra("key_result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
            return;

        }

        inactivityTimer.onActivity();

        // Without a network the scan is dropped silently, with no beep and no lookup, since the
        // code can only be resolved by the server.
        if (ViewfinderView.isNetworkConnected(this)) {
            playBeepSoundAndVibrate();
            String text = result.getText();
            if (text.equals("")) {
                Toast toast = Toast.makeText(CaptureControllerActivity.this, "Scan failed!", Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
            } else {
                scanResult = text;
                // HelperCenter ties the helper to this activity under PRAISE_QRCODE, so the server
                // reply arrives in praiseQrcode below.
                QrcodeHelper qrcodeHelper = HelperCenter.get(QrcodeHelper.class, this, PRAISE_QRCODE);
                qrcodeHelper.praiseQRCode(new QRCode().setQrcode(text));
                qrcodeHelper.setErrorCallbackEvent(PRAISE_QRCODE_ERROR);
            }

            Log.e("扫描结果", "结束扫描");
        }
    }

    // 获取应该跳转到那个页面。
    @OnEvent(PRAISE_QRCODE)
    public void praiseQrcode(DataMap dataMap) {
        QRCode qrCode = new QRCode();
        qrCode.setEntityType(dataMap.getEntityType());
        qrCode.setEntityId(dataMap.getEntityId());
        Preconditions.checkNotNull(qrCode);
        if (qrCode.isClazz()) {
            Log.e("qrcode_result", "==this is a clazz==");
            ClazzHelper clazzHelper = HelperCenter.get(ClazzHelper.class, this, GET_CLAZZ_BY_CODE);
            clazzHelper.setErrorCallbackEvent(GET_CLAZZ_BY_CODE_ERR);
            clazzHelper.getClazzListByCode(qrCode.getEntityId());
        } else if (qrCode.isStudent()) {
            Log.e("qrcode_result:", "==this is a student==");
            StudentHelper studentHelper = HelperCenter.get(StudentHelper.class, this, GET_STUDENT_BY_ID);
            studentHelper.setErrorCallbackEvent(GET_STUDENT_BY_ID_ERR);
            studentHelper.getStudent(qrCode.getEntityId());
        }

    }

    /**
     * 扫描二维码后，返回获取到的学生
     */
    @OnEvent(GET_STUDENT_BY_ID)
    public void getStudentById(Student student) {
        Bundle bundle = new Bundle();
        student.setQrCode(scanResult);
        bundle.putSerializable(KEY_RESULT, student);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @OnEvent(GET_STUDENT_BY_ID_ERR)
    public void getStudentByIdErr(HelperError helperError) {
        // A 404 means the code resolved but no such student exists; any other HTTP code is
        // reported as a network loading failure.
        if (helperError.getHTTPCode() == 404) {
            DialogUtil.showAlert("", getString(R.string.search_no_student));
        } else {
            DialogUtil.showAlert("", getString(R.string.loading_error_from_net));
        }
    }

    @OnEvent(GET_CLAZZ_BY_CODE)
    public void setGetClazzByCode(List<Clazz> classroomList) {
        if (classroomList.isEmpty()) {
            DialogUtil.showAlert("", getString(R.string.join_clazz_clazz_not_found));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_RESULT, classroomList.get(0));
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @OnEvent(GET_CLAZZ_BY_CODE_ERR)
    public void setGetClazzByCodeErr(HelperError helperError) {
        // Same split as the student error: 404 shows class not found, every other code shows the
        // network error.
        if (helperError.getHTTPCode() == 404) {
            DialogUtil.showAlert("", getString(R.string.join_clazz_clazz_not_found));
        } else {
            DialogUtil.showAlert("", getString(R.string.loading_error_from_net));
        }
    }

    @OnEvent(PRAISE_QRCODE_ERROR)
    public void praiseError(HelperError helperError) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlert(getString(R.string.information),
                    getString(R.string.code_no_use),
                    getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            // Reports the click to GrowingIO's VdsAgent before the dialog's own
                            // handling runs.
                            VdsAgent.onClick(this, dialog, which);
                            onPause();
                            onResume();
                            dialog.dismiss();
                        }
                    });
            }
        });

    }

    @SuppressLint({"NewApi"})
    public void showAlert(String title, String content, String positiveBtnText,
                          DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder;
        // Versions before API 11 get the default theme; later ones use the holo light theme.
        if (Build.VERSION.SDK_INT < 11) {
            builder = new AlertDialog.Builder(this);
        } else {
            builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        }
        // Back and outside touches do not close the dialog, so the user has to answer with the
        // positive button.
        builder.setCancelable(false);
        builder.setMessage(content);
        builder.setTitle(title);
        // The button is added only when Validator finds its text non-empty; a null listener still
        // lets the button close the dialog.
        if (!Validator.isEmpty(positiveBtnText)) {
            builder.setPositiveButton(positiveBtnText, positiveListener);
        }
        AlertDialog.Builder alertDialog = builder;
        if (!(alertDialog instanceof AlertDialog.Builder)) {
            builder.show();
        } else {
            VdsAgent.showAlertDialogBuilder(alertDialog);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by mCLick when it opens the gallery, so only that result
        // is handled here.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if (data != null) {
                // Copies the gallery's ImageResult into a Create_image_response so the result goes
                // through the same status handling in onPictureResult.
                Create_image_response createImageResponse = new Create_image_response();
                ImageResult imageResult = (ImageResult) data.getSerializableExtra("key_image_result");
                createImageResponse.target = imageResult.target;
                createImageResponse.data = imageResult.data;
                createImageResponse.statusCode = imageResult.statusCode;
                onPictureResult(createImageResponse);
            }
        }
    }

    /**
     * On success the first path in data is decoded as a QR image, and an empty list is ignored. On
     * failure the response description is shown in an error toast, and any other status does
     * nothing.
     */
    protected void onPictureResult(Create_image_response create_image_response) {
        if (create_image_response.statusCode == EventStatus.success) {
            if (!create_image_response.data.isEmpty()) {
                HandleLocalImage(create_image_response.data.get(0));
            }
        } else if (create_image_response.statusCode == EventStatus.fail) {
            AxtDialogUtil.showErrorToastWithImage(create_image_response.description);
        }
    }

    public View.OnClickListener mCLick = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.lib_title_left_layout:
                    // super.finish is called explicitly through the outer class so the activity
                    // closes without a result.
                    CaptureControllerActivity.super.finish();
                    break;
                case R.id.lib_title_right_layout:
                    // 从相册选择单张图片识别二维码
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_IS_CORP", false);
                    bundle.putBoolean("KEY_IS_MULTI_SELECT", false);
                    bundle.putInt("KEY_OPERATION_TYPE", ImageControllerActivity.fromGallary);
                    ActivityUtil.jump(CaptureControllerActivity.this, ImageControllerActivity.class, 1001, bundle);
                    break;
                default:
                    break;
            }
        }
    };

}
