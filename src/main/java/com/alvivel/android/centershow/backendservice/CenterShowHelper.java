/*
 * Single shared facade that passes each call to the CenterShowService held by
 * CenterShowRetrofitManager. It returns the Observable or Completable unchanged, so callers
 * subscribe and choose threads themselves. A few methods shape the arguments first: the upload-URL
 * methods fix the extension and upload type, getQRCode builds a JSON body, increasePlayCount
 * builds a parameter map, and getAlbumUnitList always sends null for the service's "all" flag.
 * retrieveAccessUrlFromMeta turns an upload-URL response into a plain access URL.
 */
package com.alvivel.android.centershow.backendservice;

import android.text.TextUtils;

import com.alvivel.android.centershow.model.CenterShowVideoUnit;
import com.alvivel.android.centershow.model.RankDTO;
import com.alvivel.android.centershow.model.WorkPublishResult;
import com.alvivel.android.centershow.model.WorkUnit;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.VideoAlbum;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class CenterShowHelper {

    private static final String UPLOAD_URL_TYPE_CENTER_SHOW = "DANCING_MUSIC";
    private static final String EXTENSION_VIDEO = "mp4";
    private static final String EXTENSION_IMAGE = "jpg";


    /**
     * Volatile so that double-checked locking never hands out a reference before the constructor
     * has finished.
     */
    private static volatile CenterShowHelper mCenterShowHelper;
    public static CenterShowHelper getInstance() {

        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (mCenterShowHelper == null) {
            synchronized (CenterShowHelper.class) {
                if (mCenterShowHelper == null) {
                    mCenterShowHelper = new CenterShowHelper();
                }
            }
        }
        return mCenterShowHelper;
    }

    /**
     * Arguments are reordered for the service: pageLimit and pageOffset come before free, and null
     * fills the "all" slot, so Retrofit leaves that query parameter out. A null free is left out
     * the same way.
     */
    public Observable<List<CenterShowVideoUnit>> getAlbumUnitList(String type, int albumId, Boolean free, int pageLimit, int pageOffset, String keyword, boolean isDefault) {
        return CenterShowRetrofitManager.getCenterShowService().getAudioUnitList(type, albumId, pageLimit, pageOffset, free, null, keyword, isDefault);
    }


    public Observable<VideoAlbum<CenterShowVideoUnit>> getCenterShowAlbum(String code, Boolean module, int pageNo, int pageSize) {
        return CenterShowRetrofitManager.getCenterShowService().getCenterShowAlbum(code,module, pageNo, pageSize);
    }


    public Observable<BaseJsonResponse> getVideoUploadUrl() {
        return CenterShowRetrofitManager.getCenterShowService().getUploadUrl(EXTENSION_VIDEO, UPLOAD_URL_TYPE_CENTER_SHOW);
    }

    public Observable<BaseJsonResponse> getImageUploadUrl() {
        return CenterShowRetrofitManager.getCenterShowService().getUploadUrl(EXTENSION_IMAGE, UPLOAD_URL_TYPE_CENTER_SHOW);
    }

    public static String retrieveAccessUrlFromMeta(BaseJsonResponse baseJsonResponse) {
        if (baseJsonResponse != null) {
            String uploadUrl = (String) BaseJsonResponse.retrieveValueFromMeta(baseJsonResponse, "uploadUrl");
            // Drop the query string to get the plain access URL
            int queryIndex = uploadUrl.indexOf("?");
            return queryIndex < 0 ? uploadUrl : uploadUrl.substring(0, queryIndex);
        } else {
            return "";
        }
    }

    public Observable<WorkPublishResult> publishWork(String videoId, String url, String cover) {
        return CenterShowRetrofitManager.getCenterShowService().publishWork(videoId, url, cover);
    }

    public Observable<WorkUnit> getCenterShowWorkById(String id) {
        return CenterShowRetrofitManager.getCenterShowService().getCenterShowEntry(id);
    }

    public Observable<ResponseBody> getQRCode(String id) {
        // With a null page, the body carries only the scene property.
        return this.getQRCode(id, null);
    }

    public Observable<ResponseBody> getQRCode(String id, String page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("scene", id);
        // page is added only when it is non-empty and has no leading slash. "pages/show" is sent,
        // while "/pages/show" is dropped and the body holds scene alone.
        if(!TextUtils.isEmpty(page) && !page.startsWith("/")){
            jsonObject.addProperty("page", page);
        }
        return CenterShowRetrofitManager.getCenterShowService().getQRCode(jsonObject);
    }

    public Observable<List<WorkUnit>> getPopularWorks(int pageNumber, int pageSize) {
        return CenterShowRetrofitManager.getCenterShowService().getPopularWorks(pageNumber, pageSize);
    }

    public Observable<BaseJsonResponse<RankDTO>> getRankList(boolean rank) {
        return CenterShowRetrofitManager.getCenterShowService().getRankList(rank);
    }

    public Observable<List<WorkUnit>> getWorkList(Integer pageNo, Integer pageSize) {
        return CenterShowRetrofitManager.getCenterShowService().getWorkList(pageNo, pageSize);
    }


    public Observable<BaseJsonResponse> addPraise(long id) {
        return CenterShowRetrofitManager.getCenterShowService().addPraise(id);
    }



    /**
     * The map keys become the field names of the request body sent by the service.
     */
    public Completable increasePlayCount(String resourceId, String resourceType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("resourceType", resourceType);
        params.put("resourceId", resourceId);

        return CenterShowRetrofitManager.getCenterShowService().increasePlayCount(params);
    }


}
