package com.alvivel.android.jsvideorecording;

public final class R {
  private R() {
    // pure static class
  }

  public static final class layout {
    public static final int web_video_preview_layer = 2131493544;

    private layout() {
      // pure static class
    }
  }

  public static final class id {
    public static final int cam_preview = 2131296526;
    public static final int preview_container = 2131297959;
    public static final int preview_horizontal_guide = 2131297960;
    public static final int preview_vertical_guide = 2131297966;

    private id() {
      // pure static class
    }
  }
}
