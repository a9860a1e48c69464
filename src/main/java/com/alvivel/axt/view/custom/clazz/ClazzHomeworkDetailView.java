/*
 * A card showing one student's homework result: avatar, VIP badge, name, finish and correct rates,
 * and a collapsible list with one row per package group. The boolean constructor inflates the
 * layout and caches the child views. When asked, it also lets the header toggle the list and swap
 * the arrow. init then fills the header and the list from a HomeworkResultDetailVo. One static
 * PopupWindow, with a static anchor and offsets, is shared by every instance; a touch, a detach or
 * a hidden window dismisses it. Child avatars load directly or through UploadHelper, whose
 * LOAD_ICON_SUCC event reaches loadIconSucc.
 */
package com.alvivel.axt.view.custom.clazz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.StudentResourceManager;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkPackageGroupResult;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.dto.HomeworkResultDetailVo;
import com.alvivel.axt.service.retrofitservice.helper.UploadHelper;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.VisaIconView;

import java.sql.SQLException;

public class ClazzHomeworkDetailView extends AxtLinearLayout {

    public static final String DEFUALT = "";
    public static final String TYPE_STUDENT = "TYPE_STUDENT";
    public static final String TYPE_UNIT = "TYPE_UNIT";
    public static final String LIKE_SUCC = "LIKE_SUCC";
    public static final String LOAD_ICON_SUCC = "LOAD_ICON_SUCC";

    /**
     * Used for string lookups, inflation and the one-time mask; the three-argument constructor
     * does not set it.
     */
    private Activity context;

    private TextView finishRateText;

    private TextView correctRateText;

    private LinearLayout taskUnitResultLayout;

    private ImageView avatar;

    private ImageView vipLevel;

    private TextView name;

    private ImageView left;

    private ImageView right;

    private LinearLayout finishLayout;

    private LinearLayout operationLayout;

    private HomeworkResultDetailVo homeworkResultDetailVo;

    /**
     * Static, so at most one popup reference exists across all instances; showPopupWindow replaces
     * it and dismissPopUP clears it.
     */
    public static PopupWindow popupWindow;

    public static View anchor;

    /**
     * Set in showPopupWindow from the last anchor, and shared statically like the popup.
     */
    public static int offsetX;

    public static int offsetY;

