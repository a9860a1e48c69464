/*
 * Looks up areas in a three-level region tree linked by parent_id, where parent_id 0 marks the top
 * level. It can load an area with its parent, list the children of a parent, walk upward to fill a
 * SchoolAreaActivity.Region, and build name strings. getAreaMap places an area at a level by how
 * many ancestors it has, and getAreaByFlag joins the names of the levels chosen by a bit mask.
 */
package com.alvivel.axt.manager;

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
     * Bit flags combined with | in getAreaByFlag; 7 selects all three levels.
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
        // Attaches only the direct parent, not the grandparent. Returns null when the id is not
        // found.
        Area area =  runtimeDao.queryForId(areaId);
        if (area != null && area.hasParent()) {
            area.setParent(runtimeDao.queryForId(area.getParentId()));
        }
        return area;
    }

    public List<Area> getAllProvinces() {
        // Top-level areas are the ones stored with parent_id 0.
        return getAllRegionsByParentId(0);
    }

    public List<Area> getAllRegionsByParentId(int parentId) {
        return queryAllEqualField("parent_id", parentId);
    }

    public SchoolAreaActivity.Region getRegionByAreaId(int areaId) {
        SchoolAreaActivity.Region region = new SchoolAreaActivity.Region();
        List<Area> areaHierachy = Lists.newArrayList();
        // Walks up through the parents until parent id 0, inserting each area at the front so the
        // list runs top-down. For example, id 3 with parent 2, whose parent is 1 with parent 0,
        // gives [1, 2, 3]: province 1, city 2, third level 3. An areaId of 0 leaves all fields
        // unset, and every id on the chain must exist in the table.
        while (areaId != 0) {
            Area currentArea = queryForId(areaId);
            areaHierachy.add(0, currentArea);
            areaId = currentArea.getParentId();
        }
        if (areaHierachy.size() >= 1) {
            region.setProvince(areaHierachy.get(0));
        }
        if (areaHierachy.size() >= 2) {
            region.setCity(areaHierachy.get(1));
        }
        if (areaHierachy.size() >= 3) {
            region.setDistinct(areaHierachy.get(2));
        }
        return region;
    }

    /**
     * Places an area by counting its ancestors: with none found it is the province; with one, the
     * parent is the province and the area is the city; with two, the grandparent, parent and area
     * fill the three levels. Ancestors beyond two are ignored. Returns null when areaId is not
     * found.
     */
    private Map<SchoolAreaActivity.RegionLevel, Area> getAreaMap(int areaId) {
        Area distinctArea = null;
        Area cityArea = null;
        Area provinceArea = null;
        Map<SchoolAreaActivity.RegionLevel, Area> areaMap = new Hashtable<SchoolAreaActivity.RegionLevel, Area>();

        Area area = AreaManager.getInstance().queryForId(areaId);
        if (area != null) {
            // an area without a parent is itself the province
            provinceArea = area;
            Area parentArea = AreaManager.getInstance().queryForId(area.getParentId());
            if (parentArea != null) {
                Area parentParentArea = AreaManager.getInstance().queryForId(parentArea.getParentId());
                if (parentParentArea == null) {
                    provinceArea = parentArea;
                    cityArea = area;
                } else {
                    provinceArea = parentParentArea;
                    cityArea = parentArea;
                    distinctArea = area;
                }
            }
            // Hashtable rejects null values, so the city and third level are put only when found.
            // The province is never null at this point.
            areaMap.put(SchoolAreaActivity.RegionLevel.PROVINCE, provinceArea);
            if (cityArea != null) {
                areaMap.put(SchoolAreaActivity.RegionLevel.CITY, cityArea);
            }

            if (distinctArea != null) {
                areaMap.put(SchoolAreaActivity.RegionLevel.DISTINCT, distinctArea);
            }
        } else return null;

        return areaMap;
    }

    public String getArea(int areaCode) {
        // 7 is 1 | 2 | 4, so all three levels are returned.
        return getAreaByFlag(areaCode, 7);
    }

    /**
     * types is a bit mask of the TYPE_ constants. Only the seven combinations below return text;
     * anything else returns "". Missing levels become empty strings, so a city-level area with
     * types 7 gives "Province City " with a trailing space.
     */
    public String getAreaByFlag(int areaCode, int types) {
        String provinceName = "";
        String cityName = "";
        String distinctName = "";
        Map<SchoolAreaActivity.RegionLevel, Area> areaMap = getAreaMap(areaCode);
        // An unknown area code gives an empty string.
        if (areaMap == null) {
            return "";
        }
        if (areaMap.get(SchoolAreaActivity.RegionLevel.PROVINCE) != null) {
            provinceName = areaMap.get(SchoolAreaActivity.RegionLevel.PROVINCE).getName();
        }
        if (areaMap.get(SchoolAreaActivity.RegionLevel.CITY) != null) {
            cityName = areaMap.get(SchoolAreaActivity.RegionLevel.CITY).getName();
        }
        if (areaMap.get(SchoolAreaActivity.RegionLevel.DISTINCT) != null) {
            distinctName = areaMap.get(SchoolAreaActivity.RegionLevel.DISTINCT).getName();
        }

        switch (types) {
            case TYPE_PROVINCE:
                return provinceName;
            case TYPE_CITY:
                return cityName;
            case TYPE_DISTINCT:
                return distinctName;
            case TYPE_PROVINCE | TYPE_CITY:
                // StringUtils.join with no separator just concatenates the parts, so the " "
                // elements act as the separators.
                return StringUtils.join(new String[]{provinceName, " ", cityName});
            case TYPE_PROVINCE | TYPE_DISTINCT:
                return StringUtils.join(new String[]{provinceName, " ", distinctName});
            case TYPE_CITY | TYPE_DISTINCT:
                return StringUtils.join(new String[]{cityName, " ", distinctName});
            case TYPE_PROVINCE | TYPE_CITY | TYPE_DISTINCT:
                return StringUtils.join(new String[]{provinceName, " ", cityName, " ", distinctName});
            default:
                return "";
        }
    }
}
