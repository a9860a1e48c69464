/*
 * Shows a received text message in one TextView that is styled once and reused, with emoji in each
 * new text replaced by 30dp images. Web URLs become links, so a long press and a link tap share
 * one gesture. contentLongClickEvent sets isLongClick, and the touch listener then swallows the
 * ACTION_UP that ends that press. The long-press dialog lists a copy item ahead of the inherited
 * ones.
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

/**
 * 这是一个LeftViewHolder
 */
public class LeftTextMessageViewHolder extends LeftMessageHolder<AVIMTextMessage> {

    /**
     * The field initializer runs after super(...) returns, so getContext() is already usable here.
     */
    private TextView textView = new TextView(getContext());
    private boolean isLongClick;

    public LeftTextMessageViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
        textView.setTextColor(getContext().getResources().getColor(R.color.dark_gray));
        textView.setBackgroundResource(R.drawable.bkg_dialogue_white);
        textView.setMinHeight(UnitUtil.dip2px(40f));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        textView.setLineSpacing(UnitUtil.dip2px(3f), 1f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        // Added once in the constructor; bindData only changes its text, so it is never added
        // again.
        addView(textView);


        //由于设置了超链接属性, 长按对话框不起作用.
        //使用该方式处理空格点击超链接的问题.
        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Once a long press has opened the dialog, its closing ACTION_UP is consumed here
                // and never reaches the text view's own handling; the flag is cleared so the next
                // gesture starts fresh.
                if (event.getAction() == MotionEvent.ACTION_UP && isLongClick) {
                    isLongClick = false;
                    return true;
                }

                // Every new gesture starts unflagged, even if an earlier long press ended without
                // an ACTION_UP reaching this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isLongClick = false;
                }

                // All other events go to the view's own handling, which keeps link taps and
                // long-press detection working.
                return v.onTouchEvent(event);
            }
        });

    }

    @Override
    public void bindData(AVIMTextMessage avimMessage) {
        super.bindData(avimMessage);

        setLeftTextDis(avimMessage);
    }

    private void setLeftTextDis(AVIMTextMessage avimMessage) {
        final Context context = getContext();
        textView.setText(FaceConversionUtil.replaceEmoji(context, avimMessage.getText(), UnitUtil.dip2px(30f),
                UnitUtil.dip2px(30f)));
    }


    @Override
    public View getContentView() {
        return textView;
    }

    @Override
    public void contentLongClickEvent() {
        // Set so the touch listener drops the ACTION_UP that ends this same press.
        isLongClick = true;
        super.contentLongClickEvent();
    }

    @Override
    protected List<DialogItem> getDialogItems() {
        List<DialogItem> dialogItems = new ArrayList<>();
        //添加长按复制功能
        dialogItems.add(new DialogItem(getContext().getString(R.string.message_copy), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                EventBus.getDefault().post(new MessageOperationEvent((AVIMTypedMessage) message, MessageOperationEvent.OperationType.COPY));
            }
        }));
        dialogItems.addAll(super.getDialogItems());
        return dialogItems;
    }

}
