/*
 * Collects everything for one HTTP call to a Service.API: path placeholders, query, header and
 * body values, upload files, response file, timeout and progress events. Each setter returns this,
 * so calls can be chained before request(callback) is invoked. make() always returns an
 * IonHTTPRequest, which reads these package fields when it sends the call and reports back through
 * RequestCallback. fillRestfulUrl substitutes the path placeholders and toString dumps the whole
 * state for logging.
 */
package com.alvivel.axt.service;

import android.content.Context;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.axt.event.common.AbstractEvent;
import com.alvivel.axt.event.common.ProgressEvent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class HTTPRequest {

    boolean isMute = false;
    boolean isCookieEnabled = true;
    /**
     * -1 marks "not set"; the constructor replaces it with the API's own timeout.
     */
    int timeout = -1;
    Service.API api;
    Map<String, String> restfulParams = new HashMap<>();
    Map<String, List<String>> queries = new HashMap<>();
    Map<String, List<String>> headers = new HashMap<>();
    Map<String, List<String>> bodyParams = new HashMap<>();
    Map<String, File> bodyFiles = new HashMap<>();
    File responseFile;
    ProgressEvent downloadProgressEvent;
    ProgressEvent uploadProgressEvent;
    /**
     * Taken once from the application when the class loads and shared by all requests.
     */
    static Context context = CommonApplication.getContext();

    protected HTTPRequest(Service.API api) {
        this.api = api;
        // Field initializers run before this body, so timeout is always -1 here and the API's
        // timeout always becomes the starting value; a later setTimeout call overrides it.
        if (timeout == -1) {
            this.setTimeout(api.timeout);
        }
    }

    public static HTTPRequest make(Service.API api) {
        return new IonHTTPRequest(api);
    }

    /**
     * Null values are skipped. An array value gets "[]" appended to its name and each element is
     * stored, so addQuery("id", new int[]{1, 2}) yields key "id[]" with ["1", "2"]; repeated calls
     * with the same name add to the same list.
     */
    public HTTPRequest addQuery(String name, Object value) {
        if (value != null) {
            if (value.getClass().isArray()) {
                name += "[]";
            }

            List<String> list = queries.get(name);
            if (list == null) {
                list = new ArrayList<String>();
                queries.put(name, list);
            }

            if (value.getClass().isArray()) {
                int length = Array.getLength(value);
                for (int i = 0; i < length; i++) {
                    list.add(Array.get(value, i).toString());
                }
            } else {
                list.add(value.toString());
            }
        }
        return this;
    }

    /**
     * Repeated calls with the same name keep every value, and IonHTTPRequest sends each as its own
     * header line.
     */
    public HTTPRequest addHeader(String name, Object value) {
        if (value != null) {
            List<String> list = headers.get(name);
            if (list == null) {
                list = new ArrayList<String>();
                headers.put(name, list);
            }
            list.add(String.valueOf(value));
        }
        return this;
    }

    public HTTPRequest addBodyParam(String name, Object value) {
        if (value != null) {

            // A Map value is flattened into one entry per key named name[key], with null map
            // values sent as an empty string; e.g. ("user", {name=a}) gives "user[name]" = ["a"],
            // replacing any earlier value under that key.
            if (value instanceof Map) {
                Set<Map.Entry> set = ((Map) value).entrySet();
                for (Map.Entry entry : set) {
                    ArrayList<String> tempList = new ArrayList<String>();
                    tempList.add(String.valueOf(entry.getValue() == null ? "" : entry.getValue()));
                    bodyParams.put(name + "[" + entry.getKey() + "]", tempList);
                }

            } else {
                // Arrays and single values follow the same naming and appending rules as addQuery.
                if (value.getClass().isArray()) {
                    name += "[]";
                }

                List<String> list = bodyParams.get(name);
                if (list == null) {
                    list = new ArrayList<String>();
                    bodyParams.put(name, list);
                }

                if (value.getClass().isArray()) {
                    int length = Array.getLength(value);
                    for (int i = 0; i < length; i++) {
                        list.add(Array.get(value, i).toString());
                    }
                } else {
                    list.add(String.valueOf(value));
                }
            }
        }
        return this;
    }

    public HTTPRequest addBodyParams(Map<String, Object> params) {
        for (Map.Entry<String, Object> param : params.entrySet()) {
            addBodyParam(param.getKey(), param.getValue());
        }

        return this;
    }

    public HTTPRequest addBodyParams(List<Map<String, Object>> params) {
        return this;
    }

    /**
     * A null name or file is ignored, and a second file under the same name replaces the first.
     */
    public HTTPRequest addBodyFile(String name, File file) {
        if (name != null && file != null) {
            bodyFiles.put(name, file);
        }
        return this;
    }

    /**
     * Stored as a string under its placeholder name; a repeated name replaces the earlier value.
     */
    public HTTPRequest setRestfulParams(String name, Object value) {
        if (value != null && name != null && value != null) {
            restfulParams.put(name, String.valueOf(value));
        }
        return this;
    }

    /**
     * When set, IonHTTPRequest writes a successful response that is not parsed as JSON into this
     * file.
     */
    public HTTPRequest setResponseFile(File file) {
        responseFile = file;
        return this;
    }

    public HTTPRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HTTPRequest isMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public HTTPRequest setCookieEnabled(boolean isCookieEnabled) {
        this.isCookieEnabled = isCookieEnabled;
        return this;
    }

    public HTTPRequest setUploadProgressEvent(ProgressEvent uploadProgressEvent) {
        this.uploadProgressEvent = uploadProgressEvent;
        return this;
    }

    public HTTPRequest setDownloadProgressEvent(ProgressEvent downloadProgressEvent) {
        this.downloadProgressEvent = downloadProgressEvent;
        return this;
    }

    /**
     * Implementations send the request and report the outcome through exactly one of the
     * callback's methods.
     */
    public abstract <T> void request(RequestCallback<T> callback);

    /**
     * IonHTTPRequest sends body parameters and files for every method except GET.
     */
    public enum METHOD {
        GET, POST, DELETE, PUT
    }

    @Override
    public String toString() {
        String result;

        String general = "isCookieEnabled:" + isCookieEnabled + ",timeout:" + timeout;
        String api_i = "api:" + api + "\n";
        String responseFile_i = "responseFile:" + responseFile + "\n";
        String downloadProgressEvent_i = "downloadProgressEvent:" + downloadProgressEvent + "\n";
        String uploadProgressEvent_i = "uploadProgressEvent:" + uploadProgressEvent + "\n";
        String restfulParams_i = "restfulParams:" + getMapString(restfulParams) + "\n";
        String queries_i = "queries:" + getMapListString(queries) + "\n";
        String headers_i = "headers:" + getMapListString(headers) + "\n";
        String bodyParams_i = "bodyParams:" + getMapListString(bodyParams) + "\n";
        String bodyFiles_i = "bodyFiles:" + getMapString(bodyFiles) + "\n";

        result = general + api_i + responseFile_i + downloadProgressEvent_i + uploadProgressEvent_i + restfulParams_i + queries_i + headers_i + bodyParams_i + bodyFiles_i;

        return result;
    }

    private <T> String getMapString(Map<String, T> map) {
        StringBuilder sb = new StringBuilder();
        Set<String> keys = map.keySet();
        for (String k : keys) {
            T v = map.get(k);
            sb.append("[" + k + "=" + v + "]");
        }
        return sb.toString();
    }

    /**
     * Returns "null" for a null map and "size=0" for an empty one; otherwise one [key=value] pair
     * per value, leaving out keys whose lists are null or empty. temp points at sb in that case,
     * so the appended text is what is returned.
     */
    private <T> CharSequence getMapListString(Map<String, List<T>> maplist) {
        StringBuilder sb = new StringBuilder();
        CharSequence temp = sb;
        if (maplist == null || (maplist != null && maplist.size() == 0)) {
            temp = maplist == null ? "null" : "size=0";
        } else {
            Set<String> keys = maplist.keySet();
            for (String k : keys) {
                List<T> values = maplist.get(k);
                if (values != null && values.size() != 0) {
                    for (T v : values) {
                        sb.append("[" + k + "=" + v + "]");
                    }
                }
            }
        }

        return temp;
    }

    /**
     * Replaces each "{name}" in the URL with the URL-encoded value, e.g. "/users/{id}" with id "a
     * b" becomes "/users/a+b"; placeholders with no stored value stay as they are.
     */
    protected String fillRestfulUrl(String url) {
        Set<String> keys = restfulParams.keySet();
        for (String k : keys) {
            String value = restfulParams.get(k);

            if (value != null) {
                try {
                    url = url.replace("{" + k + "}", URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return url;
    }

    /**
     * IonHTTPRequest reads the type argument of the callback class's first implemented interface
     * to choose how to decode JSON, so a callback should be a class such as new
     * RequestCallback<User>() {...} that names T directly.
     */
    public interface RequestCallback<T> {
        public void onSuccess(AbstractEvent<T> responseEvent);

        public void onError(AbstractEvent<T> responseEvent);
    }
}
