/*
 * Shows and changes how three games may be opened for one child, identified by the passport id in
 * the intent. On create it shows the locally stored ParentControl, then requests the server copy
 * and redraws when it arrives. Tapping a game row opens a list of options: the last opens
 * CustomPermissionControlActivity with that game's control map, and any other sends a preset
 * through ParentControlHelper. The server fetch, the preset update and the custom screen's result
 * each replace currentPermission and call displayPermission.
 */
package com.alvivel.axt.view.parent.child;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.ext.app.data.local.ParentControlManager;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.ParentControl;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ParentControlHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.view.ImageViewWithLeftRightText;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class GamePermissionControlActivity extends MainFrameActivity {

    private static final float DEFAULT_TEXT_SIZE = 16.0f;

    /**
     * Package-visible because CustomPermissionControlActivity reuses it for its own update request
     * and success handler.
     */
    static final String UPDATE_PERMISSION_SUCC = "UPDATE_PERMISSION_SUCC";
    private static final String GET_PERMISSION_SUCC = "GET_PERMISSION_SUCC";
    private static final String GET_PERMISSION_FAILED = "GET_PERMISSION_FAILED";

    /**
     * Marks the custom-schedule request, so onActivityResult handles only that screen's result.
     */
    private static final int SET_CUSTOM_PERMISSION_REQUEST_CODE = 0x100;

    /**
     * Read once at class load. The last entry means custom; every other position maps to a preset
     * numbered one higher.
     */
    private static final String[] CONTROL_OPTIONS = AxtApplication.getContext().getResources()
            .getStringArray(R.array.game_control_options);

    @InjectView(R.id.baby_world)
    ImageViewWithLeftRightText babyWorld;

    @InjectView(R.id.dinosaur_park)
    ImageViewWithLeftRightText dinosaurPark;

    @InjectView(R.id.warrior_trip)
    ImageViewWithLeftRightText warriorTrip;

    private ParentControl currentPermission;

    private String passportId;

    /**
     * Set on each row click and read when the update succeeds, so it refers to the row tapped
     * last.
     */
    private ImageViewWithLeftRightText clickedGameView;
    /**
     * Text put on the row after a preset update: the part of the picked option after its last
     * space.
     */
    private String chosenSettingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_game_control);
        // Local data is shown first, so the rows are filled before the network answer arrives. If
        // there is no local ParentControl, displayPermission leaves the rows as laid out.
        getLocalParentControl();
        displayPermission();
        getRemotePermission();
    }

    @Override
    protected void setTopTitleBar() {
        setTitleMiddleText(R.string.game_control_title);
    }

    @Override
    protected void handleBundleData() {
        passportId = getIntent().getStringExtra("KEY_PASSPORT_ID");
    }

    private void getLocalParentControl() {
        currentPermission = ParentControlManager.getInstance().queryForId(passportId);
    }

    private void displayPermission() {
        if (currentPermission != null) {
            // Game keys fairy, dinosaur and enemy map to the three rows. The key is stored in each
            // row's tag for clickItem.
            setGameControlView(currentPermission.getGamePermissionStateText("fairy"),
                    "fairy", babyWorld);
            setGameControlView(currentPermission.getGamePermissionStateText("dinosaur"),
                    "dinosaur", dinosaurPark);
            setGameControlView(currentPermission.getGamePermissionStateText("enemy"),
                    "enemy", warriorTrip);
        }
    }

    private void setGameControlView(String permissionText, String gameName,
            ImageViewWithLeftRightText view) {
        view.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE);
        view.setTag(gameName);
        // State text with a line break gets two lines at 12 dp so it fits; anything else uses one
        // line at the 16 dp default. Both settings are applied each time, because the same row can
        // switch between the two forms.
        if (StringUtils.contains(permissionText, "\n")) {
            view.getRightTextView().setMaxLines(2);
            view.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        } else {
            view.getRightTextView().setMaxLines(1);
            view.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE);
        }
        view.getRightTextView().setText(permissionText);
    }

    public void getRemotePermission() {
        ParentControlHelper parentControlHelper = HelperCenter.get(ParentControlHelper.class,
                GamePermissionControlActivity.this, GET_PERMISSION_SUCC);
        // Failures arrive as GET_PERMISSION_FAILED, which setGetPermissonFailed handles.
        parentControlHelper.setErrorCallbackEvent(GET_PERMISSION_FAILED);
        parentControlHelper.getParentControl(passportId);
    }

    @OnEvent(GET_PERMISSION_SUCC)
    void getPermissionSucc(ParentControl parentControl) {
        hideProgressDialog();
        // A null response keeps the current state on screen.
        if (parentControl != null) {
            currentPermission = parentControl;
            displayPermission();
        }
    }

    @OnEvent(GET_PERMISSION_FAILED)
    void setGetPermissonFailed(HelperError helperError) {
        // On failure the rows keep whatever was shown before.
        hideProgressDialog();
    }

    @OnClick({R.id.baby_world, R.id.dinosaur_park, R.id.warrior_trip})
    protected void clickItem(final ImageViewWithLeftRightText view) {
        preventViewMultipleClick(view);
        clickedGameView = view;
        AxtDialogUtil.showListDialog(this, getString(R.string.game_open_mode),
                CONTROL_OPTIONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String gameName = (String) view.getTag();
                        // The last option opens the custom editor. Without any ParentControl there
                        // is no map to edit, so the tap is ignored.
                        if (which == CONTROL_OPTIONS.length - 1) {
                            if (currentPermission == null) {
                                return;
                            }
                            // The extra keys match what CustomPermissionControlActivity reads in
                            // handleBundleData, and its result comes back to onActivityResult.
                            getActivityJumper()
                                    .add("KEY_GAME_CONTROL",
                                            (Serializable) currentPermission.getGameControl(
                                                    gameName))
                                    .add("KEY_PASSPORT_ID", passportId)
                                    .add("GAME_NAME", gameName)
                                    .requestCode(SET_CUSTOM_PERMISSION_REQUEST_CODE)
                                    .to(CustomPermissionControlActivity.class).jump();
                        } else {
                            chosenSettingText = StringUtils
                                    .substringAfterLast(CONTROL_OPTIONS[which], " ");
                            // Presets are numbered from 1, while dialog positions start at 0.
                            // Example: with four options, positions 0 to 2 send presets 1 to 3,
                            // and position 3 opens the custom screen.
                            DataMap dataMap = ParentControl.getChosenParams(which + 1);
                            HelperCenter.get(ParentControlHelper.class,
                                    GamePermissionControlActivity.this,
                                    UPDATE_PERMISSION_SUCC)
                                    .updateParentControl(passportId, gameName, dataMap);
                            showProgressDialogCancelByTimeout("");
                        }

                    }
                });
    }

    @OnEvent(UPDATE_PERMISSION_SUCC)
    void updatePermissionSucc(ParentControl parentControl) {
        hideProgressDialog();
        currentPermission = parentControl;
        // displayPermission below rewrites every row's right text from parentControl when it is
        // non-null. This text therefore stays visible only when the response is null.
        clickedGameView.setRightText(chosenSettingText);
        displayPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed custom schedule is handled; cancelling leaves the current state as it
        // is.
        if (resultCode == RESULT_OK && requestCode == SET_CUSTOM_PERMISSION_REQUEST_CODE) {
            ParentControl parentControl = (ParentControl) data
                    .getSerializableExtra("KEY_PARENTCONTROL");
            if (parentControl != null) {
                currentPermission = parentControl;
                displayPermission();
            }
        }
    }

}
