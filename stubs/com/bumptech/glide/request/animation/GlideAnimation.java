// Stand-in for Glide 3's GlideAnimation (com.bumptech.glide.request.animation), kept beside
// Glide 4.16.0: the animation handed to a Glide-3 style target with its resource (null here, as
// Glide 4 applies its own transitions).
package com.bumptech.glide.request.animation;

public interface GlideAnimation<R> {
}
