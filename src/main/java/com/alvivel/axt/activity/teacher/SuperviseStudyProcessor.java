package com.alvivel.axt.activity.teacher;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.teacher.model.Lesson;

import org.apache.commons.lang3.StringUtils;

/**
 * Decides how a lesson's "supervise study" entry shows, by where now falls against the lesson
 * time, and builds the WeChat card a teacher sends to urge the class or one student to study it.
 */
public class SuperviseStudyProcessor {

    /**
     * The screen that shows the entry; each call matches one phase of the lesson.
     */
    public interface ISuperviseDisplayProcessor {
        void displayBeforeLessonInSpecificHours();

        void displayInClazz(Lesson lesson);

        void displayAfterLesson();
    }

    private final ISuperviseDisplayProcessor displayProcessor;

    public SuperviseStudyProcessor(ISuperviseDisplayProcessor displayProcessor) {
        this.displayProcessor = displayProcessor;
    }

    /**
     * Ended lessons and ongoing lessons get their own display; a lesson not begun yet gets the
     * before-lesson one.
     */
    public void showSuperviseUI(Lesson lesson) {
        if (lesson == null) {
            return;
        }
        if (lesson.isLessonEnded()) {
            displayProcessor.displayAfterLesson();
        } else if (lesson.isLessonOngoing()) {
            displayProcessor.displayInClazz(lesson);
        } else {
            displayProcessor.displayBeforeLessonInSpecificHours();
        }
    }

    /**
     * A WeChat web card for the lesson: addressed to the student when a name is given, else to the
     * whole class. It links to the lesson preview when the lesson has one.
     */
    public static ShareModel getShareModel(Lesson lesson, String studentName) {
        Context context = AxtApplication.getContext();
        String clazzName = lesson != null && lesson.getClazz() != null ? lesson.getClazz().getDisplayName() : "";
        String title = StringUtils.isNotBlank(studentName)
                ? context.getString(R.string.supervise_study_share_title_student, studentName)
                : context.getString(R.string.supervise_study_share_title_clazz, clazzName);
        String url = lesson != null && StringUtils.isNotBlank(lesson.getPreviewUrl())
                ? lesson.getPreviewUrl() : context.getString(R.string.alo7_official_web);
        WechatModel wechatModel = new WechatModel.WechatWebPageBuilder()
                .setTitle(title)
                .setText(context.getString(R.string.supervise_study_share_content))
                .setImageData(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_course_share))
                .setUrl(url)
                .build();
        return new ShareModel.ShareModelBuilder()
                .setWechatModel(wechatModel)
                .build();
    }
}
