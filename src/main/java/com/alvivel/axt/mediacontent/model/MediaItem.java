/*
 * Describes one resource inside a MediaAlbum as Gson deserializes it, plus a string map of
 * optional extras. The nested Extra type gives named access to map keys for H5 configuration,
 * phonics and story details, and isH5ConfigEnabled combines two of those keys into one check. JSON
 * keys that are missing leave fields at null, 0 or false.
 */
package com.alvivel.axt.mediacontent.model;

import android.text.TextUtils;

import com.alvivel.axt.service.retrofitservice.model.BasePlainModel;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class MediaItem extends BasePlainModel {

    private String id;

    private String albumId;

    private String moduleType;

    private String name;

    private String subtitle;

    private String cover;

    private String url;

    private String lyric;

    private String keyword;

    /**
     * Mapped from the JSON key "extras". It is null when the response has no such object, which
     * isH5ConfigEnabled checks before reading it.
     */
    @SerializedName("extras")
    private Extra extra;

    private String description;

    private String content;

    private int position;

    private long readingCount;

    /**
     * Mapped from JSON "isFree" because the field itself is named free.
     */
    @SerializedName("isFree")
    private boolean free;

    private boolean paid;

    private String sharingTitle;

    private String sharingDescription;

    private String sharingUrl;

    private String showInfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getAlbumId() {
        return albumId;
    }

    public int getPosition() {
        return position;
    }

    public long getReadingCount() {
        return readingCount;
    }

    public boolean isFree() {
        return free;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLyric() {
        return lyric;
    }

    public String getSharingTitle() {
        return sharingTitle;
    }

    public String getSharingDescription() {
        return sharingDescription;
    }

    public String getSharingUrl() {
        return sharingUrl;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPaid() {
        return !TextUtils.isEmpty(url);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * True only when extras exist, h5ConfigEnable equals "true" in any letter case and h5ConfigUrl
     * is non-empty. For example, "TRUE" with url "x" passes, while "1" or an empty url fails; the
     * button text and icon are not checked.
     */
    public boolean isH5ConfigEnabled() {
        return extra != null
                && "true".equalsIgnoreCase(extra.getH5ConfigEnable())
                && extra.getH5ConfigUrl() != null
                && extra.getH5ConfigUrl().length() > 0;
    }

    /**
     * Every getter is a plain map lookup that returns null when the key is absent, so callers must
     * handle null for each value.
     */
    public static class Extra extends HashMap<String, String> {

        // 是否需要配置H5页面
        public String getH5ConfigEnable() {
            return get("h5ConfigEnable");
        }

        // 配置的H5页面地址
        public String getH5ConfigUrl() {
            return get("h5ConfigUrl");
        }

        // 配置的H5按钮名称
        public String getH5ConfigText() {
            return get("h5ConfigText");
        }

        // 配置的H5 图标地址
        public String getH5ConfigIcon() {
            return get("h5ConfigIcon");
        }

        public String getReader() {
            return get("reader");
        }

        /**
         * Reads "subtitle" from the extras map, which is separate from the item's own subtitle
         * field.
         */
        public String getPhonicsSubTitle() {
            return get("subtitle");
        }

        public String getPhonicsKeyVocabulary() {
            return get("keyVocabulary");
        }

        public String getStoryLexile() {
            return get("lexile");
        }

        public String getStoryAuthor() {
            return get("author");
        }

        public String getStoryLevel() {
            return get("level");
        }

        public String getStoryKeywordDetail() {
            return get("keywordDetail");
        }

        public String getStoryLevelDescription() {
            return get("levelDescription");
        }

        public String getStoryLevelDetail() {
            return get("levelDetail");
        }

        public String getStoryContent() {
            return get("content");
        }

        public String getStoryBackground() {
            return get("background");
        }

        /**
         * Uses the same "keyVocabulary" key as getPhonicsKeyVocabulary, so both return the same
         * value.
         */
        public String getStoryKeyVocabulary() {
            return get("keyVocabulary");
        }

        public String getStoryQuestion() {
            return get("question");
        }
    }
}
