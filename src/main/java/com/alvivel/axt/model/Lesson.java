/*
 * Plain holder of a lesson's name, cover URL and numeric id.
 */
package com.alvivel.axt.model;

public class Lesson {

    String name;
    String coverUrl;
    long id;

}
