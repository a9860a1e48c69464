// Stand-in for Umeng share's WeChat callback screen (com.umeng.socialize.weixin.view), which no
// registry serves. No Umeng share session waits for WeChat's answer here, so the screen closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
