/*
 * Activity that adds nothing to MainFrameActivity; all behaviour is inherited.
 */
package com.alvivel.axt.lib.image;

import com.alvivel.axt.activity.MainFrameActivity;

public class ImageAlbumListActivity extends MainFrameActivity {

}
