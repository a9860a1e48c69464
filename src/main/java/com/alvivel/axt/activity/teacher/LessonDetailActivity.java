/*
 * Shows the content entries of one lesson and opens the page behind each. onCreate inflates the
 * layout, loads the lesson by the id from the intent and wires three entry rows to onClick. The
 * loaded Lesson decides which rows are visible and what each one opens. The courseware link is
 * built here from a resource URL, the saved access token and the current user. Each click is
 * logged with the class id and the card title.
 */
package com.alvivel.axt.activity.teacher;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.common.AppUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.teacher.studyplan.TamicPreviewActivity;
import com.alvivel.axt.databinding.ActivityLessonDetailBinding;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.Lesson;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.base.Joiner;

import java.util.UUID;

public class LessonDetailActivity extends BaseAppCompatActivity {

    private static final String INTENT_LESSON_ID = "lessonId";
    /**
     * Stays null until the detail request succeeds, and onClick ignores taps while it is null.
     */
    private Lesson lessonDetail;
    private ActivityLessonDetailBinding binding;

    /**
     * Passes the lesson id as the only extra, which initData reads back under the same key.
     */
    public static void start(Activity activity, String lessonId) {
        ActivityJumper.of(activity).add(INTENT_LESSON_ID, lessonId).to(LessonDetailActivity.class).jump();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLessonDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.sv_lesson_detail);
        setAlo7Title(getString(R.string.course_content_detail));
        initData();
        binding.detailItemCourseAfterPractice.setOnClickListener(this::onClick);
        binding.detailItemCourseKejian.setOnClickListener(this::onClick);
        binding.detailItemCoursePreview.setOnClickListener(this::onClick);
    }

    private void initData() {
        String lessonId = getIntent().getStringExtra(INTENT_LESSON_ID);
        // Only onSuccess is overridden here. If the load fails, lessonDetail stays null and the
        // rows keep their layout-defined visibility.
        TeacherHelper2.getInstance().getLessonDetail(lessonId)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<Lesson>(this) {
                    @Override
                    public void onSuccess(Lesson response) {
                        lessonDetail = response;
                        // Each row is shown only when its backing data exists: the knowledge point
                        // URL for preview, the courseware unit ids for courseware, and the
                        // homework URL for after-class practice.
                        binding.detailItemCoursePreview.setVisibility(TextUtils.isEmpty(lessonDetail.getKnowledgePointUrl()) ? View.GONE : View.VISIBLE);
                        binding.detailItemCourseKejian.setVisibility(CollectionUtil.isEmpty(lessonDetail.getCoursewareUnitUuids()) ? View.GONE : View.VISIBLE);
                        binding.detailItemCourseAfterPractice.setVisibility(TextUtils.isEmpty(lessonDetail.getHomeworkUrl()) ? View.GONE : View.VISIBLE);

                    }
                });
    }

    public void onClick(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        String cardName = null;
        if (lessonDetail == null) {
            return;
        }
        // Preview and practice open web pages titled with the card name. Courseware opens
        // TamicPreviewActivity with a generated URL and no title. All three log the click after
        // starting the page.
        if (view.getId() == R.id.detail_item_course_preview) {
            cardName = getString(R.string.course_preview);
            ActivityJumper.of(getActivity()).to(UniversalWebViewActivity.class)
                    .add("pageTitle", cardName)
                    .add("sourceUrl", lessonDetail.getKnowledgePointUrl())
                    .jump();
            collectClick(lessonDetail, cardName);
        } else if (view.getId() == R.id.detail_item_course_kejian) {
            cardName = getString(R.string.course_kejian);
            ActivityJumper.of(getActivity()).to(TamicPreviewActivity.class)
                    .add("sourceUrl", generateTamicUrl(lessonDetail))
                    .jump();
            collectClick(lessonDetail, cardName);
        } else if (view.getId() == R.id.detail_item_course_after_practice) {
            cardName = getString(R.string.course_after_practice);
            ActivityJumper.of(getActivity()).to(HomeWorkPreviewActivity.class)
                    .add("pageTitle", cardName)
                    .add("sourceUrl", lessonDetail.getHomeworkUrl())
                    .jump();
            collectClick(lessonDetail, cardName);
        }
    }

    /**
     * Builds the courseware URL by appending fixed player options, the saved access token, the
     * joined unit ids, the class id and the user context to the base URL from resources.
     */
    private String generateTamicUrl(Lesson lesson) {
        Uri.Builder builder = Uri.parse(getString(R.string.tamic_url)).buildUpon();
        builder.appendQueryParameter("channel", "alo7-mobile-teacher");
        builder.appendQueryParameter("token", JWTHandler.getSavedAccessToken());
        builder.appendQueryParameter("noClickStart", "true");
        builder.appendQueryParameter("mediaPlayerType", "h5");
        builder.appendQueryParameter("action", "preview");
        builder.appendQueryParameter("btnTips", "false");
        builder.appendQueryParameter("btnNavi", "true");
        builder.appendQueryParameter("judgeAvailableMethods", "false");
        // The unitUuids parameter is left out entirely when the lesson has no unit list, and ids
        // are comma-joined otherwise.
        if (lesson.getCoursewareUnitUuids() != null) {
            String unitUuids = Joiner.on(",").join(lesson.getCoursewareUnitUuids());
            builder.appendQueryParameter("unitUuids", unitUuids);
        }
        if (lesson.getClazz() != null) {
            builder.appendQueryParameter("context[clazzId]", lesson.getClazz().getId());
        }
        // A fresh random UUID is generated on each build, so every opened preview carries a
        // different platform id.
        builder.appendQueryParameter("context[platformUuId]", UUID.randomUUID().toString());
        builder.appendQueryParameter("context[platformVersion]", AppUtil.getAppVersionName(this));

        UserV2 user = AxtApplication.getCurrentUser();
        // With no current user, the three user fields are still sent, as empty strings.
        builder.appendQueryParameter("context[userId]", null == user ? "" : user.getMobilePhone());
        builder.appendQueryParameter("context[userUuid]", null == user ? "" : user.getUuid());
        builder.appendQueryParameter("context[userName]", null == user ? "" : user.getName());
        builder.appendQueryParameter("lang", AxtUtil.isChineseLanguageEnv() ? "zh_cn" : "en_us");
        // The current time in milliseconds makes every generated URL differ from the previous one.
        builder.appendQueryParameter("d", String.valueOf(System.currentTimeMillis()));
        return builder.build().toString();
    }

    /**
     * Logs a lesson_content_click event under this page's name with the card title, adding the
     * class id only when the lesson has a class.
     */
    private void collectClick(Lesson lesson, String cardName) {
        LogDataMap map = new LogDataMap();
        if (lesson.getClazz() != null) {
            map.put("azj_class_id", lesson.getClazz().getId());
        }
        map.put("card_title", cardName);
        LogCollector.event(getPageName() + ".lesson_content_click", (String) null, map);
    }
}
