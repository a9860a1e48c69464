/*
 * Links a flat homework-package response into a tree once Gson has filled the fields.
 * afterDeserialize walks each package and fills in its exercises from the shared exercise list,
 * using the package's exercise ids. It attaches each exercise's result, then attaches the
 * package's own result. The four lists come from the JSON keys in the annotations. Only the
 * objects in the packages list and their exercises are changed; the other lists serve as lookup
 * sources.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.util.DeserializeUtil;
import com.alvivel.axt.model.HomeworkExercise;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeworkPackagesDTO extends BaseHomeworkDTO {

  @SerializedName("packages") private List<HomeworkPackage> homeworkPackages;

  @SerializedName(value = "exercises")
  private List<HomeworkExercise> homeworkExercises;

  @SerializedName(value = "homework_package_results")
  private List<HomeworkPackageResult> homeworkPackageResults;

  @SerializedName(value = "homework_exercise_results")
  private List<HomeworkExerciseResult> homeworkExerciseResults;

  @Override
  public Object afterDeserialize() {
    if (CollectionUtil.isNotEmpty(homeworkPackages)) {
      for (HomeworkPackage homeworkPackage : homeworkPackages) {
        /** 设置 Exercises */
        List<HomeworkExercise> homeworkExercises =
            DeserializeUtil.getLinkedForHost(
                this.homeworkExercises, homeworkPackage.getHomeworkExerciseIds());
        // The local list shadows the field, so the field is passed as this.homeworkExercises to
        // getLinkedForHost; a null or empty result skips the per-exercise result lookup.
        if (CollectionUtil.isNotEmpty(homeworkExercises)) {
          for (HomeworkExercise homeworkExercise : homeworkExercises) {
            // 设置 homeworkExerciseResult
            homeworkExercise.setHomeworkExerciseResult(
                getHomeworkExerciseResultForExercise(homeworkExerciseResults, homeworkExercise));
          }
        }
        // Assigned even when the lookup returned null or an empty list, so the package always
        // carries exactly what the lookup gave.
        homeworkPackage.setHomeworkExercises(homeworkExercises);

        // 设置 HomeworkPackageResult
        homeworkPackage.setHomeworkPackageResult(
            getHomeworkPackageResultByHomeworkPackage(homeworkPackageResults, homeworkPackage));
      }
    }
    return this;
  }

  public List<HomeworkPackage> getHomeworkPackages() {
    return homeworkPackages;
  }

  public void setHomeworkPackages(List<HomeworkPackage> homeworkPackages) {
    this.homeworkPackages = homeworkPackages;
  }

  public List<HomeworkExercise> getHomeworkExercises() {
    return homeworkExercises;
  }

  public void setHomeworkExercises(List<HomeworkExercise> homeworkExercises) {
    this.homeworkExercises = homeworkExercises;
  }

  public List<HomeworkPackageResult> getHomeworkPackageResults() {
    return homeworkPackageResults;
  }

  public void setHomeworkPackageResults(List<HomeworkPackageResult> homeworkPackageResults) {
    this.homeworkPackageResults = homeworkPackageResults;
  }

  public List<HomeworkExerciseResult> getHomeworkExerciseResults() {
    return homeworkExerciseResults;
  }

  public void setHomeworkExerciseResults(List<HomeworkExerciseResult> homeworkExerciseResults) {
    this.homeworkExerciseResults = homeworkExerciseResults;
  }
}
