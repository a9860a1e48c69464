/*
 * Wraps the list of ApiError entries of an error answer; the list stays null until it is set.
 */
package com.alvivel.android.library.model;

import java.io.Serializable;
import java.util.List;

/**
 * An API error answer: {"errors": [...]}.
 */
public class ApiErrorResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ApiError> errors;

    public List<ApiError> getErrors() {
        return errors;
    }

    public void setErrors(List<ApiError> errors) {
        this.errors = errors;
    }
}
