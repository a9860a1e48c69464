/*
 * Pairs one HomeWork with one Student, both read-only. Java serialization of this object requires
 * both model types to be serializable too.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.Student;

import java.io.Serializable;

/**
 * One student's view of one homework.
 */
public class HomeworkResultDetailVo implements Serializable {

    private HomeWork homeWork;
    private Student student;

    public HomeWork getHomeWork() {
        return homeWork;
    }

    public Student getStudent() {
        return student;
    }
}
