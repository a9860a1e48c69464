/*
 * Shows the class QR code screen inherited from ClazzTwoDemensionCodeActivity and, only in a
 * Chinese-language environment, adds a share icon to the title bar. Tapping it draws
 * binding.contentLayout into a bitmap and passes that image to a CustomShareBoard created in
 * onCreate. In other environments the right title area is made invisible and no share action is
 * attached.
 */
package com.alvivel.axt.activity.teacher.clazz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.clazz.create.ClazzTwoDemensionCodeActivity;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.view.CustomShareBoard;

public class ClazzQRCodeActivity extends ClazzTwoDemensionCodeActivity {

    CustomShareBoard customeShareBoardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customeShareBoardView = new CustomShareBoard(this);
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.clazz_qr_code);
        if (AxtUtil.isChineseLanguageEnv()) {
            titleRightLayout.setVisibility(View.VISIBLE);
            setTitleRightIcon(R.drawable.ic_title_share);
            titleRightLayout.setOnClickListener(v -> screenShots(binding.contentLayout));
        } else {
            titleRightLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void screenShots(View view) {
        // The bitmap takes the view's current laid-out size, so the view must already be measured;
        // Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing onto the canvas copies what the view shows now, so the shared image matches the
        // screen at the moment of the tap.
        view.draw(canvas);
        customeShareBoardView.setShareContent(CustomShareBoard.SHARE_TYPE.SHARE_IMAGE, "", "", "", bitmap);
        customeShareBoardView.show();
    }
}
