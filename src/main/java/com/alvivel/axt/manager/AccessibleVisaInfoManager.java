/*
 * Looks up and saves visa info rows whose id is a composite of course id, an underscore and a unit
 * id. Lookups build that key and query by id, and the bulk save fills in the key from the extend
 * unit id before writing.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.AccessibleVisaInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AccessibleVisaInfoManager extends  BaseManager<AccessibleVisaInfo,String> {

    protected AccessibleVisaInfoManager(Class<AccessibleVisaInfo> cls) throws SQLException {
        super(cls);
    }

    public static AccessibleVisaInfoManager getInstance(){
        return (AccessibleVisaInfoManager) BaseManager.getInstance();
    }

    public String getVisaIconType(String courseId, String unitId){
        AccessibleVisaInfo accessibleVisaInfo = getByCourseIdAndUnitId(courseId, unitId);
        if(accessibleVisaInfo != null){
            return accessibleVisaInfo.getVisaIconType();
        }
        // A missing row yields an empty string, not null.
        return "";
    }

    public AccessibleVisaInfo getByCourseIdAndUnitId(String courseId, String unitId){
        // For example, course "c1" and unit "u2" give the id "c1_u2".
        return queryForId(StringUtils.join(new String[] {courseId, "_", unitId}));
    }

    public void createOrUpdateAccessibleList(final List<AccessibleVisaInfo> accessibleVisaInfos) {
        if(CollectionUtils.isNotEmpty(accessibleVisaInfos)){
            List<AccessibleVisaInfo> updateVisaInfos = new ArrayList<>();
            for (AccessibleVisaInfo accessibleVisaInfo : accessibleVisaInfos) {
                String extendsUnitId = accessibleVisaInfo.getExtendUnitId();
                // Only items that have an extend unit id and no id yet are saved; items that
                // already carry an id, or that lack an extend unit id, are left out of this save.
                if(StringUtils.isNotEmpty(extendsUnitId) && StringUtils.isEmpty(accessibleVisaInfo.getId())){
                    accessibleVisaInfo.setId(StringUtils.join(new String[]{accessibleVisaInfo.getCourseId(), "_", extendsUnitId}));
                    updateVisaInfos.add(accessibleVisaInfo);
                }
            }
            getInstance().createOrUpdateList(updateVisaInfos);
        }
    }
}
