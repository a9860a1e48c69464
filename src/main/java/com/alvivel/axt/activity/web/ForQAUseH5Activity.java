/*
 * A test screen that opens the homework web view either with a URL typed into a field or with a
 * URL fetched from the server. The direct button passes the url field's text as sourceUrl to
 * WebViewWithJSBridgeForHomeworkActivity. The API button shows a progress dialog and asks
 * HomeworkHelper for a URL; the reply arrives in the EVENT_GET_URL or EVENT_GET_URL_ERROR handler,
 * and both hide the dialog. The two go_to_web methods are told apart by their parameter types and
 * event names.
 */
package com.alvivel.axt.activity.web;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.web.WebViewWithJSBridgeForHomeworkActivity;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;

import java.util.Map;

public class ForQAUseH5Activity extends MainFrameActivity {
    public static final String EVENT_GET_URL = "get_url";
    public static final String EVENT_GET_URL_ERROR = "EVENT_GET_URL_ERROR";
    @InjectView(R.id.passport_id)
    EditText passport_id;
    @InjectView(R.id.clazz_id)
    EditText clazz_id;
    @InjectView(R.id.homework_id)
    EditText homework_id;
    @InjectView(R.id.package_id)
    EditText package_id;
    @InjectView(R.id.url)
    EditText url;
    @InjectView(R.id.go_to_web)
    Button go_to_web;
    @InjectView(R.id.go_to_web_by_api)
    Button go_to_web_by_api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_qause_h5);
        ButterKnife.inject(this);
        // The url field starts prefilled, so the direct button works without typing.
        url.setText("http://h5.example/#/main?appType=axt&eid=269&tid=28978&token=TOKEN_PLACEHOLDER&nativeBridge=1");
        go_to_web_by_api.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                HomeworkHelper homeworkHelper = getHelper(EVENT_GET_URL, HomeworkHelper.class);
                homeworkHelper.setErrorCallbackEvent(EVENT_GET_URL_ERROR);
                // Empty passport or class ids are replaced by "123"; the package id is sent as
                // typed, even when empty.
                homeworkHelper.getWebURL(Validator.isEmpty(passport_id.getText().toString()) ? "123" : passport_id.getText().toString(),
                        Validator.isEmpty(clazz_id.getText().toString()) ? "123" : clazz_id.getText().toString(),
                        package_id.getText().toString());
            }
        });
        go_to_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("sourceUrl", url.getText().toString());
                ActivityUtil.jump(ForQAUseH5Activity.this, WebViewWithJSBridgeForHomeworkActivity.class, bundle);
            }
        });
    }

    @OnEvent(EVENT_GET_URL)
    public void go_to_web(DataMap data) {
        hideProgressDialog();
        Bundle bundle = new Bundle();
        // The URL is read from the "url" entry of the response's "meta" map and opened the same
        // way as with the direct button.
        Map map = (Map) data.get("meta");
        bundle.putString("sourceUrl", map.get("url").toString());
        ActivityUtil.jump(ForQAUseH5Activity.this, WebViewWithJSBridgeForHomeworkActivity.class, bundle);
    }

    @OnEvent(EVENT_GET_URL_ERROR)
    public void go_to_web(HelperError helperError) {
        hideProgressDialog();
        // An HTTP not-found reply shows the id_no_use message; any other error goes to the shared
        // network-error toast.
        if (helperError.isHTTPNotFound()) {
            DialogUtil.showToast(getString(R.string.id_no_use));
        } else {
            toastNetworkError(helperError);
        }
    }
}
