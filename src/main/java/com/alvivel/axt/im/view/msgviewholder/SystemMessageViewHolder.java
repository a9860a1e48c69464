/*
 * Shows a system message as text taken from its description, using the item_system_message_holder
 * layout. The text view also serves as the content view, and icon taps do nothing.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.im.model.AxtSystemMessage;

public class SystemMessageViewHolder extends BaseIMMessageViewHolder<AxtSystemMessage> {

    public static final String ON = "on";

    /**
     * Assigned by SystemMessageViewHolder$$ViewInjector.inject; bindData and getContentView depend
     * on it being set.
     */
    @InjectView(R.id.text_holder)
    TextView textHolder;

    public SystemMessageViewHolder(Context context, ViewGroup view) {
        super(context, view, R.layout.item_system_message_holder);
    }


    @Override
    public void iconOnClick() {}

    @Override
    public void bindData(AxtSystemMessage message) {
        textHolder.setText(message.description());

    }

    @Override
    public View getContentView() {
        return textHolder;
    }
}
