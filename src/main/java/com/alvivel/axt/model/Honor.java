/*
 * Gson-mapped honor record holding a name, text, calc date, free-form template data, related ids
 * and a shared flag, with hand-written accessors and no table mapping. It also declares 28 int
 * codes numbered 1 to 28, and none of them is used inside the class.
 */
package com.alvivel.axt.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Honor extends BaseModel implements Serializable  {
    /**
     * Each value from 1 to 28 appears exactly once, so a code maps back to a single constant name.
     */
    public static final int TLXDR = 1;
    public static final int XZXDR = 2;
    public static final int KYXDR = 3;
    public static final int YDXDR = 4;
    public static final int YDJJJ = 5;
    public static final int YDSTW = 6;
    public static final int MXXB = 7;
    public static final int YXZWJ = 8;
    public static final int ZJZWJ = 9;
    public static final int YXBXJ =10 ;
    public static final int ZJBXJ = 11;
    public static final int JJXBB_100 = 12;
    public static final int JJXBB_200 = 13;
    public static final int JJXBB_500 = 14;
    public static final int QFXBB_100 = 15;
    public static final int QFXBB_200 = 16;
    public static final int QFXBB_500 = 17;
    public static final int XXXBB_100 = 18;
    public static final int XXXBB_200 = 19;
    public static final int TLXXB = 20;
    public static final int XZXXB = 21;
    public static final int KYXXB = 22;
    public static final int YDXXB = 23;
    public static final int CSXZY = 24;
    public static final int QFXBB_1000 = 25;
    public static final int JJXBB_1000 = 26;
    public static final int JJXBB_1500 = 27;
    public static final int JJXBB_2000 = 28;

    //勋章名称
    @SerializedName("name")
    private String name;
    @SerializedName("text")
    private String text;
    @SerializedName("calc_date")
    private String calcDate;
    /**
     * A free-form map read from the key template_data; nothing in this class reads its contents.
     */
    @SerializedName("template_data")
    private DataMap templateData;
    /**
     * Read from passport_id but exposed through getPassport and setPassport.
     */
    @SerializedName("passport_id")
    private String passport;
    private String id;
    @SerializedName("template_id")
    private String templatId;
    @SerializedName("template_type")
    private String templatType;
    /**
     * It is a primitive boolean, so a JSON object without the shared key leaves it false.
     */
    @SerializedName("shared")
    private boolean shared;

    /**
     * Returns a boxed 1 when isShared() is true and 0 otherwise; it goes through isShared(), so an
     * override of that method changes the result.
     */
    public Integer changeShareToInt() {
        if(isShared()) {
            return 1;
        } else {
            return 0;
        }
    }
    /**
     * Overrides the BaseModel accessor with this class's own id field, which, unlike the other
     * fields, has no SerializedName.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplatId() {
        return templatId;
    }

    public void setTemplatId(String templatId) {
        this.templatId = templatId;
    }

    public String getTemplatType() {
        return templatType;
    }

    public void setTemplatType(String templatType) {
        this.templatType = templatType;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public DataMap getTemplateData() {
        return templateData;
    }

    public void setTemplateData(DataMap templateData) {
        this.templateData = templateData;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCalcDate() {
        return calcDate;
    }

    public void setCalcDate(String calcDate) {
        this.calcDate = calcDate;
    }
}
