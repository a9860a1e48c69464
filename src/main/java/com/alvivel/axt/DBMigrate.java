/*
 * Upgrades a local database schema one version at a time, from a version the caller supplies up to
 * the newest version. The static dbMigrate array holds one group of SQL strings per version step,
 * and its length fixes the target returned by getDBVersion. migrate walks the groups between the
 * caller's old version and that target. For each group, setDbMigrate sends every statement to a
 * caller-supplied SQLiteMigrator and then asks it to record the version the group reaches. Apart
 * from that array, the class keeps no state: the database and the stored version sit behind the
 * migrator.
 */
package com.alvivel.axt;

import java.sql.SQLException;

/**
 * Version numbers here are array positions: the group at index k moves a database from version k +
 * 1 to k + 2. A new schema change therefore goes into a new group appended at the end, which also
 * raises getDBVersion by one. Editing, reordering or removing an existing group changes what a
 * given version means, and databases already past that version never run the changed group. Groups
 * also lean on earlier ones; for example, one group adds share_resource to AXTIMMessage, which
 * only exists because the group before it created that table.
 */
public class DBMigrate {
    /**
     * BASE_VERSION is the version a database has before any group has run, so group index 0
     * upgrades 1 to 2. getDBVersion and versionAfter both add it in, so changing it shifts the
     * target version and every recorded version by the same amount. The caller's stored versions
     * would then no longer line up with the groups.
     */
    private static final int BASE_VERSION = 1;
    // Each group holds the statements for one version step; group i - 1 upgrades version i to i + 1
    private static String[][] dbMigrate = {
            {
                    "DELETE FROM AXTClazzWork WHERE status=1"
            },
            {
                    "ALTER TABLE AXTSocialActivityMessage ADD clazz_id VARCHAR"
            },
            {
                    "ALTER TABLE AXTComment ADD state VARCHAR",
                    "ALTER TABLE AXTComment ADD channel VARCHAR",
                    "update AXTComment set comment_type = 'ClazzWorkScore' where comment_type = 'AXTWorkScore'"
            },
            {
                    "ALTER TABLE AXTClazz ADD type INTEGER",
                    "ALTER TABLE AXTClazz ADD grade INTEGER"
            },
            {
                    "ALTER TABLE AXTHomeWork ADD students_count INTEGER",
                    "ALTER TABLE AXTHomeWork ADD finished_students_count INTEGER",
                    "ALTER TABLE AXTHomeWork ADD started_students_count INTEGER",
                    "ALTER TABLE AXTHomeWork ADD homework_unit_ids VARCHAR"
            },
            {
                    "ALTER TABLE AXTHomeWorkResult ADD rank INTEGER",
                    "ALTER TABLE AXTHomeWorkResult ADD last_remind_at VARCHAR",
                    "ALTER TABLE AXTHomeWorkResult ADD avg_score INTEGER",
                    "ALTER TABLE AXTHomeWorkResult ADD finish_rate_better_than_students_count INTEGER",
                    "ALTER TABLE AXTHomeWorkResult ADD finish_rate INTEGER",
                    "ALTER TABLE AXTHomeWorkResult ADD homework_unit_result_ids VARCHAR",
                    "ALTER TABLE AXTHomeWorkResult ADD is_like INTEGER",
                    "ALTER TABLE AXTHomeWorkResult ADD fans_amounts INTEGER"
            },
            {
                    "ALTER TABLE FavResource ADD resource_type VARCHAR"

            },
            {
                    "ALTER TABLE AXTCourse ADD can_import_schedule INTEGER"
            },
            {
                    "ALTER TABLE AXTStudent ADD with_create BOOLEAN",
                    "ALTER TABLE AXTStudent ADD join_date BOOLEAN",
                    "ALTER TABLE AXTStudent ADD init_password VARCHAR"
            },
            {
                    "ALTER TABLE AXTWorkScore ADD is_sent BOOLEAN",
                    "ALTER TABLE AXTWorkScore ADD has_parent_phone BOOLEAN",
                    "ALTER TABLE AXTWorkScore ADD work_type VARCHAR",
                    "ALTER TABLE AXTWorkScore ADD work_name VARCHAR",
                    "ALTER TABLE AXTWorkScore ADD take_time VARCHAR"
            },
            {
                    "ALTER TABLE AXTHomeWorkResult ADD first_finish_score INTEGER"
            },
            {
                    "ALTER TABLE AXTHomeWorkResult ADD remind_type VARCHAR",
                    "ALTER TABLE AXTHomeWorkResult ADD teacher_name VARCHAR"
            },
            {
                    //Fan
                    "DROP TABLE IF EXISTS AXTFan",
                    "CREATE TABLE IF NOT EXISTS AXTFan (id VARCHAR PRIMARY KEY, fan_type VARCHAR, icon_url VARCHAR, display_name VARCHAR, related_passport_id VARCHAR, homework_package_group_result_id VARCHAR, role_id VARCHAR)",
                    //HomeWork
                    "DROP TABLE IF EXISTS AXTHomeWork",
                    "CREATE TABLE IF NOT EXISTS AXTHomeWork (id VARCHAR PRIMARY KEY, clazz_id VARCHAR, course_id VARCHAR, created_at VARCHAR, teacher_name VARCHAR, homework_package_group_ids VARCHAR, teacher_id VARCHAR, recommended_passport_id VARCHAR, name VARCHAR, package_group_result_meta_infos VARCHAR, is_recommended BOOLEAN, started_students_count INTEGER, students_count INTEGER, finished_students_count VARCHAR, rank_meta_infos VARCHAR, need_remind BOOLEAN,is_package_results_suppressed BOOLEAN)",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkPackageGroup (id VARCHAR PRIMARY KEY, name VARCHAR, html5_on BOOLEAN, require_visa BOOLEAN, position INTEGER, expected_time INTEGER, arranged_at VARCHAR, homework_unit_id VARCHAR, package_ids VARCHAR, type INTEGER, require_visa_type VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkPackage (id VARCHAR PRIMARY KEY, package_group_id VARCHAR, name VARCHAR, type INTEGER, position INTEGER)",
                    //HomeWorkResult
                    "DROP TABLE IF EXISTS AXTHomeWorkResult",
                    "CREATE TABLE IF NOT EXISTS AXTHomeWorkResult (id VARCHAR PRIMARY KEY, homework_id VARCHAR, passport_id VARCHAR, rank INTEGER, last_remind_at VARCHAR, avg_score INTEGER, finish_rate INTEGER, first_finish_score INTEGER, remind_type VARCHAR, finish_rate_better_than_students_count INTEGER,teacher_name VARCHAR)",
                    "DROP TABLE IF EXISTS AXTHomeWorkUnitResult",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkPackageGroupResult (id VARCHAR PRIMARY KEY, homework_result_id VARCHAR, unit_id VARCHAR, finish_rate INTEGER, score INTEGER, package_group_id VARCHAR, fans_amounts INTEGER,times INTEGER)",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkPackageResult (id VARCHAR PRIMARY KEY, score INTEGER, times INTEGER, finish_rate INTEGER, percentile INTEGER, payload VARCHAR, passport_id VARCHAR, package_id VARCHAR, homework_package_group_result_id VARCHAR, is_top_result BOOLEAN, rating INTEGER, is_scored BOOLEAN)",
                    // CourseUnit
                    "ALTER TABLE AXTCourseUnit ADD display_name VARCHAR",
                    "ALTER TABLE AXTCourseUnit ADD position INTEGER",
                    "ALTER TABLE AXTStudent ADD visa_type VARCHAR",
                    "ALTER TABLE AXTStudent ADD visa_expired_date VARCHAR",
                    "ALTER TABLE AXTStudent ADD remaining_trial_times INTEGER",
                    // Comment
                    "ALTER TABLE AXTComment ADD homework_package_result_id VARCHAR",
                    // PriceInfo
                    "CREATE TABLE IF NOT EXISTS AXTPriceInfo (price INTEGER, duration INTEGER)"
            },
            {
                    "ALTER TABLE AXTClazz ADD homework_course_ids VARCHAR",
                    "ALTER TABLE AXTClazz ADD school_name VARCHAR",
                    "DROP TABLE AXTClazzRecord",
                    "CREATE TABLE IF NOT EXISTS AXTClazzRecord (id VARCHAR PRIMARY KEY, clazz_id VARCHAR, title VARCHAR, photo_resources VARCHAR DEFAULT NULL, published_teacher_id VARCHAR DEFAULT NULL, published_at VARCHAR,started_at VARCHAR, duration INTEGER, status INTEGER,published_teacher_name VARCHAR DEFAULT NULL, course_id INTEGER DEFAULT NULL, voice_resources Varchar, desc VARCHAR, lock_version INTEGER DEFAULT NULL, sort_order INTEGER DEFAULT NULL, clazz_attendences VARCHAR, compareResult VARCHAR, lock_version_result BOOLEAN);"
            },
            {
                    "UPDATE RequstTimestamp set lastUpdateTime = '0' where modelName = 'com.alvivel.axt.model.ClazzRecord'"
            },
            {
                    // Exercise
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkExercise (id VARCHAR PRIMARY KEY, template_name VARCHAR, package_id VARCHAR, position INTEGER, answer_type INTEGER, max_score INTEGER);",
                    // ExerciseResult
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkExerciseResult (id VARCHAR PRIMARY KEY, exercise_id VARCHAR, homework_package_result_id VARCHAR, answer_audio VARCHAR, answer_text VARCHAR, clazz_id VARCHAR, score INTEGER)",
                    // Package
                    "ALTER TABLE AXTHomeworkPackage ADD homework_exercise_ids VARCHAR",
                    "ALTER TABLE AXTHomeworkPackage ADD is_subjective BOOLEAN",
                    // PackageGroup
                    "ALTER TABLE AXTHomeworkPackageGroup ADD has_subjective_item BOOLEAN",
                    // PackageResult
                    "ALTER TABLE AXTHomeworkPackageResult ADD homework_exercise_result_ids VARCHAR",
                    "ALTER TABLE AXTHomeworkPackageResult ADD mark_status INTEGER"
            },
            {
                    "ALTER TABLE AXTHomeworkPackage ADD html5_on BOOLEAN",
                    "ALTER TABLE AXTHomeworkPackageGroup ADD has_html5_on_package BOOLEAN",
                    "ALTER TABLE AXTClazz ADD last_no_homework_date VARCHAR"
            },
            {
                    "ALTER TABLE AXTHomeWork ADD published_at VARCHAR"
            },
            {
                    "DROP TABLE IF EXISTS AXTUser",
                    "CREATE TABLE IF NOT EXISTS AXTUser (id VARCHAR PRIMARY KEY, mobile_phone VARCHAR, name VARCHAR, gender VARCHAR, email VARCHAR, state_finished BOOLEAN, flush_data_date VARCHAR, secure_token VARCHAR)",
                    "DROP TABLE IF EXISTS  AXTClazzRecord",
                    "CREATE TABLE IF NOT EXISTS AXTClazzRecord (id VARCHAR PRIMARY KEY, clazz_id VARCHAR, title VARCHAR, photo_resources VARCHAR, published_teacher_id VARCHAR, published_at VARCHAR, started_at VARCHAR, duration INTEGER, published_teacher_name VARCHAR, course_id VARCHAR, voice_resources VARCHAR, desc VARCHAR, sort_order INTEGER, clazz_attendence_ids VARCHAR, content VARCHAR, comment_ids VARCHAR, status VARCHAR)",
                    "DROP TABLE IF EXISTS  AXTHomeWorkUnit",
                    "ALTER TABLE AXTHomeworkPackageGroup ADD exercises_count INTEGER",
                    "ALTER TABLE AXTHomeworkPackageGroup ADD packages_count INTEGER",
                    "DROP TABLE IF EXISTS AXTNotificationMessage",
                    "CREATE TABLE IF NOT EXISTS AXTNotificationMessage (id VARCHAR PRIMARY KEY, clazz_id VARCHAR, content VARCHAR, created_at VARCHAR, sender_type VARCHAR, sender_id VARCHAR, message_type INTEGER, is_read BOOLEAN, used BOOLEAN, sender_name VARCHAR, clazz_name VARCHAR, clazz_code VARCHAR, clazz_icon VARCHAR, sender_icon VARCHAR, agreed BOOLEAN, payload VARCHAR, is_set_top VARCHAR)",
                    "DROP TABLE IF EXISTS AXTCourse",
                    "CREATE TABLE IF NOT EXISTS AXTCourse (id VARCHAR PRIMARY KEY, name VARCHAR, category_id VARCHAR, icon_url VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS AXTClazzActivity (id VARCHAR PRIMARY KEY, payload VARCHAR)",
                    "ALTER TABLE AXTHomeWork ADD package_groups_num INTEGER",
                    "ALTER TABLE AXTHomeWork ADD total_time INTEGER",
                    "ALTER TABLE AXTHomeWork ADD exercises_num INTEGER",
                    "ALTER TABLE AXTTeacher ADD icon VARCHAR",
                    "ALTER TABLE AXTTeacher ADD display_name VARCHAR",
                    "ALTER TABLE AXTTeacher ADD mobile_phone VARCHAR",
                    "ALTER TABLE AXTClazz ADD icon_url VARCHAR",
                    "ALTER TABLE AXTClazz ADD show_trademark_info BOOLEAN",
                    "ALTER TABLE AXTClazz ADD customer VARCHAR",
                    "CREATE TABLE IF NOT EXISTS AXTCommenter (id VARCHAR PRIMARY KEY, type VARCHAR, name VARCHAR, icon VARCHAR)",
                    "ALTER TABLE AXTStudent ADD parent_binded BOOLEAN",
                    "ALTER TABLE AXTStudent ADD clazz_ids VARCHAR",
                    "ALTER TABLE AXTStudent ADD parent_ids VARCHAR",
                    "DROP TABLE IF EXISTS AXTWorkScore",
                    "CREATE TABLE IF NOT EXISTS AXTWorkScore (id VARCHAR PRIMARY KEY, clazz_id VARCHAR, clazz_work_id VARCHAR, passport_id VARCHAR, score FLOAT, comments_count INTEGER, percentile INTEGER, is_sent BOOLEAN, has_parent_phone BOOLEAN, work_type VARCHAR, work_name VARCHAR, take_time VARCHAR)",
                    "DROP TABLE IF EXISTS AXTHomeworkPackageGroupResult",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkPackageGroupResult (id VARCHAR PRIMARY KEY, homework_result_id VARCHAR, unit_id VARCHAR, finish_rate INTEGER, score INTEGER, package_group_id VARCHAR, times INTEGER)",
                    "DROP TABLE IF EXISTS AXTHomeworkPackageResult",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkPackageResult (id VARCHAR PRIMARY KEY, score INTEGER, times INTEGER, finish_rate INTEGER, percentile INTEGER, payload VARCHAR, passport_id VARCHAR, package_id VARCHAR, homework_package_group_result_id VARCHAR, is_top_result BOOLEAN, rating INTEGER, homework_exercise_result_ids VARCHAR, mark_status INTEGER)",
                    "DROP TABLE IF EXISTS AXTHomeworkExerciseResult",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkExerciseResult (id VARCHAR PRIMARY KEY, exercise_id VARCHAR, homework_package_result_id VARCHAR, answer_audio VARCHAR, answer_text VARCHAR, score FLOAT,state INTEGER)",
                    "ALTER TABLE AXTClazzStatus ADD updated_at VARCHAR",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkPackageInfo (id VARCHAR PRIMARY KEY, homework_id VARCHAR, homework_package_id VARCHAR, finish_count INTEGER, avg_score FLOAT)",
                    "ALTER TABLE AXTClazzWork ADD avg_score FLOAT",
                    "ALTER TABLE AXTClazzWork ADD attend_count INTEGER",
                    "ALTER TABLE AXTClazzWork ADD sms_sent BOOLEAN",
                    "ALTER TABLE AXTClazzWork ADD parent_work_score_id VARCHAR",
                    "ALTER TABLE AXTClazzWork ADD work_type_name VARCHAR",
                    "DROP TABLE IF EXISTS AXTSocialActivityMessage",
                    "CREATE TABLE IF NOT EXISTS AXTSocialActivityMessage (id VARCHAR PRIMARY KEY, type INTEGER, is_read BOOLEAN,clazz_id VARCHAR,passport_id VARCHAR,sender_id VARCHAR,sender_type VARCHAR, comment_type INTEGER, comment_text VARCHAR,comment_voice VARCHAR,commentable_id VARCHAR,commentable_description VARCHAR,commentable_photo VARCHAR,commentable_voice VARCHAR,created_at VARCHAR,commentable_type VARCHAR,commentable_meta VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS AXTAggregateMessage (id VARCHAR PRIMARY KEY, message_type VARCHAR, meta VARCHAR, is_new_message BOOLEAN, created_at VARCHAR)",
                    "ALTER TABLE AXTParent ADD icon VARCHAR",
                    "ALTER TABLE AXTParent ADD gender VARCHAR",
                    "ALTER TABLE AXTParent ADD email VARCHAR",
                    "ALTER TABLE AXTParent ADD name VARCHAR",
                    "ALTER TABLE AXTParent ADD display_name VARCHAR",
                    "ALTER TABLE AXTParent ADD mobile_phone VARCHAR",
                    "ALTER TABLE AXTClazzStatus ADD is_enter_homework_detail BOOLEAN"
            },
            {
                    "ALTER TABLE AXTClazzRecord ADD fav_resource_ids VARCHAR",
                    "ALTER TABLE AXTClazzRecord ADD is_draft BOOLEAN",
                    "ALTER TABLE AXTHomeWorkResult ADD fav_resource_ids VARCHAR",
                    "CREATE TABLE IF NOT EXISTS AXTAccountStatus (platform VARCHAR, binded BOOLEAN)",
                    "ALTER TABLE AXTClazzStatus ADD is_heard_voice BOOLEAN",
                    "ALTER TABLE AXTClazz ADD show_reports_page BOOLEAN",
                    "CREATE TABLE IF NOT EXISTS AXTCoursewareSchedule (course_id VARCHAR,kelly_unit_id VARCHAR PRIMARY KEY,detail_name VARCHAR,content VARCHAR, position INTEGER)",
                    "ALTER TABLE AXTStudent ADD add_on_visa_ids VARCHAR",
                    "CREATE TABLE IF NOT EXISTS AXTAddOnVisa (id VARCHAR PRIMARY KEY, type VARCHAR, visa_name VARCHAR, start_time VARCHAR, end_time VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS AXTReplyUser (id VARCHAR PRIMARY KEY,type VARCHAR,name VARCHAR) ",
                    "ALTER TABLE AXTComment ADD reply_user_type VARCHAR",
                    "ALTER TABLE AXTComment ADD reply_user_id VARCHAR",
                    "ALTER TABLE AXTComment ADD updated_at VARCHAR",
                    "ALTER TABLE AXTComment ADD is_deleted BOOLEAN",
                    "ALTER TABLE AXTComment ADD commentable_id VARCHAR",
                    "ALTER TABLE AXTClazzRecord ADD show_attendence BOOLEAN",
                    "CREATE TABLE IF NOT EXISTS AXTLinkedClazzTeacher (id VARCHAR PRIMARY KEY, clazz_id VARCHAR, teacher_id VARCHAR)",
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3277, '高新区', 1249)",
                    "ALTER TABLE AXTSocialActivityMessage ADD is_deleted BOOLEAN",
                    "ALTER TABLE AXTSocialActivityMessage ADD updated_at VARCHAR"
            },
            {
                    "CREATE TABLE IF NOT EXISTS AXTExtendUnit (id VARCHAR PRIMARY KEY, name VARCHAR, sub_name VARCHAR, display_name VARCHAR, cover_url VARCHAR, position INTEGER, extend_unit_type VARCHAR, arranged_at VARCHAR, expected_time INTEGER)",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkExtendUnitResult(id VARCHAR PRIMARY KEY, homework_result_id VARCHAR, unit_id VARCHAR, score INTEGER, times INTEGER, finish_rate INTEGER, homework_template_result_ids VARCHAR, comment_ids VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkTemplateResult (id VARCHAR PRIMARY KEY, homework_id VARCHAR, passport_id VARCHAR, container_id VARCHAR, container_type VARCHAR, state INTEGER, resource_url VARCHAR, share_url VARCHAR)",
                    "ALTER TABLE AXTCourseUnit ADD unit_group_id VARCHAR",
                    "ALTER TABLE AXTHomeWork ADD homework_extend_unit_ids VARCHAR",
                    "ALTER TABLE AXTHomeWork ADD has_subjective_items BOOLEAN",
                    "ALTER TABLE AXTHomeWorkResult ADD homework_extend_unit_result_ids VARCHAR",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkArrangedAt (id VARCHAR PRIMARY KEY, course_id VARCHAR, package_group_id VARCHAR, arranged_at VARCHAR, extend_unit_id VARCHAR)",
                    "ALTER TABLE AXTHomeworkPackageGroup ADD accessible_visas VARCHAR",
                    "ALTER TABLE AXTHomeworkPackageGroup ADD accessible_add_on_visas VARCHAR",
                    "ALTER TABLE AXTHomeworkPackageGroup ADD visa_icon_type VARCHAR",
                    "CREATE TABLE IF NOT EXISTS AXTAccessibleVisaInfo (id VARCHAR PRIMARY KEY, course_id VARCHAR, package_group_id VARCHAR, extend_unit_id VARCHAR, accessible_visas VARCHAR, accessible_add_on_visas VARCHAR, visa_icon_type VARCHAR)"
            },
            {
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3278, '汽车厂', 582)",
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3279, '净月经济开发区', 582)",
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3280, '高新区', 41)"
            },
            {
                    "CREATE TABLE IF NOT EXISTS AXTIMGroup (id VARCHAR PRIMARY KEY, clazz_id VARCHAR, lean_cloud_gid VARCHAR, state VARCHAR, icon VARCHAR, is_clazz_outdated BOOLEAN,name VARCHAR, created_at VARCHAR, im_member_ids VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS AXTIMMember (id VARCHAR PRIMARY KEY, display_name VARCHAR, lean_cloud_uid VARCHAR, role_type VARCHAR, role_id VARCHAR, icon VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS AXTIMConversation (id VARCHAR PRIMARY KEY, last_message_id VARCHAR, last_message_time INTEGER, unread_count INTEGER, mentioned BOOLEAN, draft VARCHAR, sorted_timestamp INTEGER, icon_url VARCHAR, muted BOOLEAN, receive_time INTEGER)",
                    "CREATE TABLE IF NOT EXISTS AXTIMMessage (id VARCHAR PRIMARY KEY, conversation_id VARCHAR, text VARCHAR, type INTEGER, timestamp INTEGER, status INTEGER, s3_resource VARCHAR)",
                    "ALTER TABLE AXTTeacher ADD lean_cloud_uid VARCHAR",
                    "ALTER TABLE AXTParent ADD lean_cloud_uid VARCHAR",
                    "CREATE TABLE IF NOT EXISTS AXTIMVoiceReadStatus (id VARCHAR PRIMARY KEY, read_state BOOLEAN)",
                    "CREATE TABLE IF NOT EXISTS AXTOperationMessage (id VARCHAR PRIMARY KEY, title_color VARCHAR, title VARCHAR, content_color VARCHAR, content VARCHAR, button_text VARCHAR, button_text_color VARCHAR, bg_color VARCHAR, type VARCHAR, shared_url VARCHAR, image VARCHAR, is_inapp_share BOOLEAN, start_time VARCHAR, end_time VARCHAR, priority INTEGER, popup_times INTEGER, last_popup_time INTEGER, local_pupup_count INTEGER)"
            },
            {
                    "ALTER TABLE AXTIMMessage ADD share_resource VARCHAR",
                    "ALTER TABLE AXTIMGroup ADD master_uid VARCHAR",
                    "ALTER TABLE AXTIMMember ADD passport_id VARCHAR",
                    "ALTER TABLE AXTOperationMessage ADD cover_url VARCHAR"
            },
            {
                    "ALTER TABLE AXTOperationMessage ADD has_joined BOOLEAN"
            },
            {
                    "ALTER TABLE AXTIMMember ADD mobile_phone VARCHAR",
                    "CREATE TABLE IF NOT EXISTS AXTIMTypeConversation (message_type VARCHAR , is_unread BOOLEAN,id VARCHAR PRIMARY KEY, last_message_id VARCHAR, last_message_time INTEGER, unread_count INTEGER, mentioned BOOLEAN,draft VARCHAR, sorted_timestamp INTEGER, icon_url VARCHAR, muted BOOLEAN, receive_time INTEGER)"
            },
            {
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3282, '市直', 1194)"
            },
            {
                    "ALTER TABLE AXTStudent ADD mobile_phone VARCHAR",
                    "ALTER TABLE AXTClazzRecord ADD evaluations VARCHAR",
                    "ALTER TABLE AXTStudent ADD masked_mobile_phone VARCHAR",
                    "CREATE TABLE IF NOT EXISTS AXTParentControl (passport_id VARCHAR PRIMARY KEY, control_right VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS AXTFloatTeacher (id VARCHAR PRIMARY KEY, full_name VARCHAR, avatar VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS AXTVideoLesson (id VARCHAR PRIMARY KEY, passport VARCHAR, english_name VARCHAR, awj_teacher_full_name VARCHAR, awj_teacher_avatar VARCHAR, awj_course_name VARCHAR, awj_course_unit_name VARCHAR,teaching_duration INTEGER,student_feedback_status INTEGER, start_time VARCHAR, is_history BOOLEAN,awj_feedback_id VARCHAR, awj_lesson_type INTEGER)",
                    "ALTER TABLE AXTClazzRecord ADD evaluation_statistics VARCHAR",
                    "CREATE TABLE IF NOT EXISTS AXTStudentEvaluation (id VARCHAR PRIMARY KEY,passport_id VARCHAR,clazzroom_record_id VARCHAR,course_id VARCHAR,evaluation_dimension_id VARCHAR,score INTEGER,content VARCHAR,position INTEGER)",
                    "CREATE TABLE IF NOT EXISTS AXTAwjFeedback (id VARCHAR PRIMARY KEY, score INTEGER, state VARCHAR, remark_text VARCHAR, awj_feedback_tag_ids VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS AXTAwjFeedbackTag (id VARCHAR PRIMARY KEY, state VARCHAR, tag_type VARCHAR, score VARCHAR, description_cn VARCHAR)",
                    "ALTER TABLE AXTCourse ADD evaluation_dimension_ids VARCHAR"
            },
            {
                    "ALTER TABLE AXTCategory ADD is_extra BOOLEAN",
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3283, '柯桥区', 981)",
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3284, '虎门镇', 2068)",
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3285, '东城区', 2068)",
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3286, '万江区', 2068)",
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3287, '松山湖', 2068)",
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3288, '南城区', 2068)",
                    "INSERT INTO AXTArea (id, name, parent_id) VALUES (3289, '茶山镇', 2068)",
                    "ALTER TABLE AXTStudent ADD english_name VARCHAR"
            },
            {
                    "ALTER TABLE AXTVideoLesson ADD teacher_report VARCHAR",
                    "ALTER TABLE AXTVideoLesson ADD report_url VARCHAR"
            },
            {
                    "ALTER TABLE AXTClazz ADD self_learning_course_ids VARCHAR"
            },
            {
                    "ALTER TABLE AXTOperationMessage ADD payload VARCHAR",
                    "ALTER TABLE AXTOperationMessage ADD destination VARCHAR"
            },
            {
                    "ALTER TABLE AXTStudent ADD uuid VARCHAR",
                    "ALTER TABLE AXTHomeWork ADD homework_type VARCHAR",
                    "CREATE TABLE IF NOT EXISTS Organization (id VARCHAR PRIMARY KEY, name VARCHAR, hd_logo VARCHAR, school_mobile_phone VARCHAR, school_startup_page_link VARCHAR, description VARCHAR, school_startup_page_logo_url VARCHAR)",
                    "ALTER TABLE AXTHomeworkPackageResult ADD all_unfinished BOOLEAN"
            },
            {
                    "DROP TABLE IF EXISTS AXTHomeworkPackageResult",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkPackageResult (id VARCHAR PRIMARY KEY, score INTEGER, times INTEGER, finish_rate INTEGER, percentile INTEGER, payload VARCHAR, passport_id VARCHAR, package_id VARCHAR, homework_package_group_result_id VARCHAR, is_top_result BOOLEAN, rating INTEGER, homework_exercise_result_ids VARCHAR, mark_status INTEGER, all_unfinished BOOLEAN)"
            },
            {
                    "ALTER TABLE AXTUser ADD uuid VARCHAR",
                    "DROP TABLE IF EXISTS AXTHomeworkPackageResult",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkPackageResult (id VARCHAR PRIMARY KEY, score FLOAT, times INTEGER, finish_rate INTEGER, percentile INTEGER, payload VARCHAR, passport_id VARCHAR, package_id VARCHAR, homework_package_group_result_id VARCHAR, is_top_result BOOLEAN, rating INTEGER, homework_exercise_result_ids VARCHAR, mark_status INTEGER, all_unfinished BOOLEAN)"
            },
            {
                    "ALTER TABLE AXTHomeWork ADD hidden_exercises_count INTEGER",
                    "ALTER TABLE AXTHomeworkPackage ADD hidden_exercises_count INTEGER",
                    "ALTER TABLE AXTHomeworkPackage ADD homework_exercises_count INTEGER"
            },
            {
                    "CREATE TABLE IF NOT EXISTS AOCPeriodicReport (id VARCHAR PRIMARY KEY, student_id VARCHAR, student_name VARCHAR, english_name VARCHAR,avatar_url VARCHAR, report_url VARCHAR, binding_date VARCHAR, class_begin_date VARCHAR, is_read BOOLEAN)"
            },
            {
                    "ALTER TABLE AXTCategory ADD category_type_id VARCHAR"
            },
            {
                    "CREATE TABLE IF NOT EXISTS VisaExpiredClazz (id VARCHAR PRIMARY KEY, clazz_name VARCHAR, create_date VARCHAR, has_read BOOLEAN)",
                    "ALTER TABLE AXTCourseUnit ADD is_hidden BOOLEAN",
                    "ALTER TABLE AXTHomeworkExercise ADD is_hidden BOOLEAN"
            },
            {
                    "CREATE TABLE IF NOT EXISTS SuperviseStudyState (lesson_id VARCHAR, student_id VARCHAR, is_supervised BOOLEAN)"
            },
            {
                    "CREATE TABLE IF NOT EXISTS SchoolV2 (id VARCHAR PRIMARY KEY, name VARCHAR, type INTEGER, schoolLevel VARCHAR, customerLogo VARCHAR, grossSchoolName VARCHAR, areaId INTEGER, parentId VARCHAR)"
            },
            {
                    "DROP TABLE IF EXISTS AXTHomeworkArrangedAt",
                    "CREATE TABLE IF NOT EXISTS AXTHomeworkArrangedAt (id VARCHAR PRIMARY KEY, course_id VARCHAR, package_group_id VARCHAR, arranged_at VARCHAR, extend_unit_id VARCHAR)"
            },
            {
                    "CREATE TABLE IF NOT EXISTS ClazzRecordV2 (id VARCHAR PRIMARY KEY, clazzId VARCHAR, title VARCHAR, description VARCHAR, content VARCHAR, startedAt VARCHAR, publishedAt VARCHAR, publishedTeacherId VARCHAR, publishedTeacherName VARCHAR, photoResources VARCHAR, voiceResources VARCHAR, clazzAttendances VARCHAR, isDraft BOOLEAN)",
                    "CREATE TABLE IF NOT EXISTS StudentV2 (id VARCHAR PRIMARY KEY, uuid VARCHAR, passportId VARCHAR, chineseName VARCHAR, englishName VARCHAR, gender VARCHAR, avatar VARCHAR, guideFinished BOOLEAN, mobile VARCHAR, avatarName VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS ClazzStudentV2 (clazzId VARCHAR, passportId VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS TeacherV2 (id VARCHAR PRIMARY KEY, tpuserId VARCHAR, mobilePhone VARCHAR, uuid VARCHAR, stateFinished BOOLEAN, name VARCHAR, displayName VARCHAR, gender INTEGER, icons VARCHAR, email VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS ClazzTeacherV2 (clazzId VARCHAR, teacherId VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS ClazzV2 (id VARCHAR PRIMARY KEY, code VARCHAR, qrcode VARCHAR, displayName VARCHAR, teachingDesc VARCHAR, startTime VARCHAR, endTime VARCHAR, icon VARCHAR, schoolName VARCHAR, clazzType VARCHAR, type INTEGER, lessonType VARCHAR, grade INTEGER, iconId VARCHAR, courseId VARCHAR, schoolId VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS OperationMessageV2 (id VARCHAR PRIMARY KEY, title VARCHAR, titleColor VARCHAR, coverUrl VARCHAR, content VARCHAR, contentColor VARCHAR, buttonText VARCHAR, buttonTextColor VARCHAR, buttonBgColor VARCHAR, bgColor VARCHAR, type VARCHAR, image VARCHAR, inAppShare BOOLEAN, priority INTEGER, popupTimes INTEGER, sharedUrl VARCHAR, destination VARCHAR, startTime VARCHAR, endTime VARCHAR, localPopupTimes INTEGER, lastPopupTimeInMillisecond INTEGER, payload VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS SystemMessageV2 (id VARCHAR PRIMARY KEY, messageType INTEGER, senderType VARCHAR, senderId VARCHAR, senderName VARCHAR, clazzId VARCHAR, clazzCode VARCHAR, clazzName VARCHAR, content VARCHAR, isRead BOOLEAN, used BOOLEAN, agreed BOOLEAN, createdAt VARCHAR, payload VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS UserV2 (id VARCHAR PRIMARY KEY, teacherId VARCHAR, tpuserId VARCHAR, address VARCHAR, mobilePhone VARCHAR, uuid VARCHAR, hasPassword BOOLEAN, email VARCHAR, name VARCHAR, displayName VARCHAR, gender VARCHAR, stateFinished BOOLEAN, icons VARCHAR, areaId VARCHAR)"
            },
            {
                    "ALTER TABLE ClazzV2 ADD isForbidOperation BOOLEAN",
                    "ALTER TABLE SchoolV2 ADD isForbidOperation BOOLEAN"
            },
            {
                    "ALTER TABLE ClazzV2 ADD hasTeachPlan BOOLEAN"
            },
            {
                    "ALTER TABLE ClazzRecordV2 ADD videoResources VARCHAR"
            }
    };

    /**
     * Returns the newest version, the one a database reaches after the last group has run. It is
     * static, so code can read the target without an instance. The instance method getVersion and
     * the loop in migrate both depend on it.
     */
    public static int getDBVersion() {
        // With BASE_VERSION at 1, the target is one more than the number of groups. For example,
        // if the array held three groups, this would return 4, and a database at version 1 would
        // need all three groups to reach it.
        return BASE_VERSION + dbMigrate.length;
    }

    /**
     * This runs one version step's statements through the migrator and then stores the version.
     * A failure is printed and passed on, so migrate stops at the failed group and its caller
     * learns of it.
     */
    private void setDbMigrate(SQLiteMigrator migrator, String[] sqlArray) {
        // The try covers both the statements and the setVersion call, so a failure while recording
        // the version is also printed, wrapped and passed on.
        try {
            // Statements run in array order, and order inside a group matters. Several groups drop
            // a table and then create it again with a new column list; AXTHomeworkPackageResult,
            // for instance, is rebuilt this way in more than one group. The CREATE must follow its
            // DROP, and any rows that table held are gone once that group has run. DBMigrate
            // itself opens no transaction around a group, so any all-or-nothing grouping is up to
            // the migrator.
            for (String sql : sqlArray) {
                // Each string goes to the migrator whole, one statement per call. Some groups
                // carry data statements rather than schema changes, such as a DELETE on
                // AXTClazzWork, an UPDATE on RequstTimestamp and INSERTs into AXTArea with fixed
                // ids. These run only when a database passes that version, so they do not run
                // again once the stored version has moved past it.
                migrator.exeDbMigrate(sql);
            }
            // This records the version that this group reaches, one step above the version it
            // upgrades, and it does so after every group that succeeds. An interrupted run
            // therefore resumes at the first group that has not completed.
            // A group that fails never reaches this call, so the stored version stays at the last
            // group that completed.
            migrator.setVersion(versionAfter(sqlArray));
        } catch (Exception ex) {
            // Every exception is printed and rethrown, including a SQLException from
            // exeDbMigrate. When a statement fails, the statements after it in the same group are
            // skipped, setVersion is not called for that group, and no later group runs.
            ex.printStackTrace();
            // Wrapping turns the checked SQLException into an unchecked exception, so neither
            // setDbMigrate nor migrate needs a throws clause. The original exception stays
            // reachable as the cause. Because the throw leaves the loop in migrate, the rest of
            // the run is abandoned at once.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Maps a group back to the version it reaches by finding that group's position in dbMigrate.
     * setDbMigrate only receives the array and not its index, so this lookup is how it works out
     * which version to record.
     */
    private static int versionAfter(String[] sqlArray) {
        // A linear scan, so each lookup costs up to one comparison per group. A full run from
        // version 1 therefore does a number of comparisons that grows with the square of the group
        // count.
        for (int j = 0; j < dbMigrate.length; j++) {
            // == compares array references, not contents. This matches because migrate passes the
            // element of dbMigrate itself. Two groups with identical statements would still be
            // told apart, since each array literal is a separate object.
            if (dbMigrate[j] == sqlArray) {
                // The version after group j is BASE_VERSION + j + 1. For example, index 0 gives 2
                // and index 4 gives 6, which agrees with migrate running index i - 1 to move
                // version i to i + 1.
                return BASE_VERSION + j + 1;
            }
        }
        // Reached only for an array that is not an element of dbMigrate, in which case the newest
        // version is returned. setDbMigrate is private and migrate always passes dbMigrate[i - 1],
        // so calls made through migrate do not reach this line.
        return getDBVersion();
    }

    /**
     * Instance view of getDBVersion. migrate uses it as its loop bound, so the loop always stops
     * at the version just after the last group.
     */
    public int getVersion() {
        // The result is the same for every instance, because it comes only from static data.
        return getDBVersion();
    }

    /**
     * This brings a database that is at oldVersion up to getDBVersion() by running each pending
     * group in turn. A failed group ends the run, and its exception reaches the caller.
     */
    public void migrate(SQLiteMigrator migrator, int oldVersion) {
        // i is the version being upgraded from, and it runs from oldVersion up to one below the
        // target. If oldVersion already equals the target, or is higher, the loop body never runs
        // and nothing is executed or recorded. For example, with three groups the target is 4:
        // from oldVersion 2 the loop runs i = 2 and i = 3, which are groups 1 and 2, and the
        // migrator is last asked to record 4. The bound is read again on each pass, but it cannot
        // change during the run because the array is not modified.
        for (int i = oldVersion; i < getVersion(); i += 1) {
            // Subtracting one turns the version into the index of the group that upgrades it,
            // since version 1 is upgraded by index 0. oldVersion has to be at least BASE_VERSION.
            // With 0, this line reads index -1 and throws ArrayIndexOutOfBoundsException outside
            // the try in setDbMigrate, so nothing is printed and nothing runs.
            setDbMigrate(migrator, dbMigrate[i - 1]);
        }
    }

    /**
     * The caller implements this to give DBMigrate access to the database. For each group,
     * DBMigrate calls exeDbMigrate once per statement and then setVersion once, in that order.
     * setVersion is never called for a group in which a statement failed. Where and how the
     * version is stored, and whether a group runs in a transaction, are left to the
     * implementation.
     */
    public interface SQLiteMigrator {
        /**
         * This receives the version to record once a group has finished. setDbMigrate passes the
         * version that the finished group reaches.
         */
        void setVersion(int version);

        /**
         * This executes a single SQL statement. A SQLException thrown here ends the current group
         * and the run, and setDbMigrate passes it on.
         */
        void exeDbMigrate(String sql) throws SQLException;
    }
}
