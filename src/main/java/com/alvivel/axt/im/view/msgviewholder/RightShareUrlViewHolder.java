/*
 * Shows a shared link card as a right-side bubble. On each bind it copies the title, content and
 * icon from the message's ShareResource into a new ViewToShareUrl. A tap on the content opens the
 * share page using the ShareResource stored by that bind.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.alvivel.axt.R;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.im.model.AXTShareCardWithUrlMessage;
import com.alvivel.axt.im.view.ViewToShareUrl;
import com.alvivel.axt.service.retrofitservice.model.ShareResource;

public class RightShareUrlViewHolder extends RightMessageHolder<AXTShareCardWithUrlMessage> {

    private Context context;
    private ShareResource shareResource;

    public RightShareUrlViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // Kept for building the card and for jumpToSharePage.
        this.context = context;
    }

    @Override
    public void bindData(AXTShareCardWithUrlMessage message) {
        super.bindData(message);
        setLoadingSide();
        ViewToShareUrl viewToShareUrl = new ViewToShareUrl(context);
        shareResource = AXTIMMessage.getShareResource(message);
        viewToShareUrl.setDis(shareResource.getTitle(), shareResource.getContent(), shareResource.getIcon());
        viewToShareUrl.setBackgroundResource(R.drawable.bkg_dialogue_white_right);
        viewToShareUrl.setWidth(240);
        addView(viewToShareUrl);
    }

    @Override
    public void contentOnClick() {
       // Uses the shareResource from the latest bindData, so the holder must be bound before a
       // tap.
       jumpToSharePage((AXTShareCardWithUrlMessage) message,shareResource,context);
    }
}
