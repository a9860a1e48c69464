/*
 * Unwraps a JSON object whose payload sits under courseClassDetail or one of the listed alternate
 * keys, and returns it from getData.
 */
package com.alvivel.axt.model;

import com.google.gson.annotations.SerializedName;

public class RootObjectWrapper<T> {
    @SerializedName(value = "courseClassDetail", alternate = {"courseClasses", "portraitList", "schools", "sdps", "permissions", "homework"})
    T root;

    public T getData() {
        return root;
    }
}
