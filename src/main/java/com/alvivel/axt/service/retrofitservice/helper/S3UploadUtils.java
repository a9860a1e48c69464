package com.alvivel.axt.service.retrofitservice.helper;

import com.google.common.collect.Maps;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class S3UploadUtils {

    private static final String KEY_CONTENT = "content";
    private static final String MEDIA_TYPE_MULTIPART = "multipart/form-data";
    public static final Logger LOGGER = LoggerFactory.getLogger(S3UploadUtils.class);

    /**
     * Always adds both meta parts, whether or not meta holds the keys.
     */
    public static Map<String, RequestBody> getPartMap(Map<String, String> meta) {
        HashMap<String, RequestBody> partMap = Maps.newHashMap();
        setPartMapEntry(meta, "extname", "meta[extname]", partMap);
        setPartMapEntry(meta, "audioDuration", "meta[audioDuration]", partMap);
        return partMap;
    }

    private static void setPartMapEntry(Map<String, String> meta, String key, String partKey, Map<String, RequestBody> partMap) {
        String value = meta.get(key);
        partMap.put(partKey, RequestBody.create(MediaType.parse(MEDIA_TYPE_MULTIPART), value));
    }

    public static RequestBody getRequestBody(String content) {
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_MULTIPART), content);
    }

    /**
     * The file goes in the form field named "content". A null or empty path gives a null part, not
     * an exception.
     */
    public static MultipartBody.Part UploadgetMultipartFileBody(String fileName) {
        if(StringUtils.isNotEmpty(fileName)){
            File file = new File(fileName);
            RequestBody requestFile = RequestBody.create(MediaType.parse(MEDIA_TYPE_MULTIPART), file);
            return MultipartBody.Part.createFormData(KEY_CONTENT, file.getName(), requestFile);
        }else{
            return null;
        }
    }
}
