/*
 * Describes an uploaded or cached file, stored in the AXTResource table and read from JSON. The
 * files map holds urls keyed by size label (origin, 60x60, 120x120, 180x180), pathInfo holds the
 * local path, and meta holds values such as file size and audio duration. Static helpers attach a
 * local file to a model, cache downloaded files by origin url and find them again, build instances
 * from raw maps through Gson, and index lists by id. Instance methods pick a url by size
 * preference, fall back to origin, and implement IResource by delegating to these fields.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.manager.ResourceManager;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.teacher.model.IResource;
import com.alvivel.axt.utils.AxtUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * @see Resource#isImage ,
 * @see Resource#isAduio ,
 * @see Resource#isIcon
 */
@DatabaseTable(tableName = "AXTResource")
@HostRootKey(collectionRootKey = "resources", rootKey = "resource")
public class Resource extends BaseModel<String> implements Serializable, IResource {

    private static final long serialVersionUID = -1L;
    public static final String FIELD_FILES = "files";
    public static final String FIELD_PATH_INFO = "path_info";
    public static final String FIELD_FANS_AMOUNTS = "fans_amounts";
    public static final String FIELD_META = "meta";
    public static final String FIELD_SOURCE_TYPE = "source_type";
    public static final String META_FILESIZE = "filesize";
    public static final String mock = "mock";

    private static final String KEY_ORIGIN = "origin";
    private static final String KEY_AUDTIO_DURATION = "audioDuration";
    public static final String ICON_SIZE_120X120 = "120x120";
    private static final String KEY_120X120 = "120x120";
    private static final String KEY_180X180 = "180x180";
    private static final String KEY_60X60 = "60x60";
    /**
     * Same value as KEY_ORIGIN, so a cached file's url is stored where getResourceOfOriginKey
     * looks for it.
     */
    public static final String KEY_FILES = "origin";

    /**
     * 用来标记是否关注
     */
    public boolean isFans = false;
    /**
     * 用来标记是否能够持久化
     */
    public boolean canSave = true;
    /**
     * Until setId or JSON replaces it, each instance gets a random id ending in "mock".
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id = UUID.randomUUID().toString() + mock;

    @SerializedName(FIELD_PATH_INFO)
    @DatabaseField(columnName = FIELD_PATH_INFO, dataType = DataType.STRING)
    private String pathInfo;

    @DatabaseField(columnName = FIELD_META, persisterClass = AnyJsonType.class)
    private HashMap<String, String> meta;

    @SerializedName(FIELD_SOURCE_TYPE)
    @DatabaseField(columnName = FIELD_SOURCE_TYPE, dataType = DataType.STRING)
    private String sourceType;

    @SerializedName(FIELD_FILES)
    @DatabaseField(columnName = FIELD_FILES, persisterClass = AnyJsonType.class)
    private Map<String, String> files;

    @SerializedName(FIELD_FANS_AMOUNTS)
    @DatabaseField(columnName = FIELD_FANS_AMOUNTS, dataType = DataType.INTEGER)
    private int fansAmounts;

    private int resId;


    /**
     * @param model       含有头像对象
     */
    public static void saveAXTResourceWithFile(IResource model, File avatarIcon) {

        // Returns without change unless the model has a non-empty resource id and the file exists
        // as a regular file. Only the model's local path is set; nothing is stored here.
        boolean iEmptyValue1 = (model == null || Validator.isEmpty(model.getResourceId()));
        boolean isEmptyValue2 = (avatarIcon == null || !avatarIcon.isFile() || !avatarIcon.exists());
        if (iEmptyValue1 || isEmptyValue2) {
            return;
        }
        model.setLocalPath(avatarIcon.getAbsolutePath());
    }

