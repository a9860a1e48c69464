/*
 * Shows an outgoing text message as one TextView bubble, with web URLs linkified and emoji
 * replaced by images. The TextView is built once in the constructor and reused; bindData only
 * replaces its text and refreshes the status indicator. The touch listener and
 * contentLongClickEvent share the isLongClick flag, so the finger-up that ends a long press is
 * swallowed and does not also act as a tap or open a link. The menu lists copy ahead of the
 * inherited items.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.im.event.MessageOperationEvent;
import com.alvivel.axt.im.model.DialogItem;
import com.alvivel.axt.im.util.FaceConversionUtil;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RightTextMessageViewHolder extends RightMessageHolder<AVIMTextMessage> {

    private TextView textView;

    /**
     * Set by contentLongClickEvent and cleared by the next ACTION_DOWN or by the ACTION_UP it
     * swallows.
     */
    private boolean isLongClick;

    public RightTextMessageViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
        textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.bkg_right);
        textView.setMinHeight(UnitUtil.dip2px(40f));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setAutoLinkMask(Linkify.WEB_URLS);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        textView.setLineSpacing(UnitUtil.dip2px(3f), 1.0f);
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
        addView(textView);
        // getContentView is overridden to return textView, which is assigned above, so the
        // listener is attached to the text view and not to the container.
        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the up event, so the view's own handling never sees it
                // and no click or link follows the long press.
                if (event.getAction() == MotionEvent.ACTION_UP && isLongClick) {
                    isLongClick = false;
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isLongClick = false;
                }
                // Any other event goes to the view's normal handling, and that result is returned.
                return v.onTouchEvent(event);
            }
        });
    }

    @Override
    public void contentLongClickEvent() {
        isLongClick = true;
        super.contentLongClickEvent();
    }

    @Override
    public void bindData(AVIMTextMessage message) {
        super.bindData(message);
        setRightTextDis(message);
        setLoadingSide();
    }

    @Override
    public View getContentView() {
        return textView;
    }

    private void setRightTextDis(AVIMTextMessage message) {
        // Emoji images are drawn 30 dp by 30 dp inside the text.
        textView.setText(FaceConversionUtil.replaceEmoji(getContext(), message.getText(), UnitUtil.dip2px(30f), UnitUtil.dip2px(30f)));
    }

    @Override
    protected List<DialogItem> getDialogItems() {
        ArrayList<DialogItem> result = new ArrayList<DialogItem>();
        result.add(new DialogItem(getContext().getString(R.string.message_copy), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new MessageOperationEvent((AVIMTypedMessage) message, MessageOperationEvent.OperationType.COPY));
            }
        }));
        // Copy is added first, so it heads the menu above any recall or delete item.
        result.addAll(super.getDialogItems());
        return result;
    }
}
