package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.AXT;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.service.retrofitservice.model.Meta;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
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
        partMap.put(partKey, RequestBody.create(MediaType.parse(MEDIA_TYPE_MULTIPART), StringUtils.defaultString(value)));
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

    /**
     * Hands over what postResource built: the upload URL, the form parts and the file part.
     */
    public interface ResourcePoster {
        void postResource(String url, Map<String, RequestBody> params, MultipartBody.Part body);
    }

    /**
     * The meta of an upload URL names where to post ("url"); its other entries go along as form
     * parts, and the resource's local file as the "file" part.
     */
    public static void postResource(Meta meta, S3Resource resource, ResourcePoster poster) {
        Map<String, RequestBody> params = Maps.newHashMap();
        for (Map.Entry<Object, Object> entry : meta.entrySet()) {
            if (!KEY_URL.equals(entry.getKey()) && entry.getValue() != null) {
                params.put(String.valueOf(entry.getKey()), getRequestBody(String.valueOf(entry.getValue())));
            }
        }
        File file = new File(resource.getLocalPath());
        MultipartBody.Part body = MultipartBody.Part.createFormData(KEY_FILE, file.getName(),
                RequestBody.create(MediaType.parse(MEDIA_TYPE_MULTIPART), file));
        poster.postResource(meta.getValueByKey(KEY_URL), params, body);
    }

    /**
     * The thumbnail an IM message keeps in its "s3Thumb" attribute; null when it has none.
     */
    public static S3Resource getS3ThumbFromMessage(AVIMTypedMessage message) {
        return getS3Resource(message, "s3Thumb");
    }

    /**
     * The original an IM message keeps in its "s3Original" attribute; null when it has none.
     */
    public static S3Resource getS3OriginFromMessage(AVIMTypedMessage message) {
        return getS3Resource(message, "s3Original");
    }

    private static S3Resource getS3Resource(AVIMTypedMessage message, String key) {
        Map<String, Object> attrs = IMMessageUtils.getAttrs(message);
        Object attr = attrs == null ? null : attrs.get(key);
        if (attr == null || attr instanceof S3Resource) {
            return (S3Resource) attr;
        }
        // Attributes read back from the IM server are plain maps.
        return AXT.getGson().fromJson(AXT.getGson().toJson(attr), S3Resource.class);
    }

    private static final String KEY_URL = "url";
    private static final String KEY_FILE = "file";
}
