/*
 * Binds each child view of the long recording layout to the matching field of a LongRecordView. It
 * looks each view up by resource id through the Finder and attaches click listeners that forward
 * to the target's handler methods. inject must run after the layout has been inflated into source,
 * because any id that can't be found throws IllegalStateException naming the field. reset clears
 * all eleven bound fields so the target no longer holds the views.
 */
package com.alvivel.axt.im.view;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class LongRecordView$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. Lookups run in a fixed order, and
   * the first missing view aborts the rest, leaving the fields assigned before it still set.
   */
  public static void inject(ButterKnife.Finder finder, final LongRecordView target, Object source) {
    View view;
    // The single view variable is reused for every lookup. Each later cast assumes the layout
    // declares that id with the matching widget type; otherwise the cast throws
    // ClassCastException.
    view = finder.findById(source, R.id.record_tip_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.record_tip_text + "' for field 'recordTipText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recordTipText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.record_bt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.record_bt + "' for field 'recordBt' and method 'recordImgOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recordBt = (android.widget.ImageView) view;
    // The listener ignores the clicked view p0 and calls recordImgOnClick, which advances the
    // recording state machine.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.recordImgOnClick();
        }
      });
    view = finder.findById(source, R.id.record_img_bkg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.record_img_bkg + "' for field 'recordImgBkg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recordImgBkg = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.record_bottom_text);
    if (view == null) {
      // The field and the click method share the name recordBottomText; the field gets the view,
      // and the listener calls the method.
      throw new IllegalStateException("Required view with id '" + R.id.record_bottom_text + "' for field 'recordBottomText' and method 'recordBottomText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recordBottomText = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.recordBottomText();
        }
      });
    view = finder.findById(source, R.id.cancel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.cancel + "' for field 'cancel' and method 'recordCancelOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cancel = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.recordCancelOnClick();
        }
      });
    view = finder.findById(source, R.id.send);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.send + "' for field 'send' and method 'sendOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.send = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.sendOnClick();
        }
      });
    view = finder.findById(source, R.id.rerecording);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.rerecording + "' for field 'rerecording' and method 'rerecordingOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rerecording = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.rerecordingOnClick();
        }
      });
    // recordLn and completeSendLn are the two panels the target toggles between while recording
    // and after a recording is done, so both are required.
    view = finder.findById(source, R.id.record_ln);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.record_ln + "' for field 'recordLn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recordLn = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.complete_send_ln);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.complete_send_ln + "' for field 'completeSendLn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.completeSendLn = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.progressbar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.progressbar + "' for field 'progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (android.widget.ProgressBar) view;
    view = finder.findById(source, R.id.record_play_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.record_play_view + "' for field 'recordPlayView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast targets the app's own RecordPlayView class, so the layout must use that class for
    // this id.
    target.recordPlayView = (com.alvivel.axt.im.view.RecordPlayView) view;
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * views themselves.
   */
  public static void reset(LongRecordView target) {
    target.recordTipText = null;
    target.recordBt = null;
    target.recordImgBkg = null;
    target.recordBottomText = null;
    target.cancel = null;
    target.send = null;
    target.rerecording = null;
    target.recordLn = null;
    target.completeSendLn = null;
    target.progressBar = null;
    target.recordPlayView = null;
  }
}
