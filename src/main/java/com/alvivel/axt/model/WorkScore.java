/*
 * Holds one student's score on a class work as a row of the AXTWorkScore table and as a
 * Gson-mapped object. It also carries view state that is not persisted: expanded and selected
 * flags, attached comments and student. Several getters derive values: the comment count adds the
 * attached comments, the display score falls back to "0", and SMS eligibility combines send
 * status, parent phone and score. updateWorkScores merges a batch of new scores into an existing
 * collection by passport id.
 */
package com.alvivel.axt.model;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.utils.AxtDecimalUtil;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(collectionRootKey = "clazz_work_scores", rootKey = "clazz_work_score")
@DatabaseTable(tableName = "AXTWorkScore")
public class WorkScore extends BaseModel<String> {

    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_CLAZZ_WORK_ID = "clazz_work_id";
    public static final String FIELD_SCORE = "score";
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_PERCENT = "percentile";
    public static final String FIELD_COMMENTS_COUNT = "comments_count";
    public static final String FIELD_IS_SENT = "is_sent";
    public static final String FIELD_PARENT_PHONE = "has_parent_phone";
    public static final String FIELD_WORK_TYPE = "work_type";
    public static final String FILED_TAKE_TIME = "take_time";
    public static final String FILED_WORK_NAME = "work_name";

    @DatabaseField(columnName = FIELD_CLAZZ_WORK_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_CLAZZ_WORK_ID)
    private String clazzWorkId;

