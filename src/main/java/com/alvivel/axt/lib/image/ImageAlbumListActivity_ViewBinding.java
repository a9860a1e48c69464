/*
 * Binds the album list activity's listView field to the image_album_list view found under the
 * source root, and clears it on unbind. Unbinding twice throws because the first call sets target
 * to null.
 */
package com.alvivel.axt.lib.image;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ImageAlbumListActivity_ViewBinding implements Unbinder {
  private ImageAlbumListActivity target;

  public ImageAlbumListActivity_ViewBinding(ImageAlbumListActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImageAlbumListActivity_ViewBinding(ImageAlbumListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.image_album_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ImageAlbumListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
