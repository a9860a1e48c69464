package com.alvivel.axt.im.model;

import android.content.DialogInterface;

/**
 * One entry of a message's long-click menu: its label and what it does.
 */
public class DialogItem {
    private final String text;
    private final DialogInterface.OnClickListener listener;

    public DialogItem(String text, DialogInterface.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public DialogInterface.OnClickListener getListener() {
        return listener;
    }
}
