/*
 * Holds visas grouped by student passport id and looks up one student's visas, either all of them
 * or only those not ended.
 */
package com.alvivel.axt.activity.teacher.visa;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AllStudentVisa {
    private List<StudentVisa> studentVisas;

    public List<StudentVisa> getStudentVisas() {
        return studentVisas;
    }

    public void setStudentVisas(List<StudentVisa> studentVisas) {
        this.studentVisas = studentVisas;
    }

    /**
     * 获取某个学生签证
     */
    public List<Visa> getStudentVisa(String passportId) {
        // Null or empty id, no list, no matching entry, or a match with a null visa list all yield
        // a new empty list, so callers never get null.
        if (passportId == null || passportId.length() <= 0) {
            return new ArrayList<>();
        }
        if (getStudentVisas() != null) {
            int size = getStudentVisas().size();
            for (int i = 0; i < size; i++) {
                StudentVisa sv = getStudentVisas().get(i);
                if (sv != null && passportId.equals(sv.passportId)) {
                    if (sv.visas == null) {
                        return new ArrayList<>();
                    }
                    // Returns the stored list itself, and the first entry with a matching id wins
                    // if ids repeat.
                    return sv.visas;
                }
            }
        }
        return new ArrayList<>();
    }

    public List<Visa> getStudentValidVisa(String passportId) {
        // Copies before removing so the stored list is not changed; for statuses IN_PROGRESS,
        // HAS_ENDED, NOT_START the result keeps the first and third.
        List<Visa> visaInfos = new ArrayList<>(getStudentVisa(passportId));
        for (Iterator<Visa> iterator = visaInfos.iterator(); iterator.hasNext();) {
            Visa visaInfo = iterator.next();
            if (Visa.STATUS_HAS_ENDED.equals(visaInfo.getStatus())) {
                iterator.remove();
            }
        }
        return visaInfos;
    }

    public static class StudentVisa {
        private String       passportId;
        private List<Visa> visas;

        public String getPassportId() {
            return passportId;
        }

        public void setPassportId(String passportId) {
            this.passportId = passportId;
        }

        public List<Visa> getVisas() {
            return visas;
        }

        public void setVisas(List<Visa> visas) {
            this.visas = visas;
        }
    }

}
