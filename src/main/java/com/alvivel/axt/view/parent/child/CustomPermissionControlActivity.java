/*
 * Lets a parent set a custom per-weekday schedule for one game of one child. The intent supplies
 * the game's control map, the passport id and the game name. initUI adds one
 * PermissionControlRadioGroupLayout per weekday, each bound to that same map. Confirm sends the
 * map to ParentControlHelper, and the success event returns the updated ParentControl to the
 * calling activity.
 */
package com.alvivel.axt.view.parent.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.ParentControl;
import com.alvivel.axt.service.retrofitservice.helper.ParentControlHelper;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.view.custom.permissoncontrol.PermissionControlRadioGroupLayout;
import com.google.common.collect.Maps;

import java.util.Map;

public class CustomPermissionControlActivity extends MainFrameActivity {

    /**
     * Loaded once at class load through the application context, so the application must exist
     * before this class is first used.
     */
    private static final String[] WEEKDAYS = AxtApplication.getContext().getResources()
            .getStringArray(R.array.week_days);

    private static Map<String, String> WEEKDAY_MAPPING = Maps.newHashMap();

    static {
        // Pairs weekday keys with display labels by position, so the resource array and
        // AxtUtil.Constants.WEEKDAYS must list days in the same order. The loop length comes from
        // the resource array.
        for (int i = 0; i < WEEKDAYS.length; i++) {
            WEEKDAY_MAPPING.put(AxtUtil.Constants.WEEKDAYS.get(i), WEEKDAYS[i]);
        }
    }

    @InjectView(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Raw map received from the calling activity. Every weekday row gets this same map, and it is
     * the value sent on confirm.
     */
    private Map currentGameControl;

    private String passportId;
    private String gameName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.custom_game_control_activity);
        initUI();
    }

    @Override
    protected void setTopTitleBar() {
        setTitleMiddleText(R.string.custom_open_mode);
        enableRightLayout();
        lib_title_right_text.setText(R.string.confirm);
        setLeftTitleToCancel();
    }

    @Override
    protected void handleBundleData() {
        // These keys match the extras GamePermissionControlActivity puts when it opens this
        // screen.
        currentGameControl = (Map) getIntent().getSerializableExtra("KEY_GAME_CONTROL");
        passportId = getIntent().getStringExtra("KEY_PASSPORT_ID");
        gameName = getIntent().getStringExtra("GAME_NAME");
    }

    /**
     * Needs mainLayout injected and currentGameControl set before it runs. Rows are added Monday
     * first, each looked up by its fixed key.
     */
    private void initUI() {
        PermissionControlRadioGroupLayout mon = new PermissionControlRadioGroupLayout(this);
        mon.init(WEEKDAY_MAPPING.get("Mon"), "Mon",
                currentGameControl);
        mainLayout.addView(mon);
        PermissionControlRadioGroupLayout tue = new PermissionControlRadioGroupLayout(this);
        tue.init(WEEKDAY_MAPPING.get("Tue"), "Tue",
                currentGameControl);
        mainLayout.addView(tue);
        PermissionControlRadioGroupLayout wed = new PermissionControlRadioGroupLayout(this);
        wed.init(WEEKDAY_MAPPING.get("Wed"), "Wed",
                currentGameControl);
        mainLayout.addView(wed);
        PermissionControlRadioGroupLayout thu = new PermissionControlRadioGroupLayout(this);
        thu.init(WEEKDAY_MAPPING.get("Thu"), "Thu",
                currentGameControl);
        mainLayout.addView(thu);
        PermissionControlRadioGroupLayout fri = new PermissionControlRadioGroupLayout(this);
        fri.init(WEEKDAY_MAPPING.get("Fri"), "Fri",
                currentGameControl);
        mainLayout.addView(fri);
        PermissionControlRadioGroupLayout sat = new PermissionControlRadioGroupLayout(this);
        sat.init(WEEKDAY_MAPPING.get("Sat"), "Sat",
                currentGameControl);
        mainLayout.addView(sat);
        PermissionControlRadioGroupLayout sun = new PermissionControlRadioGroupLayout(this);
        sun.init(WEEKDAY_MAPPING.get("Sun"), "Sun",
                currentGameControl);
        mainLayout.addView(sun);
    }

    @OnClick(R.id.lib_title_right_layout)
    public void confirm(View view) {
        preventViewMultipleClick(view);
        // Reuses GamePermissionControlActivity's update event name, which updateSucc below listens
        // for.
        HelperCenter.get(ParentControlHelper.class, this, GamePermissionControlActivity.UPDATE_PERMISSION_SUCC)
                .updateParentControl(passportId, gameName, currentGameControl);
    }

    @OnEvent(GamePermissionControlActivity.UPDATE_PERMISSION_SUCC)
    void updateSucc(ParentControl parentControl) {
        hideProgressDialog();
        // Returns the server's ParentControl under KEY_PARENTCONTROL with RESULT_OK, which is what
        // the caller's onActivityResult reads.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_PARENTCONTROL", parentControl);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        this.finish();
    }
}
