/*
 * Resolves areas in a province, city and district hierarchy linked by parent ids, where parent id
 * 0 marks the top level. getRegionByAreaId walks up the parents to fill a Region. getAreaByFlag
 * turns a district id into a display string built from the levels chosen by a bit mask, and relies
 * on getAreaMap to decide which level each ancestor holds.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.activity.teacher.clazz.create.SchoolAreaActivity;
import com.alvivel.axt.model.Area;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AreaManager extends BaseManager<Area, Integer> {

    /**
     * These are bit flags that callers combine with OR. For example, 1|2|4 = 7 selects all three
     * levels.
     */
    private static final int TYPE_PROVINCE = 1;
    private static final int TYPE_CITY = 2;
    private static final int TYPE_DISTINCT = 4;

    protected AreaManager(Class<Area> dataClass) throws SQLException {
        super(dataClass);
    }

    public static AreaManager getInstance() {
        return (AreaManager) BaseManager.getInstance();
    }

    public Area getWithParent(int areaId) {
        // Returns null when the id is unknown. The parent is attached only when hasParent reports
        // one.
        Area area = runtimeDao.queryForId(areaId);
        if (area != null && area.hasParent()) {
            area.setParent(runtimeDao.queryForId(area.getParentId()));
        }
        return area;
    }

    public List<Area> getAllProvinces() {
        return getAllRegionsByParentId(0);
    }

    public List<Area> getAllRegionsByParentId(final int parentId) {
        return queryAllEqualField("parent_id", parentId);
    }

    public SchoolAreaActivity.Region getRegionByAreaId(int regionId) {
        Area area;
        SchoolAreaActivity.Region region = new SchoolAreaActivity.Region();
        List<Area> areaList = Lists.newArrayList();
        // Walks up until parent id 0, inserting each area at the front so the list ends up root
        // first. District 3, city 2 and province 1 (whose parent is 0) give [1, 2, 3].
        while (regionId != 0) {
            area = queryForId(regionId);
            areaList.add(0, area);
            regionId = area.getParentId();
        }
        // Slots are filled from the top down, so a two-level chain sets only province and city.
        if (areaList.size() >= 1) {
            region.setProvince(areaList.get(0));
        }
        if (areaList.size() >= 2) {
            region.setCity(areaList.get(1));
        }
        if (areaList.size() >= 3) {
            region.setDistinct(areaList.get(2));
        }
        return region;
    }

    /**
     * Assigns levels by depth, looking at most two parents up. With a grandparent it gives
     * province, city and district. With only a parent, the parent is the province and the given
     * area the city. With no parent, the area itself is the province. Returns null when the id is
     * not found.
     */
    private Map<SchoolAreaActivity.RegionLevel, Area> getAreaMap(int districtId) {
        Map<SchoolAreaActivity.RegionLevel, Area> areaMap = new Hashtable<>();
        Area distinctArea = AreaManager.getInstance().queryForId(districtId);
        if (distinctArea != null) {
            Area cityArea;
            Area provinceArea;
            Area parentArea = AreaManager.getInstance().queryForId(distinctArea.getParentId());
            if (parentArea != null) {
                Area grandpaArea = AreaManager.getInstance().queryForId(parentArea.getParentId());
                if (grandpaArea == null) {
                    provinceArea = parentArea;
                    cityArea = distinctArea;
                    distinctArea = null;
                } else {
                    provinceArea = grandpaArea;
                    cityArea = parentArea;
                }
            } else {
                provinceArea = distinctArea;
                distinctArea = null;
                cityArea = null;
            }
            areaMap.put(SchoolAreaActivity.RegionLevel.PROVINCE, provinceArea);
            if (cityArea != null) {
                areaMap.put(SchoolAreaActivity.RegionLevel.CITY, cityArea);
            }
            if (distinctArea != null) {
                areaMap.put(SchoolAreaActivity.RegionLevel.DISTINCT, distinctArea);
            }
            return areaMap;
        } else {
            return null;
        }
    }

    public String getArea(final int districtId) {
        // The value 7 is the OR of all three flags, giving "province city district".
        return getAreaByFlag(districtId, 7);
    }

    public String getAreaByFlag(final int districtId, final int flag) {
        Map<SchoolAreaActivity.RegionLevel, Area> areaMap = getAreaMap(districtId);
        String result = "";
        if (areaMap == null) {
            return result;
        }
        String province = "";
        String city = "";
        String distinct = "";
        if (areaMap.get(SchoolAreaActivity.RegionLevel.PROVINCE) != null) {
            province = areaMap.get(SchoolAreaActivity.RegionLevel.PROVINCE).getName();
        }
        if (areaMap.get(SchoolAreaActivity.RegionLevel.CITY) != null) {
            city = areaMap.get(SchoolAreaActivity.RegionLevel.CITY).getName();
        }
        if (areaMap.get(SchoolAreaActivity.RegionLevel.DISTINCT) != null) {
            distinct = areaMap.get(SchoolAreaActivity.RegionLevel.DISTINCT).getName();
        }

        // Flag 3 gives "province city" and flag 5 gives "province district". A missing level still
        // keeps its separator, so a two-level area with flag 7 gives "P C " with a trailing space.
        // Any flag not listed, such as 0 or 8, gives "".
        switch (flag) {
            case TYPE_PROVINCE:
                result = province;
                break;
            case TYPE_CITY:
                result = city;
                break;
            case TYPE_DISTINCT:
                result = distinct;
                break;
            case TYPE_PROVINCE | TYPE_CITY:
                result = StringUtils.join(new String[]{province, " ", city});
                break;
            case TYPE_PROVINCE | TYPE_DISTINCT:
                result = StringUtils.join(new String[]{province, " ", distinct});
                break;
            case TYPE_CITY | TYPE_DISTINCT:
                result = StringUtils.join(new String[]{city, " ", distinct});
                break;
            case TYPE_PROVINCE | TYPE_CITY | TYPE_DISTINCT:
                result = StringUtils.join(new String[]{province, " ", city, " ", distinct});
                break;
            default:
                result = "";
        }

        return result;
    }
}
