/*
 * Shows the signed-in teacher's profile (avatar, name and school) with entries that open the
 * feedback, events, settings, personal info and demo screens. updateUI reads the user from the
 * current session on every call. It runs once in onViewCreated and again on each
 * UserInfoUpdateEvent, so profile changes show up without rebuilding the view. The EventBus
 * subscription starts in onViewCreated and ends in onDestroy.
 */
package com.alvivel.axt.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.PersonalInfoActivity;
import com.alvivel.axt.activity.SettingActivity;
import com.alvivel.axt.activity.base.MyEventsActivity;
import com.alvivel.axt.activity.base.about.FeedbackActivity;
import com.alvivel.axt.demo.MainTestListActivity;
import com.alvivel.axt.event.UserInfoUpdateEvent;
import com.alvivel.axt.glide.GlideApp;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.ImageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private ConstraintLayout myEvent;
    private TextView tvTeacherName;
    private ImageView ivAvatar;
    private TextView tvSchool;

    public MineFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void onViewCreated(View view) {
        EventBus.getDefault().register(this);
        tvTeacherName = (TextView) view.findViewById(R.id.tv_teacher_name);
        ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        tvSchool = (TextView) view.findViewById(R.id.tv_teacher_school);
        myEvent = view.findViewById(R.id.iiv_events);
        // The events entry is shown and clickable only in a Chinese-language environment;
        // otherwise it is hidden and gets no listener.
        if (!AxtUtil.isChineseLanguageEnv()) {
            myEvent.setVisibility(View.GONE);
        } else {
            myEvent.setVisibility(View.VISIBLE);
            myEvent.setOnClickListener(this);
        }

        view.findViewById(R.id.iiv_setting).setOnClickListener(this);
        view.findViewById(R.id.iiv_faq).setOnClickListener(this);
        view.findViewById(R.id.teacher_info_section).setOnClickListener(this);
        View demoTesting = view.findViewById(R.id.demo_testing);
        // The demo entry is hidden but still has its click listener, so it only responds if it is
        // made visible.
        demoTesting.setVisibility(View.GONE);
        demoTesting.setOnClickListener(this);
        updateUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void updateUI() {
        // Reads the user from the session on each call and expects the session to hold one.
        UserV2 user = AxtApplication.getCurrentSession().getUser();
        ImageUtil.loadToImageView(user.getIconUrl(), ivAvatar);
        // The Glide request falls back to a default teacher avatar chosen by the user's gender.
        GlideApp.with(this)
                .load(user.getIconUrl())
                .defaultTeacherAvatarWithSex(user.getGender())
                .into(ivAvatar);
        tvTeacherName.setText(user.getName());
        // The school line is hidden when the vendor name is null or empty.
        if (TextUtils.isEmpty(user.getVendorName())) {
            tvSchool.setVisibility(View.GONE);
        } else {
            tvSchool.setVisibility(View.VISIBLE);
            tvSchool.setText(user.getVendorName());
        }

    }

    @Override
    public void onClick(View v) {

        // Picks the destination screen by the id of the clicked view.
        if (v.getId() == R.id.iiv_faq) {
            getFragmentJumper().to(FeedbackActivity.class).jump();
        } else if (v.getId() == R.id.iiv_events) {
            // The events screen gets its title and source URL from string resources.
            getFragmentJumper()
                    .to(MyEventsActivity.class)
                    .add("pageTitle", getString(R.string.my_events))
                    .add("sourceUrl", getString(R.string.my_events_url))
                    .jump();
        } else if (v.getId() == R.id.iiv_setting) {
            getFragmentJumper().to(SettingActivity.class).jump();
        }  else if (v.getId() == R.id.teacher_info_section) {
            getFragmentJumper().to(PersonalInfoActivity.class).jump();
        } else if (v.getId() == R.id.demo_testing) {
            getFragmentJumper().to(MainTestListActivity.class).jump();
        }
    }

    /**
     * Plain factory with no arguments.
     */
    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserInfoUpdateEvent event) {
        updateUI();
    }
}
