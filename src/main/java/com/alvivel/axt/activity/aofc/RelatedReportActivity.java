/*
 * Lets the user link a report to one face portrait of a course, or mark it absent or unrecognized,
 * and then saves that choice. onCreate reads the course, student and report status from the intent
 * and fetches the course's unassociated portraits. When they arrive, fillView lays out one avatar
 * per portrait plus two fixed status circles. Both groups share lastSelectView, so tapping any
 * item clears the previous one through setItemSelect and enables save. Saving sends the
 * association for the selected item, posts a ReloadEvent on the EventBus and leaves the screen.
 */
package com.alvivel.axt.activity.aofc;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.databinding.ActivityRelatedReportBinding;
import com.alvivel.axt.event.ReloadEvent;
import com.alvivel.axt.model.RootObjectWrapper;
import com.alvivel.axt.model.dto.PortraitDTO;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.retrofitservice.helper.IHelperError;
import com.alvivel.axt.utils.AxtColorUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.ToastUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.google.common.base.Strings;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Completable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RelatedReportActivity extends BaseAppCompatActivity {

    private ActivityRelatedReportBinding binding;

    AOFCHelper helper = AOFCHelper.getInstance();
    /**
     * Kept from the fetch so the save handler can map lastSelectIndex back to a portrait id; its
     * order matches the avatar order built in fillView.
     */
    List<PortraitDTO> portraitList;

    private int courseId;
    private long studentId;

    private String reportStatus;
    /**
     * Index into portraitList of the chosen avatar, -1 until an avatar is tapped. Tapping a status
     * circle leaves it unchanged, so the save handler checks the view's type rather than this
     * index.
     */
    int lastSelectIndex = -1;
    /**
     * The single selected view across avatars and status circles; while it is null, save does
     * nothing.
     */
    View lastSelectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRelatedReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_related_report);
        // Returns at once because the list is null; the real layout happens in onSuccess once the
        // portraits arrive.
        fillView(null);
        // Save stays disabled until an item is tapped, and its click handler is attached only
        // inside fillView after the data loads.
        binding.saveView.setEnabled(false);
        handleBackClick(binding.backView);
        // If an extra is missing, the ids fall back to 0 and the report status to null, and these
        // values are sent unchanged with the save request.
        this.courseId = getIntent().getIntExtra("course_id", 0);
        this.studentId = getIntent().getLongExtra("student_id", 0);
        this.reportStatus = getIntent().getStringExtra("REPORT_STATUS");
        doHttpRequest(helper.getUnassociatedPortraits(courseId), new HttpCallbackAdapter<RootObjectWrapper<List<PortraitDTO>>>(){

            @Override
            public void onSuccess(RootObjectWrapper<List<PortraitDTO>> data) {
                super.onSuccess(data);
                RelatedReportActivity.this.portraitList = data.getData();
                fillView(data.getData());
            }

            @Override
            public void onError(IHelperError error) {
                // 403 403错误提示
                if (error.getHTTPCode() == 403) {
                    ToastUtil.showToast(getString(R.string.hide_error_hint));
                } else {
                    // Errors other than 403 fall through to the adapter's default handling.
                    super.onError(error);
                }
            }
        });
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        // Hides the inherited title bar; the layout has its own back view, which onCreate wires
        // up.
        ViewUtil.setGone(titleLayout);
    }

    /**
     * Appends views rather than replacing them, so calling it twice with data would duplicate the
     * avatars and status circles.
     */
    private void fillView(List<PortraitDTO> studentList) {
        if (studentList == null) {
            return;
        }
        // Colour pairs for the association label: the green pair when the portrait already has an
        // association, the grey pair otherwise.
        int[] selectColor = { Color.parseColor("#88DA48"), Color.parseColor("#64C11C") };
        int[] unSelectColor = { Color.parseColor("#CFCFCF"), Color.parseColor("#A1A1A1") };
        // Each pair holds the label shown to the user and the status string that becomes the
        // view's tag and is sent on save.
        Pair<String, String>[] statusList = new Pair[] { new Pair<String, String>(
                getString(R.string.absence), "ABSENT"), new Pair<String, String>(
                getString(R.string.unrecognized), "UNRECOGNIZED") };

        int avatarWH = getResources().getDimensionPixelSize(R.dimen.dip70);
        // Splits the width left after 16dp padding on each side and three avatars into four equal
        // gaps, plus 1px. Example: with a 1080px screen, 48px padding and 210px avatars, (1080 -
        // 96 - 630) / 4 + 1 = 89.
        int margin = (AxtUtil.getScreenWidth(this) - UnitUtil.dip2px(16) * 2 - avatarWH * 3) / 4 + 1;
        // Half the horizontal gap, for example 89 / 2 = 44 in integer division.
        int marginVertical = (margin) / 2;

        for (int i = 0; i < studentList.size(); i++) {
            FlexboxLayout.LayoutParams avatarLp = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the left and vertical margins are set, so the computed gap sits before each
            // item as the flexbox wraps.
            avatarLp.setMargins(margin, marginVertical, 0, marginVertical);
            View avatarView = LayoutInflater.from(this).inflate(R.layout.student_avatar_item, null);
            TextView stateView = (TextView)avatarView.findViewById(R.id.state_view);
            boolean associate = studentList.get(i).isHasAssociated();
            if (associate) {
                stateView.setText(getString(R.string.associate));
            } else {
                stateView.setText(getString(R.string.not_associate));
            }
            stateView.setBackground(AxtColorUtil.createDrawable(
                    associate ? selectColor : unSelectColor, 30));
            CircleImageView iconView = (CircleImageView)avatarView
                    .findViewById(R.id.student_avatar);
            iconView.setImageResource(R.drawable.default_user_icon);
            iconView.setBorderColor(ContextCompat.getColor(this, R.color.alo7_blue));
            // The default icon stays when the URL is null or empty; otherwise the loader replaces
            // it and falls back to the default on error.
            if (!Strings.isNullOrEmpty(studentList.get(i).getPortraitUrl())) {
                ImageUtil.loadToImageViewSetErrorImage(studentList.get(i).getPortraitUrl(), iconView,
                        R.drawable.default_user_icon);
            }
            // Copied into an effectively final local so that the lambda captures this avatar's
            // index and not the loop variable.
            int position = i;
            // The listener sits on the CircleImageView itself, which lets setItemSelect and the
            // save handler recognise an avatar by its type.
            iconView.setOnClickListener(v -> {
                setItemSelect(lastSelectView, false);
                lastSelectView = v;
                lastSelectIndex = position;
                setItemSelect(v, true);
                binding.saveView.setEnabled(true);
            });
            binding.studentLayout.addView(avatarView, avatarLp);
        }
        // Always two status circles: index 0 is absent and index 1 is unrecognized, matching the
        // order of statusList.
        for (int i = 0; i < 2; i++) {
            LinearLayout.LayoutParams statusLp = new LinearLayout.LayoutParams(avatarWH, avatarWH);
            statusLp.setMargins(margin, marginVertical, 0, marginVertical);
            View statusView = createStatusItem(statusList[i].first,
                    i == 0 ? R.drawable.absent_circle_bg : R.drawable.unrecoginized_circle_bg);
            statusView.setTag(statusList[i].second);
            // Unlike the avatar listener, this one leaves lastSelectIndex alone, because the tag
            // carries the status instead.
            statusView.setOnClickListener(v -> {
                setItemSelect(lastSelectView, false);
                lastSelectView = v;
                setItemSelect(v, true);
                binding.saveView.setEnabled(true);
            });
            binding.statusLayout.addView(statusView, statusLp);
        }
        binding.saveView.setOnClickListener(v -> {
            if (lastSelectView == null) {
                return;
            }
            Completable completable = null;
            // An avatar selection sends the chosen portrait id with the ASSOCIATED state; a status
            // circle sends its tag as the state and no portrait.
            if (lastSelectView instanceof CircleImageView){
                if (lastSelectIndex >= 0){
                    completable = helper.associateReport(courseId, studentId, portraitList.get(lastSelectIndex).getPortraitId(), reportStatus, "ASSOCIATED");
                }
            } else {
                completable = helper.associateReport(courseId, studentId, reportStatus, (String)lastSelectView.getTag());
            }
            doHttpRequest(completable, true, new HttpCallbackAdapter(){
                @Override
                public void onComplete() {
                    // After a successful save, listeners are told to reload before this screen
                    // closes.
                    super.onComplete();
                    EventBus.getDefault().post(new ReloadEvent());
                    RelatedReportActivity.this.onBackPressed();
                }
                @Override
                public void onError(IHelperError error) {
                    if (error.getHTTPCode() == 403) {
                        ToastUtil.showToast(getString(R.string.associate_error_hint));
                    } else {
                        super.onError(error);
                    }
                }
            });
        });
    }

    /**
     * Builds a centred TextView with white text over the given circle drawable; fillView sizes it
     * to the avatar dimensions.
     */
    private View createStatusItem(String text, int resId) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(resId);
        return textView;
    }

    /**
     * Null is ignored so that the first selection, which has no previous view to clear, can call
     * this without a check.
     */
    private void setItemSelect(View view, boolean isSelect) {
        if (view == null) {
            return;
        }

        // Avatars show selection as a 4dp border. Status circles swap between plain and selected
        // drawables chosen by tag, and any tag other than ABSENT gets the unrecognized pair.
        if (view instanceof CircleImageView){
            ((CircleImageView)view).setBorderWidth(isSelect ? UnitUtil.dip2px(4) : 0);
        } else {
            if ("ABSENT".equals((String)view.getTag())){
                view.setBackgroundResource(isSelect ? R.drawable.absent_select_circle_bg : R.drawable.absent_circle_bg);
            } else {
                view.setBackgroundResource(isSelect ? R.drawable.unrecoginized_select_circle_bg : R.drawable.unrecoginized_circle_bg);
            }
        }
    }
}
