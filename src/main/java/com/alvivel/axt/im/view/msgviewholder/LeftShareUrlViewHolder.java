/*
 * Shows a received share-card message. Each bind builds a new ViewToShareUrl from the message's
 * share resource (title, content, icon), gives it a white left bubble and a width of 240, and puts
 * it in place of the row's previous content. A tap opens the shared page using the resource kept
 * from the last bind.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.alvivel.axt.R;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.im.model.AXTShareCardWithUrlMessage;
import com.alvivel.axt.im.view.ViewToShareUrl;
import com.alvivel.axt.service.retrofitservice.model.ShareResource;

/**
 * 这是一个LeftViewHolder
 */
public class LeftShareUrlViewHolder extends LeftMessageHolder<AXTShareCardWithUrlMessage> {

    private Context context;
    private ShareResource shareResource;

    public LeftShareUrlViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
        this.context = context;
    }

    @Override
    public void bindData(AXTShareCardWithUrlMessage avimMessage) {
        super.bindData(avimMessage);
        ViewToShareUrl viewToShareUrl = new ViewToShareUrl(context);
        // Kept in a field because contentOnClick needs this same resource after the bind.
        shareResource = AXTIMMessage.getShareResource(avimMessage);
        viewToShareUrl.setDis(shareResource.getTitle(),
                shareResource.getContent(), shareResource.getIcon());
        viewToShareUrl.setWidth(240);
        viewToShareUrl.setBackgroundResource(R.drawable.bkg_dialogue_white_left);
        addView(viewToShareUrl);
    }

    @Override
    public void contentOnClick() {
        jumpToSharePage((AXTShareCardWithUrlMessage)message, shareResource, context);
    }
}
