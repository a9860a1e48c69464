/*
 * Interprets the error body from HelperError.getContent() as an ApiErrorResponse, and reports the
 * code, detail and meta of the first ApiError in it. Parsing happens once, in the constructor:
 * Gson is tried first, and a manual org.json walk is used only if Gson throws. The accessor
 * methods then read the stored errorResp without parsing again.
 */
package com.alvivel.android.library.network.error;

import com.alvivel.android.library.BaseApp;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.model.ApiError;
import com.alvivel.android.library.model.ApiErrorResponse;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.logger.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ASHelperError extends HelperError {
    /**
     * Stays null when the content is empty; otherwise it is set by Gson or by the manual fallback.
     */
    private ApiErrorResponse errorResp;

    public ASHelperError(Exception exception) {
        super(exception);

        // When the content is empty, nothing is parsed, so the code and detail accessors return
        // null and getErrorMeta returns an empty map.
        if (StringUtils.isNotEmpty(getContent())) {
            try {
                errorResp = BaseApp.getGson().fromJson(getContent(), ApiErrorResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                parseErrorRespManually();
            }
        } else {
            LogUtil.e("errorContent is null or empty");
        }
    }

    /**
     * Builds a fresh response object and reads each field of each element on its own, so a missing
     * "code" leaves only that field unset. If the body is not a JSON object or has no "errors"
     * array, the outer catch leaves the list empty, but errorResp is still non-null.
     */
    private void parseErrorRespManually() {
        errorResp = new ApiErrorResponse();
        List<ApiError> errors = new ArrayList<>();
        try {
            JSONObject errorObject = new JSONObject(getContent());

            JSONArray errorArray = errorObject.getJSONArray("errors");
            // For example, with {"errors":[{"code":"E1"},42]} the element 42 fails getJSONObject
            // and is skipped. The result is one ApiError whose code is "E1".
            for (int i = 0; errorArray.length() > i; i++) {
                try {
                    JSONObject object = errorArray.getJSONObject(i);
                    ApiError error = new ApiError();
                    try {
                        error.setId(object.getString("id"));
                    } catch (JSONException e) {
                    }
                    try {
                        error.setStatus(object.getString("status"));
                    } catch (JSONException e) {
                    }
                    try {
                        error.setCode(object.getString("code"));
                    } catch (JSONException e) {
                    }
                    try {
                        error.setTitle(object.getString("title"));
                    } catch (JSONException e) {
                    }
                    try {
                        error.setDetail(object.getString("detail"));
                    } catch (JSONException e) {
                    }
                    errors.add(error);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs even after a parse failure, so this path never leaves the errors list null.
        errorResp.setErrors(errors);
    }

    @Override
    public String getErrorCode() {
        return getFirstErrorCode();
    }

    @Override
    public String getErrorDetail() {
        return getFirstErrorDetail();
    }

    /**
     * Only the first entry is used. The result is null when errorResp is null or the list is
     * empty.
     */
    private String getFirstErrorCode() {
        List<ApiError> apiErrors = null;
        if (errorResp != null) {
            apiErrors = errorResp.getErrors();
        }

        if (!CollectionUtil.isEmpty(apiErrors)) {
            return apiErrors.get(0).getCode();
        }

        return null;
    }

    private String getFirstErrorDetail() {
        List<ApiError> apiErrors = null;
        if (errorResp != null) {
            apiErrors = errorResp.getErrors();
        }

        if (!CollectionUtil.isEmpty(apiErrors)) {
            return apiErrors.get(0).getDetail();
        }

        return null;
    }

    @Override
    public Map<String, Object> getErrorMeta() {
        List<ApiError> apiErrors = null;
        if (errorResp != null) {
            apiErrors = errorResp.getErrors();
        }
        if (!CollectionUtil.isEmpty(apiErrors)) {
            Map<String, Object> meta = apiErrors.get(0).getMeta();
            // A null meta map is replaced with an empty map, so this method never returns null.
            return meta != null ? meta : Collections.<String, Object>emptyMap();
        }
        return Collections.<String, Object>emptyMap();
    }
}