    /**
     * Records a downloaded file as a new resource whose files map holds only the url under the
     * origin key and whose path is the file's absolute path. Each call gives the record a fresh
     * random id. A missing file, or a path that is not a file, stores nothing.
     */
    public static void saveCachedFile(String url, File avatarIcon) {
        if (avatarIcon != null && avatarIcon.isFile() && avatarIcon.exists()) {
            Map<String, String> files = new HashMap<>();
            files.put(KEY_FILES, url);
            Resource resource = new Resource();
            resource.setFiles(files);
            resource.setId(AxtUtil.getRandomUUID());
            resource.pathInfo = avatarIcon.getAbsolutePath();
            ResourceManager.getInstance().createOrUpdate(resource);
        }
    }

    /**
     * Finds the first stored resource whose files column equals a one-entry map from the origin
     * key to url, which is the shape saveCachedFile writes. Returns that resource's local path, or
     * null when none matches.
     */
    public static String getCachedFilePath(String url) {
        Map<String, String> queryData = new HashMap<>();
        queryData.put(KEY_FILES, url);
        Resource resource;
        if (ResourceManager.getInstance().queryFirstEq(FIELD_FILES, queryData) != null) {
            resource = ResourceManager.getInstance().queryFirstEq(FIELD_FILES, queryData);
        } else {
            resource = null;
        }
        if (resource != null) {
            return resource.getPathInfo();
        } else {
            return null;
        }
    }

    public static List<Resource> mapToResourse(List<LinkedHashMap<Object, Object>> objects) {
        List<Resource> resources = new ArrayList<>();
        for (LinkedHashMap<Object, Object> obj : objects) {
            Gson gson = new Gson();
            String json = gson.toJson(obj);
            Resource resource = new Gson().fromJson(json, Resource.class);
            resources.add(resource);
        }
        return resources;
    }

    /**
     * Keyed by id. When two resources share an id, the later one in the list wins.
     */
    public static Map<String, Resource> getResourceMap(List<Resource> resources) {
        Map<String, Resource> resourceMap = new HashMap<>();
        for (Resource res : resources) {
            resourceMap.put(res.getId(), res);
        }
        return resourceMap;
    }

    /**
     * Falls back to the origin url when the 120x120 choice is empty, which also covers a size key
     * mapped to an empty string.
     */
    public String getPhotoThumbPrefer() {
        String thumb120x120 = this.getPhoto120x120();
        String origin = this.getResourceOfOriginKey();
        return Validator.isEmpty(thumb120x120) ? origin : thumb120x120;
    }

    public boolean isFan() {
        return isFans;
    }

    public int getFansCount() {
        return fansAmounts;
    }

    /**
     * Toggles the fan state and moves the count by one.
     * For example, unfanning at count 3 leaves count 2 with isFans false.
     */
    public void fan() {
        if (isFans) {
            fansAmounts--;
        } else {
            fansAmounts++;
        }
        isFans = !isFans;
    }

