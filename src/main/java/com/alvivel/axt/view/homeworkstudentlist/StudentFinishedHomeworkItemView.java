/*
 * Row for a student who has finished the homework. Avatar and name come from the parent row; this
 * class adds a score area, a needs-marking indicator and a fav button. The fav button starts
 * disabled and is armed in loadViewByData only when the result has no fav resources. A tap sends a
 * like request, stores a locally built FavResource on the result and shows a toast. The fav
 * button's touch area is enlarged through a TouchDelegate on its parent.
 */
package com.alvivel.axt.view.homeworkstudentlist;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.host.IActivityHost;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.AxtViewUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.view.fav.FavButton;
import com.google.common.collect.Lists;

public class StudentFinishedHomeworkItemView extends StudentNotStartHomeworkItemView {

    /**
     * Assigned in init, which runs during the superclass constructor; these fields must keep no
     * initializers, or those would overwrite the values.
     */
    private FinishRateAndScoreView correctRate;
    private ImageView needMarked;
    private FavButton favButton;
    /**
     * Added to each side of the button's hit rectangle. For example, a 40x40 button gets an 80x80
     * touch area.
     */
    private final static int FAV_TOUCH_EXPEND_LENGTH = 20;

    public StudentFinishedHomeworkItemView(Context context) {

        this(context, null);
    }

    public StudentFinishedHomeworkItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudentFinishedHomeworkItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.student_finish_list_item, this, true);
        super.initializeView(view);
        correctRate = view.findViewById(R.id.correct_rate);
        needMarked = view.findViewById(R.id.need_marked);
        favButton = view.findViewById(R.id.fav_button);
        // Kept disabled until loadViewByData decides whether the result can still be faved.
        favButton.disableButton();
        expandFavButtonTouchArea();
        AxtViewUtil.setViewDisplayByEndClazz(favButton);
    }

    /**
     * Posting defers the work until the parent has been laid out, so getHitRect returns real
     * bounds in the parent's coordinates, which TouchDelegate expects. The parent holds a single
     * delegate, so this replaces any it had.
     */
    private void expandFavButtonTouchArea() {
        final View parentView = (View) favButton.getParent();
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect r = new Rect();
                favButton.getHitRect(r);
                r.top -= FAV_TOUCH_EXPEND_LENGTH;
                r.bottom += FAV_TOUCH_EXPEND_LENGTH;
                r.left -= FAV_TOUCH_EXPEND_LENGTH;
                r.right += FAV_TOUCH_EXPEND_LENGTH;

                parentView.setTouchDelegate(new TouchDelegate(r, favButton));
            }
        });
    }

    /**
     * homeWorkResult must be non-null since its score and fav list are read directly.
     */
    public void loadViewByData(final HomeWork currentHomework, StudentV2 student, final HomeWorkResult homeWorkResult, String currentUserType) {
        super.loadViewWithData(student, currentHomework, homeWorkResult);
        // Four cases. Unmarked and oral hides the score. Unmarked and not oral shows the average
        // as a percentage. Marked and oral shows the caption "highest score" with a plain number.
        // Marked and not oral shows the average as a percentage.
        if (homeWorkResult.isHaveNotMarkedSubjectivePackage(currentHomework)) {
            ViewUtil.setVisible(needMarked);
            if (currentHomework.isOralHomework()) {
                correctRate.setVisibility(View.INVISIBLE);
            } else {
                correctRate.setFinishRateAndScore(homeWorkResult.getAvgScore());
            }

        } else {
            ViewUtil.setInVisible(needMarked);
            if (currentHomework.isOralHomework()) {
                correctRate.setVisibility(View.VISIBLE);
                correctRate.setGrayText(getContext().getString(R.string.highest_score));
                correctRate.setScore(homeWorkResult.getAvgScore());
            } else {
                correctRate.setFinishRateAndScore(homeWorkResult.getAvgScore());

            }
        }


        favButton.setVisibility(VISIBLE);
        // A non-empty fav list means this result was already faved, so the button stays disabled.
        if (CollectionUtil.isNotEmpty(homeWorkResult.getFavResources())) {
            favButton.disableButton();
        } else {
            favButton.enableButton(new FavButton.ClickProcessor() {
                @Override
                public void processClick() {
                    // The request is subscribed without handlers and not awaited. The local update
                    // and toast below happen immediately whatever the server replies.
                    TeacherHelper2.getInstance().likeHomeworkResult(homeWorkResult.getId()).compose
                            (RxHelper.rxCompletableSchedulerHelper((IActivityHost) null, false))
                            .subscribe();

                    // Storing one FavResource makes later binds of the same result see a non-empty
                    // list and keep the button disabled.
                    homeWorkResult.setFavResources(Lists.newArrayList(new FavResource[]{favButton.mockFavResourceForHomeworkResult
                            (true)}));

                    ToastUtil.showToastWithImage(context.getString(R.string.fav_succ), R.drawable
                            .icon_goodtoast_white);
                }
            });
        }

    }

}
