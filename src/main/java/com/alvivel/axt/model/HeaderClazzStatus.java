/*
 * HeaderClazzStatus is a ClazzStatusV2 that carries section-title text; create builds one with id
 * "-1" and source type SECTION_TIME_HEADER, which is what isSectionHeader checks.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.teacher.model.ClazzStatusV2;

/**
 * 用于表示给显示时间段标题
 */
public class HeaderClazzStatus extends ClazzStatusV2 {

    public static final String SECTION_TIME_HEADER = "SECTION_TIME_HEADER";
    
    private String headerDisplayText;

    public String getHeaderDisplayText() {
        return headerDisplayText;
    }

    public boolean isSectionHeader() {
        return SECTION_TIME_HEADER.equals(getSourceType());
    }

    /**
     * headerDisplayText has no setter, so create is the only place it is set.
     */
    public static HeaderClazzStatus create(String headerDisplayText) {
        HeaderClazzStatus headerClazzStatus = new HeaderClazzStatus();
        headerClazzStatus.setId("-1");
        headerClazzStatus.setSourceType(SECTION_TIME_HEADER);
        headerClazzStatus.headerDisplayText = headerDisplayText;
        return headerClazzStatus;
    }

}
