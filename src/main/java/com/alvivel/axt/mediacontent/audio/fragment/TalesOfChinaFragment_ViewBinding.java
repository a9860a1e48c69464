/*
 * Binds eight views of a story fragment's layout, found in a supplied root view, to the fragment's
 * fields and releases them in unbind(). Every lookup is required, so the layout must contain all
 * eight ids with matching types. If one is missing, construction stops at that line and the
 * earlier fields stay assigned.
 */
package com.alvivel.axt.mediacontent.audio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class TalesOfChinaFragment_ViewBinding implements Unbinder {
  private TalesOfChinaFragment target;

  public TalesOfChinaFragment_ViewBinding(TalesOfChinaFragment target, View source) {
    this.target = target;

    target.storyContentTitle = Utils.findRequiredViewAsType(source, R.id.story_content_title, "field 'storyContentTitle'", TextView.class);
    target.storyContentExtra = Utils.findRequiredViewAsType(source, R.id.story_content_extra, "field 'storyContentExtra'", TextView.class);
    target.storyContentBackground = Utils.findRequiredViewAsType(source, R.id.story_content_background, "field 'storyContentBackground'", TextView.class);
    target.storyContentOriginalText = Utils.findRequiredViewAsType(source, R.id.story_content_original_text, "field 'storyContentOriginalText'", TextView.class);
    // Only this field is typed as a RelativeLayout, so changing its layout element to another
    // container class makes the cast check throw.
    target.storyContentGraph = Utils.findRequiredViewAsType(source, R.id.story_content_graph, "field 'storyContentGraph'", RelativeLayout.class);
    target.storyContentGraphConnect = Utils.findRequiredViewAsType(source, R.id.story_content_graph_connect, "field 'storyContentGraphConnect'", ImageView.class);
    target.storyContentWords = Utils.findRequiredViewAsType(source, R.id.story_content_words, "field 'storyContentWords'", TextView.class);
    target.storyContentQuestion = Utils.findRequiredViewAsType(source, R.id.story_content_question, "field 'storyContentQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    TalesOfChinaFragment target = this.target;
    // Throwing here makes a second unbind() an error rather than a silent no-op. The target was
    // read into a local first so its fields can still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storyContentTitle = null;
    target.storyContentExtra = null;
    target.storyContentBackground = null;
    target.storyContentOriginalText = null;
    target.storyContentGraph = null;
    target.storyContentGraphConnect = null;
    target.storyContentWords = null;
    target.storyContentQuestion = null;
  }
}
