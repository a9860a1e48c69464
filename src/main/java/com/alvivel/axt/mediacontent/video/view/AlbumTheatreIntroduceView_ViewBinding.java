/*
 * Binds a theatre introduction view's title, extra title text and introduction image to its
 * fields, searching within the view itself, and clears them in unbind().
 */
package com.alvivel.axt.mediacontent.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class AlbumTheatreIntroduceView_ViewBinding implements Unbinder {
  private AlbumTheatreIntroduceView target;

  public AlbumTheatreIntroduceView_ViewBinding(AlbumTheatreIntroduceView target) {
    this(target, target);
  }

  public AlbumTheatreIntroduceView_ViewBinding(AlbumTheatreIntroduceView target, View source) {
    this.target = target;

    target.introductionTitle = Utils.findRequiredViewAsType(source, R.id.introduction_title,
        "field 'introductionTitle'", TextView.class);
    target.introductionTitleExtra = Utils.findRequiredViewAsType(source, R.id.introduction_title_extra,
        "field 'introductionTitleExtra'", TextView.class);
    // theatreIntroduction is typed as an ImageView, unlike the two text views above, so the layout
    // element with this id must be an image view.
    target.theatreIntroduction = Utils.findRequiredViewAsType(source, R.id.theatre_introduction_content,
        "field 'theatreIntroduction'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumTheatreIntroduceView target = this.target;
    // A repeat unbind() throws here instead of nulling fields on a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introductionTitle = null;
    target.introductionTitleExtra = null;
    target.theatreIntroduction = null;
  }
}
