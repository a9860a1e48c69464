/*
 * Maps one server-pushed operation message between JSON and a local ORMLite table named
 * AXTOperationMessage, so one object carries display text, colours, links, the server's popup
 * limit and the device's own popup history. Gson fills the server fields and ORMLite stores them
 * next to three local bookkeeping fields: localPupupCount, lastPopupTime and the deprecated
 * hasJoined. isPopupable combines the server limit, the local count, the last popup time and the
 * start/end window into a single yes-or-no. The class never changes its own counters; callers
 * update them through the setters and persist the row.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@HostRootKey(rootKey = "operation_message", collectionRootKey = "operation_messages")
@DatabaseTable(tableName = "AXTOperationMessage")
public class OperationMessage extends BaseModel<String> {

    public static final String FIELD_TYPE = "type";
    public static final String FIELD_IMAGE = "image";
    public static final String FIELD_SHARED_URL = "shared_url";
    public static final String FIELD_IS_INAPP_SHARE = "is_inapp_share";
    public static final String FIELD_BG_COLOR = "bg_color";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_TITLE_COLOR = "title_color";
    public static final String FIELD_CONTENT = "content";
    public static final String FIELD_CONTENT_COLOR = "content_color";
    public static final String FIELD_BUTTON_TEXT = "button_text";
    public static final String FIELD_BUTTON_TEXT_COLOR = "button_text_color";
    public static final String FIELD_PAYLOAD = "payload";
    public static final String FIELD_START_TIME = "start_time";
    public static final String FIELD_END_TIME = "end_time";
    public static final String FIELD_DESTINATION = "destination";
    public static final String FIELD_HAS_JOINED="has_joined";
    public static final String FIELD_COVER_URL = "cover_url";
    public static final String FIELD_PRIORITY = "priority";
    public static final String FIELD_POPUP_TIMES = "popup_times";
    public static final String FIELD_LAST_POPUP_TIME = "last_popup_time";
    /**
     * Rows are written under this exact string, so changing its spelling would make reads look for
     * a column that existing tables do not have.
     */
    public static final String FIELD_LOCAL_POPUP_COUNT = "local_pupup_count";

    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    @DatabaseField(columnName = FIELD_IMAGE, dataType = DataType.STRING)
    @SerializedName(FIELD_IMAGE)
    private String imageUrl;

    @DatabaseField(columnName = FIELD_SHARED_URL, dataType = DataType.STRING)
    @SerializedName(FIELD_SHARED_URL)
    private String sharedUrl;

    /**
     * Filled from the JSON key is_inapp_share; if the key is absent the primitive stays false.
     */
    @DatabaseField(columnName = FIELD_IS_INAPP_SHARE, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_IS_INAPP_SHARE)
    private boolean canShare;

    @DatabaseField(columnName = FIELD_BG_COLOR, dataType = DataType.STRING)
    @SerializedName(FIELD_BG_COLOR)
    private String bgColor;

    @DatabaseField(columnName = FIELD_TITLE, dataType = DataType.STRING)
    @SerializedName(FIELD_TITLE)
    private String titleText;

    /**
     * Stored under title_color even though the field is named titleBgColor; the JSON key and the
     * column share that name.
     */
    @DatabaseField(columnName = FIELD_TITLE_COLOR, dataType = DataType.STRING)
    @SerializedName(FIELD_TITLE_COLOR)
    private String titleBgColor;


    @DatabaseField(columnName = FIELD_CONTENT, dataType = DataType.STRING)
    private String content;

    @DatabaseField(columnName = FIELD_CONTENT_COLOR, dataType = DataType.STRING)
    @SerializedName(FIELD_CONTENT_COLOR)
    private String contentBgColor;

    @DatabaseField(columnName = FIELD_BUTTON_TEXT, dataType = DataType.STRING)
    @SerializedName(FIELD_BUTTON_TEXT)
    private String buttonText;

    @DatabaseField(columnName = FIELD_BUTTON_TEXT_COLOR, dataType = DataType.STRING)
    @SerializedName(FIELD_BUTTON_TEXT_COLOR)
    private String buttonTextColor;

    @DatabaseField(columnName = FIELD_PAYLOAD, dataType = DataType.STRING)
    @SerializedName(FIELD_PAYLOAD)
    private String payload;

    /**
     * The start and end times are kept as raw strings and parsed only when isPopupable calls
     * AxtDateTimeUtils.getDateTime, so a bad format shows up there rather than at load time.
     */
    @DatabaseField(columnName = FIELD_START_TIME, dataType = DataType.STRING)
    @SerializedName(FIELD_START_TIME)
    private String startTime;

    @DatabaseField(columnName = FIELD_END_TIME, dataType = DataType.STRING)
    @SerializedName(FIELD_END_TIME)
    private String endTime;

    @DatabaseField(columnName = FIELD_DESTINATION, dataType = DataType.STRING)
    @SerializedName(FIELD_DESTINATION)
    private String destination;

    @Deprecated
    @Expose
    @DatabaseField(columnName = FIELD_HAS_JOINED, dataType = DataType.BOOLEAN)
    private boolean hasJoined;

    @DatabaseField(columnName = FIELD_COVER_URL, dataType = DataType.STRING)
    @SerializedName(FIELD_COVER_URL)
    private String coverUrl;

    /**
     * Stored as INTEGER; stays 0 when the server omits it.
     */
    @DatabaseField(columnName = FIELD_PRIORITY, dataType = DataType.INTEGER)
    @SerializedName(FIELD_PRIORITY)
    private int priority;

    /**
     * Upper bound for popups; isPopupable shows the message only while this exceeds
     * localPupupCount.
     */
    @DatabaseField(columnName = FIELD_POPUP_TIMES, dataType = DataType.INTEGER)
    @SerializedName(FIELD_POPUP_TIMES)
    private int popupTimes;//弹出的次数，由服务器控制

    /**
     * Counted on the device rather than sent by the server; nothing in this class increments it.
     */
    @Expose
    @DatabaseField(columnName = FIELD_LOCAL_POPUP_COUNT, dataType = DataType.INTEGER)
    private int localPupupCount; //本地已经弹出的次数


    /**
     * Epoch value passed to AxtDateTimeUtils.isToday; it stays 0 until a caller sets it.
     */
    @Expose
    @DatabaseField(columnName = FIELD_LAST_POPUP_TIME, dataType = DataType.LONG)
    private long lastPopupTime; //上一次弹出的时间

    /**
     * This is the ORMLite primary key; with no columnName, the column is named after the field.
     */
    @DatabaseField(dataType = DataType.STRING,id = true)
    private String id;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public String getDestination() {
        return destination;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getContentBgColor() {
        return contentBgColor;
    }

    public void setContentBgColor(String contentBgColor) {
        this.contentBgColor = contentBgColor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public String getPayload() {
        return payload;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPopupTimes() {
        return popupTimes;
    }

    public void setPopupTimes(int popupTimes) {
        this.popupTimes = popupTimes;
    }

    public long getLastPopupTime() {
        return lastPopupTime;
    }

    public void setLastPopupTime(long lastPopupTime) {
        this.lastPopupTime = lastPopupTime;
    }

    public int getLocalPupupCount() {
        return localPupupCount;
    }

    public void setLocalPupupCount(int localPupupCount) {
        this.localPupupCount = localPupupCount;
    }

    /**
     * Only the stored timestamp is tested, so a caller that shows the message without calling
     * setLastPopupTime will let it pop again the same day.
     */
    public boolean hasPopupToday() {
        return AxtDateTimeUtils.isToday(lastPopupTime);
    }

    /**
     * All three conditions must hold, and && skips the date parsing once an earlier check fails.
     * Example: popupTimes 3 and localPupupCount 3 gives 3 > 3, false, so the result is false and
     * the times are never parsed; with localPupupCount 2, no popup today and now between the
     * parsed start and end, the result is true.
     */
    public boolean isPopupable(){
       return popupTimes > localPupupCount
               && !hasPopupToday()
               && AxtDateTimeUtils.isNowBetween(AxtDateTimeUtils.getDateTime(startTime),
                       AxtDateTimeUtils.getDateTime(endTime));
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Kept only for the deprecated hasJoined column; it returns whatever value was last stored or
     * set.
     */
    @Deprecated
    public boolean hasJoined() {
        return hasJoined;
    }

    @Deprecated
    public void setHasJoined(boolean hasJoined) {
        this.hasJoined = hasJoined;
    }
}
