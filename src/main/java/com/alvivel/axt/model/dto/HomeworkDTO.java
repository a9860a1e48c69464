/*
 * Holds the JSON payload routed at the path homeworks. It carries courses, homework units,
 * homeworks, homework results and own results, per-unit results, ranked and plain student lists,
 * and favourite resources. After Gson fills the fields, afterDeserialize turns each homework
 * result's list of unit-result ids into the matching objects from homework_unit_results. It then
 * hands off to the base class.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.alvivel.axt.ext.lib.route.Routeable;
import com.alvivel.axt.lib.util.DeserializeUtil;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.HomeworkPackageGroupResult;
import com.alvivel.axt.model.Student;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@RouteInfo(path = "homeworks")
public class HomeworkDTO extends BaseJsonDTO implements Routeable<String> {
    private List<Course> courses;

    /**
     * Read from homework_units in the JSON; each CourseUnit exposes the homework package groups
     * that ParentOfPackageGroup classifies.
     */
    @SerializedName("homework_units")
    private List<CourseUnit> courseUnits;

    private List<HomeWork> homeworks;

    @SerializedName("homework_results")
    private List<HomeWorkResult> homeworkResults;

    @SerializedName("my_homework_results")
    private List<HomeWorkResult> myHomeWorkResults;

    /**
     * Pool of unit results that afterDeserialize searches when linking them to homework results.
     */
    @SerializedName("homework_unit_results")
    private List<HomeworkPackageGroupResult> homeworkPackageGroupResults;

    @SerializedName("ranked_students")
    private List<Student> rankedStudents;

    private List<Student> students;

    @SerializedName("fav_resources")
    private List<FavResource> favResources;

    public List<FavResource> getFavResources() {
        return favResources;
    }

    public void setFavResources(List<FavResource> favResources) {
        this.favResources = favResources;
    }

    public List<HomeWork> getHomeworks() {
        return homeworks;
    }

    public void setHomeworks(List<HomeWork> homeworks) {
        this.homeworks = homeworks;
    }


    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public List<CourseUnit> getCourseUnits() {
        return courseUnits;
    }

    public void setCourseUnits(List<CourseUnit> courseUnits) {
        this.courseUnits = courseUnits;
    }

    public List<HomeWorkResult> getHomeworkResults() {
        return homeworkResults;
    }

    public void setHomeworkResults(List<HomeWorkResult> homeworkResults) {
        this.homeworkResults = homeworkResults;
    }

    public List<HomeworkPackageGroupResult> getHomeworkPackageGroupResults() {
        return homeworkPackageGroupResults;
    }

    public void setHomeworkPackageGroupResults(List<HomeworkPackageGroupResult> homeworkPackageGroupResults) {
        this.homeworkPackageGroupResults = homeworkPackageGroupResults;
    }

    public List<Student> getRankedStudents() {
        return rankedStudents;
    }

    public void setRankedStudents(List<Student> rankedStudents) {
        this.rankedStudents = rankedStudents;
    }

    /**
     * Returns the same list as getHomeworkResults under a second name.
     */
    public List<HomeWorkResult> getHomeWorkResults() {
        return this.homeworkResults;
    }

    /**
     * Returns the list read from my_homework_results; setMyHomeWorkResult replaces it.
     */
    public List<HomeWorkResult> getMyHomeWorkResult() {
        return this.myHomeWorkResults;
    }

    public void setMyHomeWorkResult(List<HomeWorkResult> result) {
        this.myHomeWorkResults = result;
    }

    public List<Student> getStudents() {
        return students;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    /**
     * The response as a whole has no id, so this returns null.
     */
    @Override
    public String getId() {
        return null;
    }

    /**
     * Leaves the results alone when homeworkResults is null or empty. Each result's unit-result
     * list is overwritten with the linked objects, so this step depends on Gson having filled both
     * lists first. Unlike ClazzStatusDTO, it returns whatever the base class afterDeserialize
     * returns.
     */
    @Override
    public Object afterDeserialize() {
        if (CollectionUtils.isNotEmpty(homeworkResults)) {
            for (HomeWorkResult homeworkResult : homeworkResults) {
                List<HomeworkPackageGroupResult> packageGroupResults = DeserializeUtil.getLinkedForHost(homeworkPackageGroupResults, homeworkResult.getHomeworkPackageGroupResultIds());
                homeworkResult.setHomeworkPackageGroupResults(packageGroupResults);
            }
        }
        return super.afterDeserialize();
    }
}
