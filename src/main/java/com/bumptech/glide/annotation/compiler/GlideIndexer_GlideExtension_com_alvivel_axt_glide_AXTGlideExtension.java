/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideExtension_com_alvivel_axt_glide_AXTGlideExtension {
}
