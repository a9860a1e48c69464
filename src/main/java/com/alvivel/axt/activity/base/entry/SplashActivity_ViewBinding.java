/*
 * Looks up the splash screen's logo, skip and ad views by id in a source view (the window's decor
 * view by default) and stores them on the activity; a missing view fails the lookup. unbind clears
 * those fields and may run only once, since a second call finds target null and throws.
 */
package com.alvivel.axt.activity.base.entry;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'",
        ImageView.class);
    target.skipView = Utils.findRequiredView(source, R.id.skip_view, "field 'skipView'");
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImage = null;
    target.skipView = null;
    target.adView = null;
  }
}
