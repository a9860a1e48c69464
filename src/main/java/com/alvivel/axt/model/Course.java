/*
 * Models one course, stored in the AXTCourse table by ORMLite and read from JSON by Gson, and
 * exposed through ICourse as its id and name. Id-list fields carry @ExtractFrom annotations whose
 * toProperty names the non-persisted field holding the resolved records, such as courseUnits or
 * evaluationDimensions. Equality is by id alone, as is the lookup in isCourseInCourseList, and a
 * course with an empty id reports itself as local. The unit types decide containNormal and
 * containOral, and the two sort helpers hand the unit and group lists to AxtCourseLayerUtils.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.model.util.AxtCourseLayerUtils;
import com.alvivel.axt.teacher.model.ICourse;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@DatabaseTable(tableName = "AXTCourse")
@HostRootKey(rootKey = "course", collectionRootKey = "courses")
public class Course extends BasePackageGroupModel implements Serializable, ICourse {

    /**
     * Fixed version for Java serialization; changing it makes earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    public static final String FIELD_NAME = "name";
    public static final String FIELD_CATEGORY_ID = "category_id";
    public static final String FIELD_ICON_URL = "icon_url";
    public static final String FIELD_EVALUATION_DIMENSION_IDS = "evaluation_dimension_ids";
    public static final String FIELD_CAN_IMAPORT_SCHEDULE = "can_import_schedule";

    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    /**
     * Public and filled directly by Gson from the category key; setCategory keeps categoryId in
     * step, but direct writes to this field do not.
     */
    @SerializedName("category")
    public Category category;

    @SerializedName("categoryName")
    private String categoryName;

    /**
     * toProperty names the category field; setCategory overwrites this id with the category's own
     * id.
     */
    @ExtractFrom(classType = Category.class, fromKey = "categories", toProperty = "category")
    @PropertyNameInRootDto(isModelAttribute = false, name = "categories")
    @SerializedName(FIELD_CATEGORY_ID)
    @DatabaseField(columnName = FIELD_CATEGORY_ID, dataType = DataType.STRING)
    private String categoryId;

    @SerializedName(FIELD_ICON_URL)
    @DatabaseField(columnName = FIELD_ICON_URL, dataType = DataType.STRING)
    private String iconUrl;

    /**
     * JSON only, not stored; toProperty names courseUnits, which sortUnitsByPosition reorders.
     */
    @ExtractFrom(classType = CourseUnit.class, toProperty = "courseUnits", fromKey = "homework_units")
    @SerializedName("course_unit_ids")
    private List<String> courseUnitIds;

    /**
     * Gson accepts either unit_group_ids or unitGroupIds; not stored.
     */
    @ExtractFrom(classType = HomeworkUnitGroupModel.class, toProperty = "homeworkUnitGroups", fromKey = "homework_unit_groups")
    @SerializedName(value = "unit_group_ids", alternate = "unitGroupIds")
    private List<String> unitGroupIds;

    private List<CourseUnit> courseUnits;

    /**
     * Read by containNormal and containOral; a list CollectionUtil reports empty makes both return
     * false.
     */
    @SerializedName(value = "unit_types", alternate = "unitTypes")
    private List<String> unitTypes;

    /**
     * No setter or annotation, so Gson fills it under the key coverUrl; getIconUrl falls back to
     * it.
     */
    private String coverUrl;

    private List<HomeworkUnitGroupModel> homeworkUnitGroups;

    private boolean isSynced;

    /**
     * A list held in one column, written and read through the AnyJsonType persister class.
     */
    @ExtractFrom(classType = EvaluationDimension.class, toProperty = "evaluationDimensions", fromKey = "evaluation_dimensions")
    @SerializedName(FIELD_EVALUATION_DIMENSION_IDS)
    @DatabaseField(columnName = FIELD_EVALUATION_DIMENSION_IDS, persisterClass = AnyJsonType.class)
    private List<String> evaluationDimensionIds;

    private List<EvaluationDimension> evaluationDimensions;

    public List<EvaluationDimension> getEvaluationDimensions() {
        return evaluationDimensions;
    }

    public List<String> getEvaluationDimensionIds() {
        return evaluationDimensionIds;
    }

    public void setEvaluationDimensionIds(List<String> evaluationDimensionIds) {
        this.evaluationDimensionIds = evaluationDimensionIds;
    }

    public void setEvaluationDimensions(List<EvaluationDimension> evaluationDimensions) {
        this.evaluationDimensions = evaluationDimensions;
    }


    /**
     * Example: unitTypes ["normal", "daily_oral"] gives true here and in containOral.
     */
    public boolean containNormal() {
        if (CollectionUtil.isEmpty(unitTypes)) {
            return false;
        }

        return unitTypes.contains("normal");
    }

    public boolean containOral() {
        if (CollectionUtil.isEmpty(unitTypes)) {
            return false;
        }

        // Either of the two oral type names is enough.
        return unitTypes.contains("simulation_oral") || unitTypes.contains("daily_oral");
    }

    /**
     * Matches by id with StringUtils.equals, so two null ids count as equal. A null target or an
     * empty list gives false, and the loop stops at the first match.
     */
    public static boolean isCourseInCourseList(Course targetCourse, List<Course> courseList) {
        boolean isCourseInCourseList = false;

        if (targetCourse != null && CollectionUtil.isNotEmpty(courseList)) {
            for (Course course : courseList) {
                if (StringUtils.equals(targetCourse.getId(), course.getId())) {
                    isCourseInCourseList = true;
                    break;
                }
            }
        }

        return isCourseInCourseList;
    }

    /**
     * Returns an empty array when CollectionUtil finds the list empty; otherwise it returns one
     * name per course in list order, null names included.
     */
    public static String[] getCourseNames(List<Course> courseList) {
        String[] courseNames = {};
        if (CollectionUtil.isNotEmpty(courseList)) {
            courseNames = new String[courseList.size()];
            for (int i = 0; i < courseList.size(); i++) {
                courseNames[i] = courseList.get(i).getName();
            }
        }

        return courseNames;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * A null argument is ignored, leaving both category and categoryId as they were.
     */
    public void setCategory(Category category) {
        if (category != null) {
            this.category = category;
            setCategoryId(category.getId());
        }
    }

    public String getIconUrl() {
        // Falls back to coverUrl when iconUrl is null, empty or only whitespace; coverUrl may
        // itself be null.
        return StringUtils.isNotBlank(iconUrl) ? iconUrl : coverUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Returns the argument it stored, not the previous value.
     */
    public String setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean localCourse() {
        // True when Validator.isEmpty finds the id empty, so a course without a server id counts
        // as local.
        return Validator.isEmpty(getId());
    }

    public List<CourseUnit> getCourseUnits() {
        return courseUnits;
    }

    public void setCourseUnits(List<CourseUnit> units) {
        this.courseUnits = units;
    }

    public List<String> getCourseUnitIds() {
        return courseUnitIds;
    }

    public void setCourseUnitIds(List<String> courseUnitIds) {
        this.courseUnitIds = courseUnitIds;
    }

    public List<String> getUnitGroupIds() {
        return unitGroupIds;
    }

    public void setUnitGroupIds(List<String> unitGroupIds) {
        this.unitGroupIds = unitGroupIds;
    }

    public List<HomeworkUnitGroupModel> getHomeworkUnitGroups() {
        return homeworkUnitGroups;
    }

    public void setHomeworkUnitGroups(List<HomeworkUnitGroupModel> homeworkUnitGroups) {
        this.homeworkUnitGroups = homeworkUnitGroups;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public void sortUnitGroupByPosition() {
        // Hands the list from the getter to AxtCourseLayerUtils, where the position ordering is
        // defined.
        AxtCourseLayerUtils.<HomeworkUnitGroupModel>sortCourseSubItemsByPosition(getHomeworkUnitGroups());
    }

    public void sortUnitsByPosition() {
        AxtCourseLayerUtils.<CourseUnit>sortCourseSubItemsByPosition(getCourseUnits());
    }

    @Override
    public boolean equals(Object object) {
        if (object != null) {
            Course course = (Course) object;
            // Only ids are compared, through StringUtils.equals, so two courses with null ids are
            // equal.
            return StringUtils.equals(this.id, course.getId());
        }
        return false;
    }

    @Override
    public String getCourseId() {
        // ICourse view of this course's id; getCourseName below is the same for name.
        return id;
    }

    @Override
    public String getCourseName() {
        return name;
    }

}
