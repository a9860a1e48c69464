/*
 * Describes a school, stored in the AXTSchool table and read from JSON, with its area, name,
 * abbreviation, logo and optional gross name. Schools sort two ways: sortSchool orders a list by
 * numeric id, highest first, while compareTo orders by abbreviation. SchoolType maps school kinds
 * to integer codes, and getTypeCode picks one of them from a public flag and a school level.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@DatabaseTable(tableName = "AXTSchool")
@HostRootKey(collectionRootKey = "schools", rootKey = "school")
public class School extends BaseModel<String> implements Serializable, Comparable<School> {

	private static final long serialVersionUID = 1L;
    public static final String FIELD_AREA_ID = "area_id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_GROSS_SCHOOL_NAME = "gross_school_name";
    private static final String FIELD_CUSTOMER_LOGO = "customer_logo";


    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @SerializedName(FIELD_AREA_ID)
    @DatabaseField(columnName = FIELD_AREA_ID, dataType = DataType.STRING)
    private String areaId;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    /**
     * Not a database column; setArea stores only the area's id, in areaId.
     */
    private Area area;

    @SerializedName("abbr_name")
    public String jianpin;

    @SerializedName(FIELD_CUSTOMER_LOGO)
    private String customerLogo;

    @SerializedName(FIELD_GROSS_SCHOOL_NAME)
    private String grossSchoolName;

    public static final String PRIVATE_SCHOOL_TYPE = "PRIVATE";
    public static final String PUBLIC_SCHOOL_TYPE = "PUBLIC";

    public static String FIELD_SCHOOL_TYPE = "type";

    /**
     * Sorts the given list in place and returns it. Ids are compared as integers, so ids 3, 12 and
     * 7 sort as 12, 7, 3. A non-numeric id throws NumberFormatException.
     */
    public static List<School> sortSchool(List<School> schools) {
        Collections.sort(schools, new Comparator<School>() {
            @Override
            public int compare(School school1, School school2) {
                int school1Id = Integer.valueOf(school1.getId());
                int school2Id = Integer.valueOf(school2.getId());
                if (school1Id < school2Id) {
                    return 1;
                }
                if (school1Id == school2Id) {
                    return 0;
                }
                return -1;
            }
        });
        return schools;
    }


    @Override
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * set school's belonged areaId
     */

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * get school's belonged areaId
     *
     * @return String
     */
    public String getAreaId() {
        return areaId;
    }

    /**
     * Stores the number as its decimal string, so 5 and "5" give the same areaId.
     */
    public void setAreaId(int areaId) {
        this.setAreaId(Integer.toString(areaId));
    }


    /**
     * get school's name
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Area getArea() {
        return area;
    }

    /**
     * area must not be null. Its id is copied into areaId so that the stored column matches the
     * object.
     */
    public void setArea(Area area) {
        this.area = area;
        this.setAreaId(Integer.toString(area.getId()));
    }


    /**
     * The codes are 0, 1, 3 and 4; no type uses 2. The BiMap gives lookup in both directions.
     */
    public enum SchoolType {
        PRIVATE_SCHOOL, PRIMARY_SCHOOL,
        MIDDLE_SCHOOL,
        HIGH_SCHOOL;
        private static BiMap<SchoolType, Integer> typeToInt = HashBiMap.create();

        static {
            typeToInt.put(PRIVATE_SCHOOL, 0);
            typeToInt.put(PRIMARY_SCHOOL, 1);
            typeToInt.put(MIDDLE_SCHOOL, 3);
            typeToInt.put(HIGH_SCHOOL, 4);
        }

        /**
         * Returns null for a code with no type, such as 2.
         */
        public static SchoolType typeCodeToEnum(int typeCode) {
            return typeToInt.inverse().get(typeCode);
        }

        public int toInt() {
            return typeToInt.get(this);
        }
    }

    @Override
    public int compareTo(School school) {
        // Both schools need a non-null abbreviation. The comparison is plain String order, which
        // is case-sensitive.
        return this.getJianpin().compareTo(school.getJianpin());
    }


    public String getJianpin() {
        return jianpin;
    }

    public void setJianpin(String jianpin) {
        this.jianpin = jianpin;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getGrossSchoolName() {
        return grossSchoolName;
    }

    public void setGrossSchoolName(String grossSchoolName) {
        this.grossSchoolName = grossSchoolName;
    }

    public String getHonorCardDisplaySchoolName() {
        // Prefers the gross name when it is non-empty, and otherwise uses the plain name.
        return StringUtils.isNotEmpty(grossSchoolName) ? grossSchoolName : name;
    }

    /**
     * The type code the school search sends: a private school when the public flag is false,
     * otherwise the public school of the chosen level.
     */
    public static int getTypeCode(boolean isPublicSchool,
                                  com.alvivel.axt.activity.teacher.clazz.create.CreateClazzActivity.SchoolLevel schoolLevel) {
        // For example, a public middle school gives 3, any non-public school gives 0 whatever its
        // level, and a public school of any other level gives 4.
        if (!isPublicSchool) {
            return SchoolType.PRIVATE_SCHOOL.toInt();
        }
        switch (schoolLevel) {
            case PRIMARY_SCHOOL:
                return SchoolType.PRIMARY_SCHOOL.toInt();
            case MIDDLE_SCHOOL:
                return SchoolType.MIDDLE_SCHOOL.toInt();
            default:
                return SchoolType.HIGH_SCHOOL.toInt();
        }
    }
}
