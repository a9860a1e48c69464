/*
 * Binds the record-detail layout's views to the public fields of ClazzRecoderBaseActivity, and
 * later releases them. inject first runs MainFrameActivity's injector for the inherited fields. It
 * then looks up each view by resource id through the Finder, stops with an IllegalStateException
 * on the first id that is missing, and casts each found view to its field's type. reset runs the
 * same parent step and then clears every field that inject set. inject must run after the layout
 * is inflated into source, and the fields stay null from reset until inject runs again.
 */
package com.alvivel.axt.activity.teacher.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.PlayerButton;
import com.alvivel.axt.view.comment.NewCommentLayoutView;
import com.alvivel.axt.view.custom.DoubleImageTextButton;
import com.alvivel.axt.view.custom.ExpandableLongTextView;
import com.alvivel.axt.view.custom.clazzrecord.NineGridImageView;

/**
 * Holds only static methods; the target fields it writes are public so these methods can reach
 * them from outside the activity class.
 */
public class ClazzRecoderBaseActivity$$ViewInjector {
  /**
   * source is the object the finder searches, so it must already hold the inflated layout; a view
   * found under an id but of another class fails the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, ClazzRecoderBaseActivity target, Object source) {
    // The parent binding runs first, so if it throws, none of the fields below are assigned.
    MainFrameActivity$$ViewInjector.inject(finder, target, source);

    // One local is reused for every lookup; each found view is cast and stored before the next
    // lookup overwrites it.
    View view;
    view = finder.findById(source, R.id.scroll_layout);
    // Every binding here is required, so a layout without this id stops injection at this point
    // and leaves the later fields unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231806' for field 'scrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scrollView = (ScrollView) view;
    view = finder.findById(source, R.id.activity_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230756' for field 'userIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userIcon = (ImageView) view;
    view = finder.findById(source, R.id.teacher_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231968' for field 'teacherName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.teacherName = (TextView) view;
    view = finder.findById(source, R.id.published_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231687' for field 'pulishedTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pulishedTime = (TextView) view;
    // The id and the field name differ here; the view is stored in desc as an
    // ExpandableLongTextView.
    view = finder.findById(source, R.id.expandable_text_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231199' for field 'desc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.desc = (ExpandableLongTextView) view;
    view = finder.findById(source, R.id.clazz_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231009' for field 'clazzTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzTitle = (TextView) view;
    view = finder.findById(source, R.id.clazz_comtent);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230959' for field 'clazzComtent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzComtent = (TextView) view;
    view = finder.findById(source, R.id.clazz_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231008' for field 'clazzTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzTime = (TextView) view;
    view = finder.findById(source, R.id.clazz_attendence);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230954' for field 'clazzAttendence' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzAttendence = (TextView) view;
    // The grid view is stored under the field name ImageVies.
    view = finder.findById(source, R.id.status_pics);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231909' for field 'ImageVies' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ImageVies = (NineGridImageView) view;
    view = finder.findById(source, R.id.status_voice_play_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231912' for field 'playerButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.playerButton = (PlayerButton) view;
    // The view with id right_corner_button becomes likeAndCommentBtn, which the activity uses for
    // both the like and the comment actions.
    view = finder.findById(source, R.id.right_corner_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231763' for field 'likeAndCommentBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.likeAndCommentBtn = (DoubleImageTextButton) view;
    view = finder.findById(source, R.id.comments_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231045' for field 'commentsCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commentsCount = (TextView) view;
    view = finder.findById(source, R.id.bottom_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230845' for field 'bottomLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bottomLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.coment_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231031' for field 'commentsLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commentsLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.no_comment_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231543' for field 'noCommentLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noCommentLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.detail_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231132' for field 'detailEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.detailEvaluation = (TextView) view;
    // This is the last lookup, so reaching the assignment below means every required view in this
    // class was found.
    view = finder.findById(source, R.id.comment_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231039' for field 'newCommentLayoutView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.newCommentLayoutView = (NewCommentLayoutView) view;
  }

  /**
   * Clears the same set of fields in the same order that inject fills them, after the parent
   * clears its own.
   */
  public static void reset(ClazzRecoderBaseActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);

    // After these assignments the activity keeps no references to its views, and any use of these
    // fields throws NullPointerException until inject runs again.
    target.scrollView = null;
    target.userIcon = null;
    target.teacherName = null;
    target.pulishedTime = null;
    target.desc = null;
    target.clazzTitle = null;
    target.clazzComtent = null;
    target.clazzTime = null;
    target.clazzAttendence = null;
    target.ImageVies = null;
    target.playerButton = null;
    target.likeAndCommentBtn = null;
    target.commentsCount = null;
    target.bottomLayout = null;
    target.commentsLayout = null;
    target.noCommentLayout = null;
    target.detailEvaluation = null;
    target.newCommentLayoutView = null;
  }
}
