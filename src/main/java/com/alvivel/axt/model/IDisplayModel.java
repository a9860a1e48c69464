/*
 * Exposes a display name and avatar URL, both as Strings.
 */
package com.alvivel.axt.model;

public interface IDisplayModel {
    String getDisplayName();

    String getDisplayAvatarUrl();
}
