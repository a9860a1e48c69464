/*
 * Exposes the dubbing endpoints through one shared helper: each method passes its arguments
 * unchanged to a proxy from getApiService and returns the Observable unsubscribed, so no request
 * runs until the caller subscribes.
 */
package com.alvivel.axt.service.dubbing;

import com.alvivel.axt.model.DakaDubbingStudentWorkShareUrl;
import com.alvivel.axt.model.DakaDubbingVideoInfo;
import com.alvivel.axt.model.DubbingAlbumResponse;
import com.alvivel.axt.model.DubbingAlbumVideoResponse;
import com.alvivel.axt.model.DubbingColumnResponse;
import com.alvivel.axt.model.VideoResponse;

import io.reactivex.Observable;

import java.util.List;

public class DubbingHelper extends DubbingBaseHelper {

	/**
	 * Hides BaseHelper's stack-based getInstance, so DubbingHelper.getInstance() returns the
	 * holder's object rather than one from the shared instances map; the JVM creates INSTANCE
	 * once, on first use of the holder class, through thread-safe class initialisation.
	 */
	public static DubbingHelper getInstance() {
		return DubbingHelperHolder.INSTANCE;
	}

	public Observable<DubbingColumnResponse> getCloumns() {
		return getApiService().getColumns();
	}

	public Observable<DubbingAlbumResponse> getAlbumList(String columnId, Integer page, Integer size) {
		return getApiService().getAlbumList(columnId, page, size);
	}

	public Observable<DubbingAlbumVideoResponse> getAlbumVideoList(String albumId, int page, int size, String sort) {
		return getApiService().getAlbumVideoList(albumId, page, size, sort);
	}

	public Observable<DakaDubbingVideoInfo> getVideoInfo(String videoId) {
		return getApiService().getVideoInfo(videoId);
	}

	public Observable<VideoResponse> getVideoList(List<String> videoIds) {
		return getApiService().getVideoList(videoIds);
	}

	public Observable<DakaDubbingStudentWorkShareUrl> getStudentWorkShareUrl(String workId, String passportId, boolean needShort) {
		return getApiService().getStudentWorkShareUrl(workId, passportId, needShort);
	}

	private static final class DubbingHelperHolder {
		private static DubbingHelper INSTANCE = new DubbingHelper();
	}
}