    /**
     * Sets the flag from the count alone, so any non-zero count, negative included, marks the
     * resource as fanned.
     */
    private void updateIsFansFlag() {
        if (fansAmounts == 0) {
            isFans = false;
        } else {
            isFans = true;
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Unlike getResourceOfOriginKey, this needs files to be non-null or it throws
     * NullPointerException.
     */
    public String getPhotoOrigin() {
        return files.get(KEY_ORIGIN);
    }

    public String getResourceOfOriginKey() {
        return files == null ? null : files.get(KEY_ORIGIN);
    }

    public String getPhotoOfOriginKey() {
        return getResourceOfOriginKey();
    }

    /**
     * A resource is legal when it can be loaded: it has an origin url or a local path.
     */
    public boolean isResourceLegal(Resource resource) {
        // Checks the argument, not this instance.
        return resource != null
                && (StringUtils.isNotEmpty(resource.getResourceOfOriginKey()) || StringUtils.isNotEmpty(resource.getPathInfo()));
    }

    public String getMinPhoto() {
        return getPhoto(KEY_60X60, KEY_120X120, KEY_180X180);
    }

    public String getPhoto120x120() {
        return getPhoto(KEY_120X120, KEY_180X180, KEY_60X60);
    }

    public String getMinPhotoAvatar() {
        return getPhoto(KEY_60X60, KEY_120X120, KEY_ORIGIN);
    }

    public String getMaxPhoto() {
        return getPhoto(KEY_180X180, KEY_120X120, KEY_60X60);
    }


    /**
     * Returns the value of the first key present in files, even when that value is null, and falls
     * back to the origin url when no key is present. For example, with files holding only origin
     * and 180x180, getPhoto120x120 skips 120x120 and returns the 180x180 url.
     */
    private String getPhoto(String... keys) {
        if (files == null) {
            return null;
        }
        for (String key : keys) {
            if (files.containsKey(key)) {
                return files.get(key);
            }
        }
        return getResourceOfOriginKey();
    }


    /**
     * sourceType must be set, or these checks throw NullPointerException.
     */
    public boolean isImage() {
        return sourceType.equals(ResourceType.IMAGE);
    }

    public boolean isAduio() {
        return sourceType.equals(ResourceType.ADUIO);
    }

    public boolean isIcon() {
        return sourceType.equals(ResourceType.ICON);
    }

    /**
     * Local here means that isServerExist, inherited from BaseModel, reports false.
     */
    public boolean isLocal() {
        boolean toLocal = !isServerExist();
        return toLocal;
    }

    /**
     * Creates the map on first use. When no file size is recorded yet and a local path is set,
     * adds the file's length in bytes; File.length gives 0 for a missing file. getModelMeta
     * returns the field without these changes.
     */
    public Map<String, String> getMeta() {
        if (this.meta == null) {
            this.meta = new HashMap<>();
        }
        setFileSizeMeta();
        return meta;
    }

    public void setMeta(HashMap<String, String> meta) {
        this.meta = meta;
    }

    private void setFileSizeMeta() {
        if (!meta.containsKey(META_FILESIZE) && pathInfo != null) {
            File file = new File(pathInfo);
            meta.put(META_FILESIZE, Long.toString(file.length()));
        }
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPathInfo() {
        return pathInfo;
    }

    public void setPathInfo(String pathInfo) {
        this.pathInfo = pathInfo;
    }

    public Map<String, String> getFiles() {
        return files;
    }

    public void setFiles(Map<String, String> files) {
        this.files = files;
    }

    public int getFansAmounts() {
        return fansAmounts;
    }

    public void setFansAmounts(int fansAmounts) {
        this.fansAmounts = fansAmounts;
    }

    /**
     * Returns the raw field, which may be null and, unlike getMeta, is never filled with the file
     * size.
     */
    public Map<String, String> getModelMeta(){
        return meta;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    @Override
    public boolean isValidResource() {
        // Valid only with a non-empty id and an audio duration in meta, which is the value
        // getResourceDuration parses.
        return StringUtils.isNotEmpty(getId()) && getModelMeta() != null && getModelMeta().get(KEY_AUDTIO_DURATION) != null;
    }

    @Override
    public String getResourceId() {
        return getId();
    }

    @Override
    public long getResourceDuration() {
        // Returns 0 only when meta is null. Otherwise the stored duration must parse as a long,
        // and a missing one makes Long.valueOf throw NumberFormatException.
        if (getModelMeta() != null) {
            return Long.valueOf(getModelMeta().get(KEY_AUDTIO_DURATION));
        }
        return 0;
    }

    @Override
    public String getLocalPath() {
        return getPathInfo();
    }

    @Override
    public void setLocalPath(String dstPath) {
        setPathInfo(dstPath);
    }

    @Override
    public Map<String,String> getResourceFiles() {
        return getFiles();
    }

    @Override
    public String getOriginUrl() {
        return getResourceOfOriginKey();
    }

    @Override
    public String getPic120x120Url() {
        return getPhoto120x120();
    }

    private interface ResourceType {
        String IMAGE = "UploadImage";
        String ADUIO = "UploadVoice";
        String ICON = "UploadIcon";
    }

    /**
     * A resource kept on this device until it can be uploaded: its file and meta.
     */
    public void setLocalResourceInfo(File file, HashMap<String, String> meta) {
        // file must not be null. The given meta replaces any existing meta, so the next getMeta
        // computes a file size only if the new map lacks one.
        setPathInfo(file.getAbsolutePath());
        setMeta(meta);
    }
}
