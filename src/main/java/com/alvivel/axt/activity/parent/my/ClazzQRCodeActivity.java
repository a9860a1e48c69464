/*
 * Reuses the class QR code screen and adds a share button to the title bar. On tap with a network
 * connection, it draws the content layout into a bitmap and hands it to a share board created in
 * onCreate. When offline, it only shows the network error toast.
 */
package com.alvivel.axt.activity.parent.my;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.lib.system.Device;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.clazz.create.ClazzTwoDemensionCodeActivity;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.view.CustomeShareBoardView;

public class ClazzQRCodeActivity extends ClazzTwoDemensionCodeActivity {

    CustomeShareBoardView customeShareBoardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once for each activity and reused on every share tap.
        customeShareBoardView = new CustomeShareBoardView(this);
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.clazz_qr_code);
        // Turns the right title area into an icon-only share button, with its text hidden.
        lib_title_right_layout.setVisibility(View.VISIBLE);
        lib_title_right_text.setVisibility(View.GONE);
        makeRightButtonToIconButton(R.drawable.icon_share);
        lib_title_right_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Device.isNetworkConnected()) {
                    screenShots(binding.contentLayout);
                } else {
                    AxtDialogUtil.showToast(getString(R.string.loading_error_from_net));
                }
            }
        });
    }

    private void screenShots(View layout) {// 获取到屏幕截图
        // An ARGB_8888 bitmap sized to the layout's current width and height. The layout must
        // already be measured, because a zero width or height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Draws the layout's view tree onto the bitmap's canvas, so only this layout's content is
        // captured.
        layout.draw(canvas);
        customeShareBoardView.setShareContent(CustomeShareBoardView.SHARE_TYPE.SHARE_DEFAULT, "", "", "", bmp);
        customeShareBoardView.show();
    }

}
