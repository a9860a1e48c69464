/*
 * Lists a teacher's notifications using the base list fragment, with an adapter that draws each
 * row by message type. For each row, exactly one type branch sets the title, icon and description,
 * and decides which of three action views (agree, update class, see operation message) is visible.
 * Agreeing to an application disables the button and sends the request through a helper tagged
 * AGREE_APPLY. The update-class action opens the public or private class editor only for a class
 * stored locally whose end time is still in the future.
 */
package com.alvivel.axt.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.NotifycationBaseAdapter;
import com.alvivel.axt.activity.teacher.clazz.update.UpdatePrivateClazzActivity;
import com.alvivel.axt.activity.teacher.clazz.update.UpdatePublicClazzActivity;
import com.alvivel.axt.activity.teacher.message.OperationMessageActivity;
import com.alvivel.axt.activity.teacher.message.TeacherNotificationListActivity;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.service.retrofitservice.helper.NotificationMessageHelper;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;

public class TeacherNotificationListFragment extends BaseNotificationListFragment {

    /**
     * Tag under which the agree-apply helper reports its result to this fragment.
     */
    public static final String AGREE_APPLY = "AGREE_APPLY";


    /**
     * Android recreates fragments through the public no-argument constructor; a fragment built
     * this way leaves activity unset.
     */
    public TeacherNotificationListFragment() {

    }

    public TeacherNotificationListFragment(TeacherNotificationListActivity activity) {
        // Stores the host in the inherited activity field.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter must exist before the base initData receives it; the tab red dot is set up
        // after the list.
        adapter = new TeacherNotificationMessageAdapter(getActivity());
        super.initData(adapter);
        initTabRedDot();
        return view;
    }

    private void updateClazzEndTime(NotificationMessage message) {
        // The class comes from the local store. A class that is missing or already ended both lead
        // to the ended toast; otherwise the public or private editor opens with the class.
        Clazz clazz = ClazzManager.getInstance().getClazzById(message.getClazzId());
        if (clazz != null && AxtDateTimeUtils.isAfterNow(clazz.getEndTime())) {
            if (clazz.isPublicClazz()) {// 开课方式:公开
                getActivityJumper().to(UpdatePublicClazzActivity.class).add("KEY_CLAZZ", clazz).jump();
            } else {
                getActivityJumper().to(UpdatePrivateClazzActivity.class).add("KEY_CLAZZ", clazz).jump();
            }
        } else {
            AxtUtil.showErrorToastInCenter(getActivity(), getActivity().getString(R.string.clazz_has_ended));
        }
    }

    class TeacherNotificationMessageAdapter extends NotifycationBaseAdapter {

        Activity activity;

        public TeacherNotificationMessageAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onDrawItemView(View convertView, final NotificationMessage message) {
            // The base draws the common parts first; title, notificationIcon, description and
            // seeOperationMessage are inherited views that each branch below then overrides.
            super.onDrawItemView(convertView, message);
            final TextView agree = $(convertView, R.id.agree_add_clazz);
            final TextView updateClazz = $(convertView, R.id.update_clazz);
            // Rows may be recycled, so every branch sets the visibility of all three action views
            // instead of relying on the previous row's state.
            if (message.typeIsClazzWillFinish()) {// 班级即将结束
                title.setText(R.string.clazz_finish_notice);
                notificationIcon.setImageResource(R.drawable.icon_endclassremind_blue);
                ViewUtil.setVisible(updateClazz);
                ViewUtil.setGone(agree);
                ViewUtil.setGone(seeOperationMessage);
                description.setText(message.getDiscirptionStr(activity));
            } else if (message.typeIsApply()) {//申请
                title.setText(R.string.message_apply_clazz);
                notificationIcon.setImageResource(R.drawable.icon_square_add_blue);
                ViewUtil.setVisible(agree);
                ViewUtil.setGone(seeOperationMessage);
                ViewUtil.setGone(updateClazz);
                // An application that is already agreed shows the disabled button with no
                // listener; otherwise the button is enabled and gets a click handler.
                if (message.isAgreed()) {
                    setDisableAgree(agree);
                } else {
                    setEnableAgree(agree);
                    agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When offline, the button stays enabled and a toast is shown. When
                            // online, the button is disabled before the request is sent, so
                            // repeated taps cannot send it twice.
                            if (Device.isNetworkConnected()) {
                                setDisableAgree(agree);
                                HelperCenter.get(NotificationMessageHelper.class, TeacherNotificationListFragment.this, AGREE_APPLY).agreeApply(message.getId());
                            } else {
                                AxtDialogUtil.showErrorToastWithImage(getString(R.string.loading_error_from_net));
                            }
                        }
                    });
                }
                description.setText(message.getDiscirptionStr(activity));
            } else if (message.isTeacherBeenApprovedToJoinClazz()) {//老师加入班级的申请已通过
                title.setText(R.string.message_join_clazz_succ);
                notificationIcon.setImageResource(R.drawable.icon_square_add_blue);
                ViewUtil.setGone(agree);
                ViewUtil.setGone(seeOperationMessage);
                ViewUtil.setGone(updateClazz);
                description.setText(message.getDiscirptionStr(activity));
            } else if (message.isOperationMessage()) {
                // A missing payload title shows as empty text rather than null.
                String titleStr = message.getPayloadTitle() == null ? "" : message.getPayloadTitle();
                title.setText(titleStr);
                notificationIcon.setImageResource(R.drawable.icon_systemmessages_orange);
                ViewUtil.setVisible(seeOperationMessage);
                ViewUtil.setGone(agree);
                ViewUtil.setGone(updateClazz);
                description.setText(message.getPayloadDescription());
                seeOperationMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards against repeated taps before opening the message screen.
                        preventMultipleClick(v);
                        getActivityJumper().to(OperationMessageActivity.class).add("KEY_NOTIFICATIONMESSAGE", message).jump();

                    }
                });
            } else if (message.typeIsGradeUpgrade()) {
                // Class upgrades use fixed system strings instead of the message's own
                // description.
                notificationIcon.setImageResource(R.drawable.icon_systemmessages_orange);
                ViewUtil.setGone(agree);
                ViewUtil.setGone(seeOperationMessage);
                ViewUtil.setGone(updateClazz);
                description.setText(R.string.teacher_clazz_has_upgraded);
                title.setText(R.string.system_message);
            } else {
                // Any other type falls back to the system-message title and the message's own
                // description.
                notificationIcon.setImageResource(R.drawable.icon_systemmessages_orange);
                ViewUtil.setGone(agree);
                ViewUtil.setGone(seeOperationMessage);
                ViewUtil.setGone(updateClazz);
                description.setText(message.getDiscirptionStr(activity));
                title.setText(R.string.system_message);
            }

            // Attached on every row, but the button is visible only for class-will-finish
            // messages.
            updateClazz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateClazzEndTime(message);
                }
            });
        }
    }

    private void setDisableAgree(TextView agree) {
        // Disabled look: light gray, no text, and taps ignored.
        agree.setTextColor(getResources().getColor(R.color.color_gray_light));
        agree.setText("");
        agree.setClickable(false);
    }

    private void setEnableAgree(TextView agree) {
        // Enabled look: teacher theme colour, the agree label, and taps accepted.
        agree.setTextColor(getResources().getColor(R.color.theme_color_teacher));
        agree.setText(getActivity().getString(R.string.agree));
        agree.setClickable(true);
    }
}
