/*
 * Binds a layout whose ScrollView root contains comment-related views: two LinearLayouts, a
 * TextView header and a NewCommentLayoutViewV2, all required. The inflate overloads build the view
 * tree and hand its root to bind. bind resolves the four children in order, casts the root last
 * and returns a binding in which scrollLayout and the root are the same object. A missing id ends
 * bind with an exception naming the first absent view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.comment.NewCommentLayoutViewV2;

public final class ActivityTeacherClazzRecordDetailBinding implements ViewBinding {
    /**
     * Also passed in as scrollLayout, so getRoot and scrollLayout return the same ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout comentLayout;

    @NonNull
    public final NewCommentLayoutViewV2 commentView;

    @NonNull
    public final TextView commentsHeader;

    @NonNull
    public final LinearLayout noCommentLayout;

    @NonNull
    public final ScrollView scrollLayout;

    /**
     * Called only from bind once all four lookups succeed. It stores the references without
     * checking them.
     */
    private ActivityTeacherClazzRecordDetailBinding(@NonNull ScrollView rootView,
                                                    @NonNull LinearLayout comentLayout, @NonNull NewCommentLayoutViewV2 commentView,
                                                    @NonNull TextView commentsHeader, @NonNull LinearLayout noCommentLayout,
                                                    @NonNull ScrollView scrollLayout) {
        this.rootView = rootView;
        this.comentLayout = comentLayout;
        this.commentView = commentView;
        this.commentsHeader = commentsHeader;
        this.noCommentLayout = noCommentLayout;
        this.scrollLayout = scrollLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeacherClazzRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeacherClazzRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so a given parent only supplies layout params, and the
        // following addView does any attaching.
        View root = inflater.inflate(R.layout.activity_teacher_clazz_record_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeacherClazzRecordDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is assigned before each lookup so that a break leaves it naming the missing
            // view. With coment_layout present and comment_view absent, for example, the message
            // names comment_view.
            id = R.id.coment_layout;
            LinearLayout comentLayout = ViewBindings.findChildViewById(rootView, id);
            if (comentLayout == null) {
                break missingId;
            }

            id = R.id.comment_view;
            NewCommentLayoutViewV2 commentView = ViewBindings.findChildViewById(rootView, id);
            if (commentView == null) {
                break missingId;
            }

            id = R.id.comments_header;
            TextView commentsHeader = ViewBindings.findChildViewById(rootView, id);
            if (commentsHeader == null) {
                break missingId;
            }

            id = R.id.no_comment_layout;
            LinearLayout noCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (noCommentLayout == null) {
                break missingId;
            }

            // Casts the root instead of looking it up, because findChildViewById does not match
            // the root itself. This cast runs after all four lookups, so a root of the wrong type
            // throws ClassCastException only when every child was found.
            ScrollView scrollLayout = (ScrollView) rootView;

            return new ActivityTeacherClazzRecordDetailBinding((ScrollView) rootView, comentLayout, commentView,
                    commentsHeader, noCommentLayout, scrollLayout);
        }
        // Reached only through a break. getResourceName converts the stored int id into its full
        // resource name, which the NullPointerException message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
