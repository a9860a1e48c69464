package com.alvivel.axt.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that {@link GlideRequests} keeps as its defaults.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
