/*
 * Stores two lists of AppConfiguration, one for the student and one for the class, as JSON strings
 * in AxtConfiguration. Feature switches are answered by whether a configuration with a given name
 * is present. Every getter and flag re-reads and re-parses the stored JSON, so the next call sees
 * a put. The version flags look only at student configurations whose names begin with the refactor
 * prefix.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AXT;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.model.AppConfiguration;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AxtConfigUtil {

    /**
     * Replaces the whole stored student list; nothing is merged.
     */
    public static void putStudentConfiguration(List<AppConfiguration> studentConfiguration) {
        AxtConfiguration.put("APP_CONFIGURATION_KEY", AXT.getGson().toJson(studentConfiguration));
    }

    public static List<AppConfiguration> getStudentConfiguration() {
        // An absent key reads as the empty-string default, which leads to a new empty list instead
        // of a parse.
        String appConfigurationJson = AxtConfiguration.get("APP_CONFIGURATION_KEY", "");
        if (!TextUtils.isEmpty(appConfigurationJson)) {
            TypeToken<List<AppConfiguration>> typeToken = new TypeToken<List<AppConfiguration>>() {
            };
            return AXT.getGson().fromJson(appConfigurationJson, typeToken.getType());
        } else {
            return new ArrayList<AppConfiguration>();
        }
    }

    /**
     * Writes only under the class key, separately from the student list.
     */
    public static void putClazzConfiguration(List<AppConfiguration> studentConfiguration) {
        AxtConfiguration.put("CLAZZ_CONFIGURATION_KEY", AXT.getGson().toJson(studentConfiguration));
    }

    public static List<AppConfiguration> getClazzConfiguration() {
        String appConfigurationJson = AxtConfiguration.get("CLAZZ_CONFIGURATION_KEY", "");
        if (!TextUtils.isEmpty(appConfigurationJson)) {
            TypeToken<List<AppConfiguration>> typeToken = new TypeToken<List<AppConfiguration>>() {};
            return AXT.getGson().fromJson(appConfigurationJson, typeToken.getType());
        } else {
            return new ArrayList<AppConfiguration>();
        }
    }

    /**
     * 根据 name 在列表里找 config，没找到就返回 null
     *
     * @param name
     * @param configurations
     * @return
     */
    public static AppConfiguration getConfigFromListByName(String name, List<AppConfiguration> configurations) {
        // A null or empty list, or a null or empty name, returns null at once. Otherwise the first
        // configuration whose name is exactly equal wins.
        if (!CollectionUtil.isEmpty(configurations) && name != null && name.length() > 0) {
            for (AppConfiguration configuration : configurations) {
                if (name.equals(configuration.getName())) {
                    return configuration;
                }
            }
        }

        return null;

    }

    /**
     * Inverted sense: the custom task shows unless a class configuration named CUSTOM_TASK_OFF
     * exists.
     */
    public static boolean showClazzCustomTask() {
        return getConfigFromListByName("CUSTOM_TASK_OFF", getClazzConfiguration()) == null;
    }

    /**
     * Opt-in: the entrance shows only when the named class configuration exists, and the same
     * holds for the study plan below.
     */
    public static boolean showClazzOcrTask() {
        return getConfigFromListByName("OCR_TASK_ENTRANCE", getClazzConfiguration()) != null;
    }

    public static boolean showClazzStudyPlan() {
        return getConfigFromListByName("TEACH_PLAN_ENTRANCE", getClazzConfiguration()) != null;
    }

    public static void clearGlobalConfig(Context context) {
        AxtConfiguration.clearGlobalConfig(context);
    }

    /**
     * Collects, in stored order, the student configuration names that start with
     * TEACHER_RUBY_REFACTOR_.
     */
    public static List<String> getRefactorConfigNames() {
        List<String> refactorConfigNames = new ArrayList<>();
        for (AppConfiguration appConfiguration : getStudentConfiguration()) {
            if (appConfiguration.getName().startsWith("TEACHER_RUBY_REFACTOR_")) {
                refactorConfigNames.add(appConfiguration.getName());
            }
        }
        return refactorConfigNames;
    }

    public static boolean hasV1() {
        return hasVersion("V1");
    }

    public static boolean hasV2() {
        return hasVersion("V2");
    }

    public static boolean hasV3() {
        return hasVersion("V3");
    }

    public static boolean hasV4() {
        return hasVersion("V4");
    }

    public static boolean hasV5() {
        return hasVersion("V5");
    }

    /**
     * Checks the student list only and needs an exact name match.
     */
    public static boolean hasStageAssessment() {
        for (AppConfiguration appConfiguration : getStudentConfiguration()) {
            if ("STAGE_ASSESSMENT_CONFIG".equals(appConfiguration.getName())){
                return true;
            }
        }

        return false;
    }

    /**
     * Matches by substring, so a name such as TEACHER_RUBY_REFACTOR_V2 makes hasV2 true.
     */
    private static boolean hasVersion(String version) {
        List<String> configNames = getRefactorConfigNames();
        if (CollectionUtil.isEmpty(configNames)) {
            return false;
        }

        return configNames.stream().anyMatch(configName -> configName.contains(version));
    }
}
