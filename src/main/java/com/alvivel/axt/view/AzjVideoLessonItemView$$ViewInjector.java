/*
 * Binds the seven view fields of AzjVideoLessonItemView to views looked up by id in the source,
 * and nulls them again in reset. The lookups run in a fixed order: avatar, top text, middle text,
 * bottom text, right text, more-report link, then the gray line. Each view is required. The first
 * missing one throws IllegalStateException and stops, leaving the earlier fields set and the later
 * ones untouched.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AzjVideoLessonItemView$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, AzjVideoLessonItemView azjvideolessonitemview, Object source)
    {
        View view = finder.findById(source, R.id.avatar_image);
        if(view == null)
        {
            throw new IllegalStateException("Required view with id '2131230812' for field 'avatar' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            // The found view must be a CircleImageView; any other type fails with
            // ClassCastException instead of the IllegalStateException above.
            azjvideolessonitemview.avatar = (CircleImageView)view;
            view = finder.findById(source, R.id.text_top);
            if(view == null)
            {
                throw new IllegalStateException("Required view with id '2131231998' for field 'textTop' was not found. If this view is optional add '@Optional' annotation.");
            } else
            {
                // The three text fields are cast to TextView, so changing the view type at these
                // ids in the layout breaks binding.
                azjvideolessonitemview.textTop = (TextView)view;
                view = finder.findById(source, R.id.text_middle);
                if(view == null)
                {
                    throw new IllegalStateException("Required view with id '2131231987' for field 'textMiddle' was not found. If this view is optional add '@Optional' annotation.");
                } else
                {
                    azjvideolessonitemview.textMiddle = (TextView)view;
                    view = finder.findById(source, R.id.text_bottom);
                    if(view == null)
                    {
                        throw new IllegalStateException("Required view with id '2131231979' for field 'textBottom' was not found. If this view is optional add '@Optional' annotation.");
                    } else
                    {
                        azjvideolessonitemview.textBottom = (TextView)view;
                        view = finder.findById(source, R.id.right_text);
                        if(view == null)
                        {
                            throw new IllegalStateException("Required view with id '2131231774' for field 'rightText' was not found. If this view is optional add '@Optional' annotation.");
                        } else
                        {
                            // The right text is also a TextView, because the item view sets its
                            // text, color, compound drawables and click listener.
                            azjvideolessonitemview.rightText = (TextView)view;
                            view = finder.findById(source, R.id.more_report);
                            if(view == null)
                            {
                                throw new IllegalStateException("Required view with id '2131231524' for field 'moreReport' was not found. If this view is optional add '@Optional' annotation.");
                            } else
                            {
                                // The item view only toggles this link's visibility and click
                                // listener, but the field type still requires a TextView.
                                azjvideolessonitemview.moreReport = (TextView)view;
                                view = finder.findById(source, R.id.gray_line);
                                if(view == null)
                                {
                                    throw new IllegalStateException("Required view with id '2131231275' for field 'grayLine' was not found. If this view is optional add '@Optional' annotation.");
                                } else
                                {
                                    // Kept as a plain View, since only its visibility is changed.
                                    azjvideolessonitemview.grayLine = view;
                                    // All seven fields are set only when control reaches this
                                    // point.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears every field bound above, so the item view no longer holds its children; inject must
     * run again before any setter that touches them is used.
     */
    public static void reset(AzjVideoLessonItemView azjvideolessonitemview)
    {
        azjvideolessonitemview.avatar = null;
        azjvideolessonitemview.textTop = null;
        azjvideolessonitemview.textMiddle = null;
        azjvideolessonitemview.textBottom = null;
        azjvideolessonitemview.rightText = null;
        azjvideolessonitemview.moreReport = null;
        azjvideolessonitemview.grayLine = null;
    }
}