    @DatabaseField(columnName = FIELD_CLAZZ_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_CLAZZ_ID)
    private String clazzId;

    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_PASSPORT_ID)
    private String passportId;

    @DatabaseField(columnName = FIELD_SCORE, dataType = DataType.FLOAT_OBJ)
    private Float score;

    @DatabaseField(columnName = FIELD_COMMENTS_COUNT, dataType = DataType.INTEGER)
    @SerializedName(FIELD_COMMENTS_COUNT)
    private int commentsCount;

    @DatabaseField(columnName = FIELD_PERCENT, dataType = DataType.INTEGER)
    @SerializedName(FIELD_PERCENT)
    private int percent;

    @DatabaseField(columnName = FIELD_PARENT_PHONE, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_PARENT_PHONE)
    private boolean hasParentPhone;

    @DatabaseField(columnName = FIELD_IS_SENT, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_IS_SENT)
    private boolean isSent;

    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @DatabaseField(columnName = FILED_TAKE_TIME, dataType = DataType.STRING)
    @SerializedName(FILED_TAKE_TIME)
    private String takeTime;

    @DatabaseField(columnName = FIELD_WORK_TYPE, dataType = DataType.STRING)
    @SerializedName(FIELD_WORK_TYPE)
    private String workType;

    @DatabaseField(columnName = FILED_WORK_NAME, dataType = DataType.STRING)
    @SerializedName(FILED_WORK_NAME)
    private String workName;

    public List<Comment> comments;
    public volatile boolean isExpanded;
    public Student student;
    private boolean isSelect;
    /**
     * Set by updateWorkScores on update items that matched an existing passport id. Items still
     * false are appended to the result as new entries.
     */
    private boolean isAddedToUpdate;

    private static boolean isNoAttendAndNoPhone(WorkScore workScore) {
        return workScore.getScore() == null && !workScore.isHasParentPhone();
    }

    @Override
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Adds to the stored commentsCount the size of the list that Comment.filterNotSyncedComments
     * returns for the attached comments. For example, 5 stored plus 2 returned gives 7. With no
     * attached comments, or an empty result, the stored count is returned; toString also goes
     * through this getter.
     */
    public int getCommentsCount() {
        if (CollectionUtils.isNotEmpty(comments)) {
            List<Comment> commentsAddedSuccess = Comment.filterNotSyncedComments(comments);
            if (CollectionUtils.isNotEmpty(commentsAddedSuccess)) {
                return commentsCount + commentsAddedSuccess.size();
            }

        }
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    /**
     * A null score displays as "0". Otherwise the formatting is left to
     * AxtDecimalUtil.getDisplayNumber.
     */
    public String getDisplayScore() {
        return score == null ? "0" : AxtDecimalUtil.getDisplayNumber(score.floatValue());
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getClazzWorkId() {
        return clazzWorkId;
    }

    /**
     * Returns this so that setClazzWorkId and setClazzId can be chained.
     */
    public WorkScore setClazzWorkId(String clazzWorkId) {
        this.clazzWorkId = clazzWorkId;
        return this;
    }

    public String getClazzId() {
        return clazzId;
    }

    public WorkScore setClazzId(String clazzId) {
        this.clazzId = clazzId;
        return this;
    }

    /**
     * Boxes the int column, so the result is never null. The Integer overload of setPercent
     * unboxes its argument.
     */
    public Integer getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    /**
     * Unboxes score, so call hasScore first. A score of 60 and above counts as passed: 59.5 fails
     * and 60.0 passes.
     */
    public boolean isPassed() {
        return score >= 60;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public boolean hasScore() {
        return score != null;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isHasParentPhone() {
        return hasParentPhone;
    }

    public void setHasParentPhone(boolean hasParentPhone) {
        this.hasParentPhone = hasParentPhone;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    /**
     * All three conditions must hold: not already sent, a parent phone on record, and a non-null
     * score.
     */
    public boolean canSendSMS() {
        return !isSent && isHasParentPhone() && getScore() != null;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public boolean isAddedToUpdate() {
        return isAddedToUpdate;
    }

    public void setAddedToUpdate(boolean addedToUpdate) {
        isAddedToUpdate = addedToUpdate;
    }

    /**
     * Returns a new list and never null: it is empty when both inputs are null, and a copy of the
     * other input when one is null. Otherwise it starts from the origin items and copies only the
     * score of each update item onto the first origin item with the same passport id. Update items
     * that matched none are appended. Example: origin [p1 score 50, p2] with update [p1 score 80,
     * p3 score 70] gives [p1 score 80, p2, p3 score 70].
     */
    public static List<WorkScore> updateWorkScores(final Collection<WorkScore> originScores, final Collection<WorkScore> updateScores) {
        List<WorkScore> workScores = Lists.newArrayList();
        if (originScores == null && updateScores == null) {
            return workScores;
        }

        if (originScores != null && updateScores == null) {
            workScores.addAll(originScores);

            return workScores;
        }

        if (originScores == null && updateScores != null) {
            workScores.addAll(updateScores);

            return workScores;
        }

        // The origin objects themselves are added, not copies, so setScore below also changes the
        // items held in originScores.
        workScores.addAll(originScores);

        // The inner loop runs before any update items are appended, so it only matches origin
        // entries. break stops at the first match, and setAddedToUpdate marks the caller's update
        // object.
        for (WorkScore updateItem : updateScores) {
            for (WorkScore originItem : workScores) {
                if (StringUtils.equals(updateItem.getPassportId(), originItem.getPassportId())) {
                    originItem.setScore(updateItem.getScore());
                    updateItem.setAddedToUpdate(true);
                    break;
                }
            }
        }

        // Collections2.filter returns a live view of updateScores, so it is copied into a list
        // before the append.
        Collection<WorkScore> scores = Collections2.filter(updateScores, new Predicate<WorkScore>() {
            @Override
            public boolean apply(WorkScore workScore) {
                return !workScore.isAddedToUpdate();
            }
        });

        List<WorkScore> scoresExceptAddedToUpdate = Lists.newArrayList(scores);
        workScores.addAll(scoresExceptAddedToUpdate);

        return workScores;
    }

    /**
     * Labels and values are joined without separators. The comment count includes attached
     * comments through getCommentsCount.
     */
    @Override
    public String toString() {
        return "id:" + getId()
                + "PassportId:" + getPassportId()
                + "Score:" + getScore()
                + "ClazzId:" + getClazzId()
                + "WorkId:" + getClazzWorkId()
                + "CommentsCount:" + getCommentsCount()
                + "Percent:" + getPercent();
    }
}
