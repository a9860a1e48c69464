/*
 * Read-only holder of playback options and a nested PreviewParam; no code here assigns the fields,
 * so they keep their defaults unless set from outside.
 */
package com.alvivel.android.jsvideorecording.model;

public class PlaybackParam {
  private String uuid;
  private boolean looping;
  private boolean removePreviewWhenStop;
  private PreviewParam previewParam;

  public String getUuid() {
    return uuid;
  }

  public PreviewParam getPreviewParam() {
    return previewParam;
  }

  public boolean isLooping() {
    return looping;
  }

  public boolean shouldRemovePreviewWhenStop() {
    return removePreviewWhenStop;
  }
}
