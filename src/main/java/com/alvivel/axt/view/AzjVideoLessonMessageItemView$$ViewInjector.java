/*
 * Binds the timestamp, nested lesson item view and evaluation container of
 * AzjVideoLessonMessageItemView to views found by id, and nulls them in reset.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class AzjVideoLessonMessageItemView$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, AzjVideoLessonMessageItemView azjvideolessonmessageitemview, Object source)
    {
        View view = finder.findById(source, R.id.time_stamp);
        // Each view is required. The first missing one throws IllegalStateException, leaving the
        // fields found before it already set.
        if(view == null)
        {
            throw new IllegalStateException("Required view with id '2131232006' for field 'timeStamp' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            azjvideolessonmessageitemview.timeStamp = (TextView)view;
            view = finder.findById(source, R.id.lesson_inform);
            if(view == null)
            {
                throw new IllegalStateException("Required view with id '2131231415' for field 'azjVideoLessonItemView' was not found. If this view is optional add '@Optional' annotation.");
            } else
            {
                // The view under lesson_inform must be an AzjVideoLessonItemView; its own
                // constructor already inflated and bound its children when the layout was
                // inflated.
                azjvideolessonmessageitemview.azjVideoLessonItemView = (AzjVideoLessonItemView)view;
                view = finder.findById(source, R.id.go_evaluation);
                if(view == null)
                {
                    throw new IllegalStateException("Required view with id '2131231269' for field 'goEvaluation' was not found. If this view is optional add '@Optional' annotation.");
                } else
                {
                    // Cast to RelativeLayout, so the layout must use that type at this id.
                    azjvideolessonmessageitemview.goEvaluation = (RelativeLayout)view;
                    return;
                }
            }
        }
    }

    /**
     * Only clears this view's three fields; the fields of the nested item view stay bound.
     */
    public static void reset(AzjVideoLessonMessageItemView azjvideolessonmessageitemview)
    {
        azjvideolessonmessageitemview.timeStamp = null;
        azjvideolessonmessageitemview.azjVideoLessonItemView = null;
        azjvideolessonmessageitemview.goEvaluation = null;
    }
}
