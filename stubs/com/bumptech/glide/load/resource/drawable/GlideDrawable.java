// Stand-in for Glide 3's GlideDrawable (com.bumptech.glide.load.resource.drawable), kept beside
// Glide 4.16.0 (which has no class of this name): the drawable type Glide-3 style targets receive.
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class GlideDrawable extends Drawable implements Animatable {
}
