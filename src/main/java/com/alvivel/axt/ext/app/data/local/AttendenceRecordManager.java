/*
 * Builds the attendance list for a class record with exactly one entry per student currently in
 * the class. It reuses existing records whose passport id matches and creates fresh records for
 * the other students. It also loads stored records by their record id.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.AttendenceRecord;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.Student;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AttendenceRecordManager extends BaseManager<AttendenceRecord, String> {

    protected AttendenceRecordManager(Class<AttendenceRecord> dataClass) throws SQLException {
        super(dataClass);
    }

    public static AttendenceRecordManager getInstance() {
        return (AttendenceRecordManager) BaseManager.getInstance();
    }

    public List<AttendenceRecord> getCurrentAttendence(final ClazzRecord classAttendence) {
        // The class roster, not the stored records, decides which students appear. Records for
        // passports not in the class are left out.
        List<Student> clazzStudents = ClazzStudentManager.getInstance().getStudentsByClazzId(classAttendence.getClazzId());
        List<AttendenceRecord> attendencesTemp = new ArrayList<>();
        for (Student student : clazzStudents) {
            AttendenceRecord accessAttendence = null;
            // The inner loop does not stop at a match, so if several records share a student's
            // passport id, the last one wins.
            for (AttendenceRecord attendence : classAttendence.getClazzAttendences()) {
                if (student.getPassportId().equals(attendence.getPassportId())) {
                    accessAttendence = attendence;
                }
            }
            if (accessAttendence != null) {
                attendencesTemp.add(accessAttendence);
            } else {
                // A student with no record gets a new one built from the class record and the
                // student.
                attendencesTemp.add(new AttendenceRecord().setNewAttendenceStudent(classAttendence, student));
            }
        }
        return attendencesTemp;
    }

    public List<AttendenceRecord> getAttendenceListByRecordId(final String recordId) {
        List<AttendenceRecord> attendences = queryAllEqualField("record_id", recordId);
        return attendences;
    }
}
