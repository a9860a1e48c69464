package com.alvivel.axt.update;

import java.io.Serializable;

/**
 * Texts of an update dialog: title, message (the release notes), and the texts of the negative
 * ("later") and positive ("update now") buttons, in the order UpdateUtil passes them.
 */
public class UpdateDialogModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String title;
    private final String message;
    private final String negativeText;
    private final String positiveText;

    public UpdateDialogModel(String title, String message, String negativeText, String positiveText) {
        this.title = title;
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }
}