    public ClazzHomeworkDetailView(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ClazzHomeworkDetailView(Activity context) {
        this(context, false);
    }

    /**
     * In this class only this constructor inflates the layout and looks up the child views, so
     * init and the show and gone helpers need an instance built through it.
     */
    public ClazzHomeworkDetailView(Activity context, boolean hasChildlay) {
        super(context);
        this.context = context;

        // With this as root, the layout is attached to this view and this view is returned, so the
        // lookups below search its children.
        ViewGroup clazzTaskStudentResultView = (ViewGroup) View.inflate(context, R.layout.activity_clazz_task_student_result, this);

        finishLayout = (LinearLayout) clazzTaskStudentResultView.findViewById(R.id.homework_finish_rate_layout);

        left = (ImageView) clazzTaskStudentResultView.findViewById(R.id.icon_left);
        right = (ImageView) clazzTaskStudentResultView.findViewById(R.id.icon_right);

        LinearLayout studentTaskResultLayout = (LinearLayout) clazzTaskStudentResultView.findViewById(R.id.student_task_result_layout);
        avatar = (ImageView) clazzTaskStudentResultView.findViewById(R.id.student_avatar);
        vipLevel = (ImageView) clazzTaskStudentResultView.findViewById(R.id.vip_level);

        name = (TextView) clazzTaskStudentResultView.findViewById(R.id.students_name);

        operationLayout = (LinearLayout) clazzTaskStudentResultView.findViewById(R.id.operation_or_taskstatus_layout);

        finishRateText = (TextView) clazzTaskStudentResultView.findViewById(R.id.finish_rate);
        correctRateText = (TextView) clazzTaskStudentResultView.findViewById(R.id.correct_rate);
        final ImageView arrowImage = (ImageView) clazzTaskStudentResultView.findViewById(R.id.arrow_image);

        taskUnitResultLayout = (LinearLayout) clazzTaskStudentResultView.findViewById(R.id.task_unit_result_layout);

        // The list starts collapsed under a down arrow; the click handler below treats GONE as
        // collapsed.
        arrowImage.setBackgroundResource(R.drawable.icon_down_arrow);
        taskUnitResultLayout.setVisibility(View.GONE);
        // Without hasChildlay the header gets no click handler, so the list stays hidden unless
        // showTaskUnitResultLayout is called.
        if (hasChildlay) {
            studentTaskResultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (taskUnitResultLayout.getVisibility() == View.GONE) {
                        // Expanding shows the one-time guide mask before revealing the list;
                        // collapsing never does.
                        showMask();
                        taskUnitResultLayout.setVisibility(View.VISIBLE);
                        arrowImage.setBackgroundResource(R.drawable.icon_up_arrow);

                    } else {
                        arrowImage.setBackgroundResource(R.drawable.icon_down_arrow);
                        taskUnitResultLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public ClazzHomeworkDetailView(Activity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * dismiss the pop window
     */
    public static void dismissPopUP() {
        // The null check makes repeated calls do nothing; the reference is dropped after
        // dismissal.
        if (popupWindow != null) {
            popupWindow.dismiss();
            cleanPopup();
        }
    }

    public static PopupWindow getPopup() {
        return popupWindow;
    }

    public static void cleanPopup() {
        popupWindow = null;
    }

    /**
     * Acts only while a popup exists and is showing; otherwise the call does nothing.
     */
    public static void updatePopUp(int offsetY) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.update(0, offsetY);
        }
    }

    public HomeworkResultDetailVo getHomeworkResultDetailVo() {
        return homeworkResultDetailVo;
    }

    /**
     * When the result has no homework, nothing changes and earlier data stays; otherwise the
     * result is stored and the header, then the list, are rebuilt from it.
     */
    public void init(HomeworkResultDetailVo homeworkResultDetailVo) {
        if (homeworkResultDetailVo.getHomeWork() != null) {
            this.homeworkResultDetailVo = homeworkResultDetailVo;
            setStudentTaskResultLayoutData();
            setHomeworkPackagegroupResultLayout();
        }
    }

    private void setStudentTaskResultLayoutData() {
        if (homeworkResultDetailVo != null) {
            name.setText(homeworkResultDetailVo.getStudent().getDisplayName());
            Student.setVipLevel(vipLevel, homeworkResultDetailVo.getStudent().getStudentVisaType());
            ImageUtil.loadToImageViewAndFit(homeworkResultDetailVo.getStudent().getMinPhoto(), avatar);
            // Rates come from the first homework result only, and both show 0% when there are
            // none; for example, a finish rate of 80 fills the format string with "80", then
            // appends a % sign.
            if (CollectionUtils.isNotEmpty(homeworkResultDetailVo.getHomeWork().getHomeworkResults())) {

                finishRateText.setText(String.format(context.getString(R.string.homework_finish_rate), String.valueOf(homeworkResultDetailVo.getHomeWork().getHomeworkResults().get(0).getFinishRate())) + "%");

                correctRateText.setText(String.format(context.getString(R.string.homework_correct_rate), String.valueOf(homeworkResultDetailVo.getHomeWork().getHomeworkResults().get(0).getAvgScore())) + "%");
            } else {
                finishRateText.setText(String.format(context.getString(R.string.homework_finish_rate), "0") + "%");

                correctRateText.setText(String.format(context.getString(R.string.homework_correct_rate), "0") + "%");
            }
        }
    }

    private void setHomeworkPackagegroupResultLayout() {
        // Clearing first keeps repeated init calls from stacking duplicate rows.
        taskUnitResultLayout.removeAllViews();

        for (HomeworkPackageGroup homeworkPackageGroup : homeworkResultDetailVo.getHomeWork().getHomeworkPackageGroups()) {

            // Inflated with no parent, so the row root's own layout attributes are not applied and
            // addView gives it default LinearLayout params.
            View unitRsultView = View.inflate(context, R.layout.activity_clazz_task_detail_students_unit_result, null);

            VisaIconView visaIconView = (VisaIconView) unitRsultView.findViewById(R.id.type_icon);

            TextView packageGroupName = (TextView) unitRsultView.findViewById(R.id.package_group_name);

            TextView unitName = (TextView) unitRsultView.findViewById(R.id.unit_name);

            homeworkPackageGroup.setTaskTypeIcon(visaIconView);

            // Rows without a package-group name hide that label instead of showing empty text.
            if (Validator.isEmpty(homeworkPackageGroup.getPackageGroupName())) {
                ViewUtil.setGone(packageGroupName);
            } else {
                packageGroupName.setText(homeworkPackageGroup.getPackageGroupName());
            }

            unitName.setText(homeworkPackageGroup.getCourseUnit().getDisplayName());

            taskUnitResultLayout.addView(unitRsultView);
        }
    }

    /**
     * Posting delays the sizing until the parent's pending work has run, and only num[0] is read.
     * A value that truncates below 1 scales the width: for example, 0.5 with maxWidth 948px gives
     * 474px. Values of 1 or more fill the parent.
     */
    private void setImageView(final float[] num, final int drawable, final ImageView view, View parentView) {
        parentView.post(new Runnable() {
            @Override
            public void run() {

                FrameLayout.LayoutParams params = null;
                int maxWidth = Device.getScreenWidthPx() - UnitUtil.dip2px(44f);
                Bitmap cd = BitmapFactory.decodeResource(getResources(), drawable);

                if ((int) num[0] < 1) {
                    params = new FrameLayout.LayoutParams((int) (maxWidth * (num[0])), FrameLayout.LayoutParams.FILL_PARENT);
                } else {
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
                }
                view.setLayoutParams(params);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setImageBitmap(cd);
            }
        });
    }

    /**
     * Grows the width from 0 to full, pivoting on the left edge, once over 1500 ms, and holds the
     * final frame.
     */
    private ScaleAnimation createAnimation() {
        ScaleAnimation scaleAnim = new ScaleAnimation(0f, 1.0f, 1f,
                1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f);

        scaleAnim.setDuration(1500);
        scaleAnim.setRepeatCount(0);
        scaleAnim.setFillAfter(true);
        return scaleAnim;
    }


    /**
     * The rates show only for a remote result; otherwise both read 0%.
     */
    private void showPopupWindow(View view, HomeworkPackageGroupResult homeworkPackageGroupResult) {
        anchor = view;
        View clzzUnitPopView = LayoutInflater.from(context).inflate(R.layout.clazz_task_unit_pop_layout, null);

        TextView finishRate = (TextView) clzzUnitPopView.findViewById(R.id.finish_rate);
        TextView correctRate = (TextView) clzzUnitPopView.findViewById(R.id.correct_rate);

        finishRate.setText((homeworkPackageGroupResult.isRemote() ? homeworkPackageGroupResult.getFinishRate() : 0) + "%");
        correctRate.setText((homeworkPackageGroupResult.isRemote() ? homeworkPackageGroupResult.getScore() : 0) + "%");

        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的width
        // 参数3：height 指定PopupWindow的height
        popupWindow = new PopupWindow(clzzUnitPopView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.homework_detaile_pop_bkg));

        // Before showing, getWidth returns the WRAP_CONTENT value -2 passed above, and the content
        // height is still 0. For example, a 300x100px anchor, with dip2px giving 207 and 180,
        // yields offsetX 95 and offsetY -230.
        offsetX = view.getWidth() - popupWindow.getWidth() - UnitUtil.dip2px(69f);
        offsetY = -(view.getHeight() / 2 + clzzUnitPopView.getHeight() + UnitUtil.dip2px(60f));

        popupWindow.showAsDropDown(view, offsetX, offsetY);
    }

    public void showFinishLayout() {
        finishLayout.setVisibility(View.VISIBLE);
    }

    public void goneFinishLayout() {
        // INVISIBLE rather than GONE keeps the space reserved, so the row does not shift.
        finishLayout.setVisibility(View.INVISIBLE);
    }

    public void setLeft() {
        left.setBackgroundResource(R.drawable.icon_finish_left_blue);
    }

    public void setRight() {
        right.setBackgroundResource(R.drawable.icon_finish_right_blue);
    }

    public void goneTaskUnitResultLayout() {
        taskUnitResultLayout.setVisibility(View.GONE);
    }

    public void showTaskUnitResultLayout() {
        taskUnitResultLayout.setVisibility(View.VISIBLE);
    }

    public void goneRightArrow() {
        findViewById(R.id.arrow_image).setVisibility(View.INVISIBLE);
    }

    public void showRightArrow() {
        findViewById(R.id.arrow_image).setVisibility(View.VISIBLE);
    }

    private void showMask() {
        // The stored flag means the guide mask appears only the first time, whichever instance
        // expands first.
        if (!AxtConfiguration.get(getShowMaskKey(), false)) {
            AxtUtil.showMask(context, R.layout.homework_detail_open_mask);
            AxtConfiguration.put(getShowMaskKey(), true);
        }
    }

    /**
     * A fixed key, so all instances share one mask flag.
     */
    private String getShowMaskKey() {
        return "KEY_HOMEWORK_DETAIL_OPEN_HAS_SHOW_MAKS";
    }

    /**
     * The given resource is used directly only when its id matches the student's icon id;
     * otherwise the icon is fetched through syncChildIcon.
     */
    public void loadChildIcon(Resource resource, Student student, ImageView studentHead) {
        if (resource != null && resource.getId().equals(student.getIconId())) {
            ImageUtil.loadToImageView(resource.getMinPhoto(), studentHead);
        } else {
            syncChildIcon(student, studentHead);
        }
    }

    public void syncChildIcon(Student student, ImageView studentHead) {
        // Hands this view and LOAD_ICON_SUCC to HelperCenter; loadIconSucc below carries the
        // matching @OnEvent tag.
        UploadHelper uploadHelper = HelperCenter.get(UploadHelper.class, this, LOAD_ICON_SUCC);
        uploadHelper.getUploadByStudent(student, studentHead);
    }

    /**
     * Records the resource-to-student link before loading the photo; if the insert throws
     * SQLException, the image is not loaded.
     */
    @OnEvent(LOAD_ICON_SUCC)
    public void loadIconSucc(Resource resource, ImageView studentHead, Student student) throws SQLException {
        StudentResourceManager.getInstance().insertIntoStudentResource(resource.getId(), student.getPassportId());
        ImageUtil.loadToImageView(resource.getPhoto120x120(), studentHead);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every touch on this view or its children first dismisses the shared popup, though the
        // static reference is kept; the event is then dispatched normally.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses and clears the shared popup when this view leaves its window.
        dismissPopUP();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Any state other than VISIBLE, whether INVISIBLE or GONE, dismisses and clears the shared
        // popup.
        if (visibility != VISIBLE) {
            dismissPopUP();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    public LinearLayout getOperationLayout() {
        return operationLayout;
    }

    public void setOperationLayout(LinearLayout operationLayout) {
        this.operationLayout = operationLayout;
    }
}
