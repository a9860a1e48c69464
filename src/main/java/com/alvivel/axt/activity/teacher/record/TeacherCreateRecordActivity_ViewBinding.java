/*
 * Wires the views of the record-creation screen into fields of TeacherCreateRecordActivity and
 * hooks the delete-record button to its deleteRecord method. The constructor looks up each view by
 * id under a root view, casts it to the field's type and stores it on the target. unbind later
 * nulls every field and detaches the click listener. The layout must be inflated before
 * construction, and unbind may run only once, because a second call finds target already null and
 * throws.
 */
package com.alvivel.axt.activity.teacher.record;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.EditTextWithCountInput;
import com.alvivel.axt.view.MyGridView;
import com.alvivel.axt.view.PlayerButtonV2;
import com.alvivel.axt.view.text.TextPreferenceView;

public class TeacherCreateRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private TeacherCreateRecordActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View deleteRecordView;

  public TeacherCreateRecordActivity_ViewBinding(TeacherCreateRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherCreateRecordActivity_ViewBinding(final TeacherCreateRecordActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view is of another type, rather than leaving a null field.
    target.desc = Utils.findRequiredViewAsType(source, R.id.record_desc, "field 'desc'", EditTextWithCountInput.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voice_layout, "field 'voiceLayout'", LinearLayout.class);
    target.voiceNullLayout = Utils.findRequiredViewAsType(source, R.id.no_voice_layout, "field 'voiceNullLayout'", LinearLayout.class);
    target.voiceFinishedLayout = Utils.findRequiredViewAsType(source, R.id.voice_finish_layout, "field 'voiceFinishedLayout'", LinearLayout.class);
    target.deleteRecordLayout = Utils.findRequiredViewAsType(source, R.id.delete_record_layout, "field 'deleteRecordLayout'", LinearLayout.class);
    target.micPhone = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'micPhone'", ImageView.class);
    target.voicePrompt = Utils.findRequiredViewAsType(source, R.id.voice_prompt, "field 'voicePrompt'", TextView.class);
    target.voicePlayerBtn = Utils.findRequiredViewAsType(source, R.id.voice_player_btn, "field 'voicePlayerBtn'", PlayerButtonV2.class);
    target.voiceDeletebtn = Utils.findRequiredViewAsType(source, R.id.delete_voice_btn, "field 'voiceDeletebtn'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextPreferenceView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextPreferenceView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextPreferenceView.class);
    target.signIn = Utils.findRequiredViewAsType(source, R.id.signIn, "field 'signIn'", TextPreferenceView.class);
    target.recordPhotosLayout = Utils.findRequiredViewAsType(source, R.id.record_photos, "field 'recordPhotosLayout'", MyGridView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
    // Looked up untyped first because the same view serves both as the Button field and as the
    // click source.
    View view = Utils.findRequiredView(source, R.id.delete_record, "field 'deleteRecord' and method 'deleteRecord'");
    target.deleteRecord = Utils.castView(view, R.id.delete_record, "field 'deleteRecord'", Button.class);
    deleteRecordView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick burst
    // of taps runs deleteRecord once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is a virtual call, so a subclass override such as the draft screen's runs here.
        target.deleteRecord();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherCreateRecordActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;
    target.voiceLayout = null;
    target.voiceNullLayout = null;
    target.voiceFinishedLayout = null;
    target.deleteRecordLayout = null;
    target.micPhone = null;
    target.voicePrompt = null;
    target.voicePlayerBtn = null;
    target.voiceDeletebtn = null;
    target.title = null;
    target.content = null;
    target.time = null;
    target.signIn = null;
    target.recordPhotosLayout = null;
    target.contentLayout = null;
    target.deleteRecord = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer reaches it.
    deleteRecordView.setOnClickListener(null);
    deleteRecordView = null;
  }
}
