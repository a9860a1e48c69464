/*
 * Lets a teacher share an invitation to a class. The class comes from the launching intent. A
 * button click asks ClazzHelper for the invitation link, and the reply arrives in shareClazz,
 * which builds a title and message and opens the share board with that link.
 */
package com.alvivel.axt.activity.teacher.members;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.manager.TeacherManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.service.retrofitservice.helper.ClazzHelper;
import com.alvivel.axt.view.CustomeShareBoardView;

import org.apache.commons.lang3.StringUtils;

public class InvitationActivity extends MainFrameActivity {

    /**
     * Event key linking the helper request made on click to the shareClazz handler; both must use
     * the same value for the reply to reach the handler.
     */
    public static final String GET_SHARE_DATA_MAP = "GET_SHARE_DATA_MAP";
    private Clazz clazz;
    CustomeShareBoardView customeShareBoardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        customeShareBoardView = new CustomeShareBoardView(this);
        ((Button)findViewById(R.id.btn_share_clazz)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvitationActivity.this.getHelper(GET_SHARE_DATA_MAP, ClazzHelper.class).getClazzInvitation(clazz.getId());
            }
        });
    }

    @Override
    protected void handleBundleData() {
        // Reads the class passed under KEY_CLAZZ. The click handler and shareClazz both
        // dereference clazz, so it must be set before either runs.
        clazz = (Clazz)(getIntent().getExtras().get("KEY_CLAZZ"));
    }

    @Override
    protected void setTopTitleBar() {
        setTitleMiddleText(R.string.share_invitation);
    }

    @OnEvent(GET_SHARE_DATA_MAP)
    public void shareClazz(String url) {
        Teacher teacher = TeacherManager.getInstance().getByUserId(AxtApplication.getCurrentUser().getId());
        // Stays empty when no teacher matches the current user, so the texts are still formatted,
        // with an empty name in place of the teacher's.
        String name = "";
        if (teacher != null) {
            name = teacher.getDisplayName();
        }

        String title = String.format(getString(R.string.invitation_from_xx), name);
        String content = String.format(getString(R.string.xx_invite_you_to_xxx), name, clazz.getDisplayName());

        // A null or blank link shows nothing, so the share board opens only when a usable URL came
        // back.
        if (StringUtils.isNotBlank(url)) {
            customeShareBoardView.setShareContent(CustomeShareBoardView.SHARE_TYPE.SHARE_URL, title, content, url, BitmapFactory.decodeResource(getResources(), R.drawable.letter));
            customeShareBoardView.show();
        }
    }
}
