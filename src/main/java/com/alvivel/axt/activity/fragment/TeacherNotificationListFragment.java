/*
 * Notification list for teachers: it reuses the base list fragment and plugs in an adapter that
 * styles each message by type and wires up its action. Class-ending messages offer a jump to edit
 * the class, and join requests offer an agree button that sends the approval through a helper.
 * Operation messages open a detail screen, and other types show only a title, icon and text.
 */
package com.alvivel.axt.activity.fragment;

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
     * Tag passed to HelperCenter along with the agree request.
     */
    public static final String AGREE_APPLY = "AGREE_APPLY";

    public TeacherNotificationListFragment() {
    }

    public TeacherNotificationListFragment(TeacherNotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the view first; the adapter is created after it and handed to
        // initData before the tab's red dot is set up.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new TeacherNotificationMessageAdapter(getActivity());
        super.initData(adapter);
        initTabRedDot();
        return view;
    }

    /**
     * Opens an edit screen only when the class is in the local store and ends after now, choosing
     * the public or private editor by class type. A class missing from the local store also gets
     * the class-has-ended toast.
     */
    private void updateClazzEndTime(NotificationMessage notificationMessage) {
        Clazz clazz = ClazzManager.getInstance().getClazzById(notificationMessage.getClazzId());
        if (clazz != null && AxtDateTimeUtils.isAfterNow(clazz.getEndTime())) {
            if (clazz.isPublicClazz()) {
                getActivityJumper().to(UpdatePublicClazzActivity.class).add("KEY_CLAZZ", clazz)
                        .jump();
            } else {
                getActivityJumper().to(UpdatePrivateClazzActivity.class).add("KEY_CLAZZ", clazz)
                        .jump();
            }
        } else {
            AxtUtil.showErrorToastInCenter(getActivity(), getActivity().getString(R.string.clazz_has_ended));
        }

    }

    /**
     * Adapter that adds a title, icon, text and action buttons for each message type on top of the
     * base row drawing.
     */
    class TeacherNotificationMessageAdapter extends NotifycationBaseAdapter {

        Activity activity;

        public TeacherNotificationMessageAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onDrawItemView(View view, final NotificationMessage msg) {
            // Base drawing runs first, then the type checks below override the title, icon and
            // text.
            super.onDrawItemView(view, msg);
            final TextView agree = (TextView) $(view, R.id.agree_add_clazz);
            final TextView updateClazz = (TextView) $(view, R.id.update_clazz);

            // Checks run in this order and the first match wins. Every branch sets the visibility
            // of all three action views itself, so no row keeps buttons from another type.
            if (msg.typeIsClazzWillFinish()) {
                title.setText(R.string.clazz_finish_notice);
                notificationIcon.setImageResource(R.drawable.icon_endclassremind_blue);
                ViewUtil.setVisible(updateClazz);
                ViewUtil.setGone(agree);
                ViewUtil.setGone(seeOperationMessage);
                description.setText(msg.getDiscirptionStr(activity));
            } else if (msg.typeIsApply()) {
                title.setText(R.string.message_apply_clazz);
                notificationIcon.setImageResource(R.drawable.icon_square_add_blue);
                ViewUtil.setVisible(agree);
                ViewUtil.setGone(seeOperationMessage);
                ViewUtil.setGone(updateClazz);
                // An already agreed request shows the disabled button and gets no click listener.
                if (msg.isAgreed()) {
                    setDisableAgree(agree);
                } else {
                    setEnableAgree(agree);
                    agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When online, the button is disabled before the request is sent, so a
                            // second tap cannot resend it. When offline, a toast is shown and the
                            // button stays enabled.
                            if (Device.isNetworkConnected()) {
                                setDisableAgree(agree);
                                HelperCenter.get(NotificationMessageHelper.class, TeacherNotificationListFragment.this,
                                        AGREE_APPLY).agreeApply(msg.getId());
                            } else {
                                AxtDialogUtil.showErrorToastWithImage(getString(R.string.loading_error_from_net));
                            }
                        }
                    });
                }
                description.setText(msg.getDiscirptionStr(activity));
            } else if (msg.isTeacherBeenApprovedToJoinClazz()) {
                title.setText(R.string.message_join_clazz_succ);
                notificationIcon.setImageResource(R.drawable.icon_square_add_blue);
                ViewUtil.setGone(agree);
                ViewUtil.setGone(seeOperationMessage);
                ViewUtil.setGone(updateClazz);
                description.setText(msg.getDiscirptionStr(activity));
            } else if (msg.isOperationMessage()) {
                // A missing payload title is shown as an empty string.
                final String payload_title = null == msg.getPayloadTitle() ? "" : msg.getPayloadTitle();
                title.setText(payload_title);
                notificationIcon.setImageResource(R.drawable.icon_systemmessages_orange);
                ViewUtil.setVisible(seeOperationMessage);
                ViewUtil.setGone(agree);
                ViewUtil.setGone(updateClazz);
                description.setText(msg.getPayloadDescription());
                seeOperationMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        preventMultipleClick(v);
                        getActivityJumper().to(OperationMessageActivity.class).add("KEY_NOTIFICATIONMESSAGE", msg).jump();
                    }
                });
            } else if (msg.typeIsGradeUpgrade()) {
                notificationIcon.setImageResource(R.drawable.icon_systemmessages_orange);
                ViewUtil.setGone(agree);
                ViewUtil.setGone(seeOperationMessage);
                ViewUtil.setGone(updateClazz);
                description.setText(R.string.teacher_clazz_has_upgraded);
                title.setText(R.string.system_message);
            } else {
                notificationIcon.setImageResource(R.drawable.icon_systemmessages_orange);
                ViewUtil.setGone(agree);
                ViewUtil.setGone(seeOperationMessage);
                ViewUtil.setGone(updateClazz);
                description.setText(msg.getDiscirptionStr(activity));
                title.setText(R.string.system_message);
            }

            // The listener is set on every row, but the button is visible only for class-ending
            // messages.
            updateClazz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateClazzEndTime(msg);
                }
            });

        }

    }

    /**
     * Disabled state: light gray, no text and not clickable.
     */
    private void setDisableAgree(TextView agree) {
        agree.setTextColor(getResources().getColor(R.color.color_gray_light));
        agree.setText("");
        agree.setClickable(false);
    }

    /**
     * Enabled state restores the theme color, the agree label and clickability.
     */
    private void setEnableAgree(TextView agree) {
        agree.setTextColor(getResources().getColor(R.color.theme_color_teacher));
        agree.setText(getActivity().getString(R.string.agree));
        agree.setClickable(true);
    }

}
