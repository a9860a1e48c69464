/*
 * Looks up the web view inside an album introduction view, stores it in the view's field and
 * clears it in unbind().
 */
package com.alvivel.axt.mediacontent.video.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.axt.R;

public class AlbumDefaultIntroduceView_ViewBinding implements Unbinder {
  private AlbumDefaultIntroduceView target;

  public AlbumDefaultIntroduceView_ViewBinding(AlbumDefaultIntroduceView target) {
    this(target, target);
  }

  public AlbumDefaultIntroduceView_ViewBinding(AlbumDefaultIntroduceView target, View source) {
    this.target = target;

    // The found child must implement IJsBridgeWebView. The lookup casts to that type and throws
    // IllegalStateException if the view is missing or does not implement it.
    target.introductionWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'introductionWebView'", IJsBridgeWebView.class);
  }

  @Override
  public void unbind() {
    AlbumDefaultIntroduceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introductionWebView = null;
  }
}
