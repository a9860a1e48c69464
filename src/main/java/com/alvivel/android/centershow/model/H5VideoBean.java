/*
 * Serializable holder with nine public String fields. Times, the skip flag and the token are all
 * kept as raw text.
 */
package com.alvivel.android.centershow.model;

import java.io.Serializable;

public class H5VideoBean implements Serializable {
    public String text;
    public String id;
    public String exerciseId;
    public String exerciseBusiness;
    public String videoUrl;
    public String startTime;
    public String completeTime;
    public String skip;
    public String accessToken;
}
