/*
 * Teacher home screen with three tabs (class list, conversations and the "my" page), each fragment
 * supplied to the base tab activity by an init method. On first launch it shows a scan-login
 * guide. It sets the title bar buttons per selected tab and routes the right button to a screen
 * that depends on the visible fragment. Results from child screens are forwarded: a status change
 * refreshes the class list, an image result is posted on the event bus, and a scanned login code
 * opens CoursewareLoginActivity.
 */
package com.alvivel.axt.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.app.Configuration;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.CoursewareLoginActivity;
import com.alvivel.axt.activity.TeacherConversationFragment;
import com.alvivel.axt.activity.assist.JumpUtil;
import com.alvivel.axt.activity.base.BaseTabHomeActivity;
import com.alvivel.axt.fragment.AXTBaseFragment;
import com.alvivel.axt.fragment.TeacherClazzListFragment;
import com.alvivel.axt.activity.fragment.TeacherMyFragment;
import com.alvivel.axt.activity.teacher.clazz.create.CreateClazzActivity;
import com.alvivel.axt.im.activity.TeacherContactExpandableActivity;
import com.alvivel.axt.lib.image.Create_image_response;
import com.alvivel.axt.lib.image.ImageResult;
import com.alvivel.axt.utils.AxtDialogUtil;

public class TeacherTabHomeActivity extends BaseTabHomeActivity {

    /**
     * Request codes: 80 for class status screens, 256 for the login QR scan started from tab 0.
     */
    public static final int REQUEST_CODE_TO_STATUS = 80;
    public static final String IS_FROM_CHAT = "IS_FROM_CHAT";
    public static final int REQUEST_CODE_LOGIN = 256;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored flag defaults to true, so the guide shows on first launch and the flag is
        // then written false.
        if (Configuration.get("key_show_login_guide", true)) {
            AxtDialogUtil.showScanLoginGuide(this, null);
            Configuration.put("key_show_login_guide", false);
        }
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Compares the whole flag set, so this branch runs only when FLAG_ACTIVITY_CLEAR_TOP is
        // the sole flag.
        if (Intent.FLAG_ACTIVITY_CLEAR_TOP == intent.getFlags()) {
            if (currentShowFragment != null) {
                // The conversation tab just refreshes. Any other tab switches to tab 1 when the
                // intent comes from chat and otherwise refreshes the current fragment.
                if (currentShowFragment instanceof TeacherConversationFragment) {
                    currentShowFragment.showFragment();
                } else {
                    if (intent.getBooleanExtra(IS_FROM_CHAT, false)) {
                        getTabBar().setTabState(1);
                    } else {
                        currentShowFragment.showFragment();
                    }
                }
            }
        }
    }

    @Override
    protected void setRightTitleClick() {
        // Right button: the class list opens class creation, the my tab opens unread messages with
        // message type 3, and any other fragment opens the contact list with a slide-up animation.
        if (currentShowFragment instanceof TeacherClazzListFragment) {
            ActivityUtil.jump(this, CreateClazzActivity.class);
        } else if (currentShowFragment instanceof TeacherMyFragment) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_MESSAGETYPE", 3);
            ActivityUtil.jump(this, TeacherUnReadMessageActivity.class, bundle);
        } else {
            getActivityJumper().to(TeacherContactExpandableActivity.class).jump();
            slideInFromBottomAnim();
        }

    }

    @Override
    protected AXTBaseFragment initFirstFragment() {
        return new TeacherClazzListFragment();
    }

    @Override
    protected AXTBaseFragment initSecondFragment() {
        return new TeacherConversationFragment(this);
    }

    @Override
    protected AXTBaseFragment initThirdFragment() {
        return new TeacherMyFragment(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes the class list only when a status screen started with code 80 reports changed
        // data.
        if (RESPONSE_CODE_DATA_CHANGED == resultCode && REQUEST_CODE_TO_STATUS == requestCode) {
            ((TeacherClazzListFragment) fragment1).onShow();
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Code 1001 carries an ImageResult under "key_image_result". Its target, data and
            // status code are copied into a Create_image_response and posted on the event bus, so
            // subscribers receive the image result.
            if (requestCode == 1001 && data != null) {
                Create_image_response create_image_response = new Create_image_response();
                ImageResult imageResult = (ImageResult) data.getSerializableExtra("key_image_result");
                create_image_response.target = imageResult.target;
                create_image_response.data = imageResult.data;
                create_image_response.statusCode = imageResult.statusCode;
                CommonApplication.getEventBus().post(create_image_response);
            }

            // The scanned text under "key_result" is passed unchanged to CoursewareLoginActivity.
            if (requestCode == REQUEST_CODE_LOGIN) {
                String result = data.getStringExtra("key_result");
                getActivityJumper().add("key_result", result).to(CoursewareLoginActivity.class).jump();
            }
        }

    }

    @Override
    public void setActivityTitle(int position) {
        super.setActivityTitle(position);
        switch (position) {
            case 0:
                makeRightButtonToIconButton(R.drawable.icon_add_big);
                makeLeftButtonToIconButton(R.drawable.scan_bg);
                lib_title_left_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.scanQRCode(TeacherTabHomeActivity.this, REQUEST_CODE_LOGIN, getString(R.string.scan_login));
                    }
                });
                ViewUtil.setGone(lib_title_line);
                hideTitleProgress();
                break;
            case 1:
                lib_title_left_icon.setVisibility(View.INVISIBLE);
                makeRightButtonToIconButton(R.drawable.icon_add_big);
                ViewUtil.setGone(lib_title_line);
                hideTitleProgress();
                break;
            case 2:
                lib_title_left_icon.setVisibility(View.INVISIBLE);
                makeRightButtonToIconButton(R.drawable.icon_message_blue);
                ViewUtil.setVisible(lib_title_line);
                hideTitleProgress();
                break;
            default:
                break;

        }
    }

}
