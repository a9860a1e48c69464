/*
 * Holds the dubbing error code strings that ASErrorCode.getErrorMessage turns into messages; each
 * constant here has a case there, and the two forbidden codes share one text.
 */
package com.alvivel.android.commonlib.network;

public class DubbingErrorCode {
    /**
     * Values must stay distinct from each other and from the other case labels in that switch, or
     * it will not compile.
     */
    public static final String DUBBING_ERR_SYSTEM_ERROR = "dubbing.error.system";
    public static final String ERR_FORBIDDEN = "error.forbidden";
    public static final String DUBBING_ERR_FORBIDDEN = "dubbing.error.forbidden";
    public static final String DUBBING_ERR_ALBUM_NOT_FOUND = "dubbing.error.not_found.album";
    public static final String DUBBING_ERR_VIDEO_NOT_FOUND = "dubbing.error.not_found.video";
    public static final String DUBBING_ERR_COLUMN_NOT_FOUND = "dubbing.error.not_found.column";
    public static final String DUBBING_ERR_USER_NOT_FOUND = "dubbing.error.not_found.user";
    public static final String DUBBING_ERR_WORK_NOT_FOUND = "dubbing.error.not_found.work";
    public static final String DUBBING_ERR_WORK_IS_RELEASED = "dubbing.error.not_found.status.released";
    public static final String DUBBING_ERR_WORK_IS_MERGING = "dubbing.error.not_found.status.merge";

}
