/*
 * Scans a QR code, resolves it to a class or a student, and returns that to the caller. onCreate
 * hides the title bar and starts ScanQrCodeActivity. After a successful scan, onActivityResult
 * stores the raw text and asks QrcodeHelper to parse it, and the results come back as events named
 * by strings. A parsed code is fetched as a Clazz or a Student and placed under KEY_RESULT in an
 * OK result before the activity finishes. Errors and unknown code types show a toast and reopen
 * the scanner, while a cancelled scan ends the activity.
 */
package com.alvivel.axt.lib.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.QRCode;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.ClazzHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.QrcodeHelper;
import com.alvivel.axt.service.retrofitservice.helper.StudentHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.google.common.base.Preconditions;

public class QRCodePariseActivity extends MainFrameActivity {
    public static final String KEY_RESULT = "KEY_RESULT";
    public static final String EVENT_GET_STUDENT = "EVENT_GET_STUDENT";
    public static final String EVENT_GET_CLAZZ = "EVENT_GET_CLAZZ";
    public static final String KEY_QR_CODE = "KEY_QR_CODE";
    public static final String KEY_IS_PARENT_BINDED = "KEY_IS_PARENT_BINDED";
    /**
     * Request code for the scanner activity; onActivityResult checks it.
     */
    public static final int REQUEST_QR_CODE = 0x18;
    private String scanResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lib_title_layout.setVisibility(View.GONE);
        Intent jumpIntent = new Intent(this, ScanQrCodeActivity.class);
        startActivityForResult(jumpIntent, REQUEST_QR_CODE);
    }

    /**
     * Receives the parsed QRCode through the Event_praser_qrcode event named when QrcodeHelper is
     * obtained in onActivityResult.
     */
    @OnEvent("Event_praser_qrcode")
    public void praiseQRCode(QRCode qrCode){
        showProgressDialog("");
        // A null code makes Preconditions.checkNotNull throw NullPointerException.
        Preconditions.checkNotNull(qrCode);
        if (qrCode.isClazz()) {
            Log.e("qrcode_result", "==this is a clazz==");
            getHelper(EVENT_GET_CLAZZ, ClazzHelper.class).getClazzByCode(qrCode.getEntityId());
        }else if(qrCode.isStudent()){
            Log.e("qrcode_result:", "==this is a student==");
            getHelper(EVENT_GET_STUDENT, StudentHelper.class).getStudent(qrCode.getEntityId());
        }else{
            // A code that is neither a class nor a student takes the error path, which reopens the
            // scanner.
            praiseQRCode((HelperError) null);
        }
    }

    /**
     * Handles the error event set on the QR code helper, and is also called directly for unknown
     * code types. The user stays in the scan loop until a lookup succeeds or the scan is
     * cancelled.
     */
    @OnEvent(value = "error")
    public void praiseQRCode(HelperError error){
        hideProgressDialog();
        AxtDialogUtil.showErrorToastWithImage(getString(R.string.code_no_use));
        Intent jumpIntent = new Intent(this, ScanQrCodeActivity.class);
        startActivityForResult(jumpIntent, REQUEST_QR_CODE);
    }
    @OnEvent(EVENT_GET_CLAZZ)
    private void getClazz(Clazz clazz) {
        hideProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_RESULT, clazz);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @OnEvent(EVENT_GET_STUDENT)
    private void getClazz(Student student) {
        hideProgressDialog();
        Bundle bundle = new Bundle();
        // Only the student result carries the scanned text, attached as its QR code; the class
        // result does not.
        student.setQrCode(scanResult);
        bundle.putSerializable(KEY_RESULT, student);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result or missing data, such as a cancelled scan, finishes this activity
        // without setting a result.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_QR_CODE:
                    Log.e("扫描结果", "反馈结果");
                    // The scanner returns its text under the result extra.
                    scanResult = data.getExtras().getString("result");
                    QrcodeHelper gsonHelper = getHelper("Event_praser_qrcode", QrcodeHelper.class);
                    gsonHelper.praiseQRCode(new QRCode().setQrcode(scanResult));
                    // Failures of the parse request are routed to the error handler above.
                    gsonHelper.setErrorCallbackEvent("error");
                    break;
                default:
                    break;
            }
        } else {
           finish();
        }
    }
}
