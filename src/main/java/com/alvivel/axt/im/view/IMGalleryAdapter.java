/*
 * Grid adapter for the media picker. It shows each CustomGallery item either as a video thumbnail
 * with its duration or as an image with a selection button. Touching the button runs
 * clickCheckButton, which prepares the press animation and, on release, lets the button update
 * selectedPicList and then reports the list through DisplayCount. Tapping the cell opens a video
 * or image viewer with request code 11. The context must be an IMImageChooseActivity, because the
 * click handler casts it to one.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.im.activity.IMImageChooseActivity;
import com.alvivel.axt.im.activity.IMVideoViewActivity;
import com.alvivel.axt.im.activity.IMViewImageINChooseActivity;
import com.alvivel.axt.lib.image.CustomGallery;
import com.alvivel.axt.lib.image.GalleryAdapter;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.ImageUtil;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class IMGalleryAdapter extends GalleryAdapter {
    /**
     * Video count put in the image viewer's bundle. It starts at 0, and nothing in this class
     * changes it.
     */
    protected int selectVideoCount=0;
    Context mContext;
    /**
     * Receives selectedPicList after each selection change on an image.
     */
    DisplayCount mDisplayCount;
    public IMGalleryAdapter(Context c, DisplayCount displayCount){
        super(c);
        mContext=c;
        mDisplayCount=displayCount;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IMGalleryAdapter.ViewHolder holder;
        // A recycled cell reuses the holder stored in its tag. A new cell is inflated with no
        // parent and gets a fresh holder.
        if (convertView == null) {

            convertView = infalter.inflate(R.layout.im_gallery_item, null);

            holder = new IMGalleryAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
            holder = (IMGalleryAdapter.ViewHolder) convertView.getTag();
        final CustomGallery item = getItem(position);
        
        // Videos hide the selection button and show a duration instead. The duration is read
        // through AudioUtil in milliseconds and then formatted as minutes and seconds.
        if(item.isMp4()){
            ViewUtil.setVisible(holder.videoDuration);
            ViewUtil.setGone(holder.imgQueueMultiSelected);
            ImageUtil.loadVideoByLocalPath(item.getSdcardPath(), holder.imgQueue);
            holder.videoDuration.setText(AxtDateTimeUtils.setMillisecondToMiniteSecond(AudioUtil.getInstance().getDuration(item.getSdcardPath()))); 
        }else{
            ViewUtil.setGone(holder.videoDuration);
            ViewUtil.setVisible(holder.imgQueueMultiSelected);         
            ImageUtil.loadToImageViewAndFit(new File(item.getSdcardPath()), holder.imgQueue);
            
            // Both the selected state and the check status come from the item on every bind. Cells
            // are recycled, so without this a cell would keep the previous item's selection.
            holder.imgQueueMultiSelected.setSelected(item.isSeleted());
            holder.imgQueueMultiSelected.setCheckStatus(item.isSeleted());
            final ViewHolder holderFinal = holder;
            holder.imgQueueMultiSelected.setOnTouchListener(new View.OnTouchListener() {
                                                                     public boolean onTouch(View v, MotionEvent event) {
                                                                         // An unreadable image file gets an error toast, and
                                                                         // the touch is consumed, so the selection stays
                                                                         // unchanged.
                                                                         if (!ImageUtil.isValidImageFile(item.getSdcardPath())) {
                                                                             AxtDialogUtil.showErrorToastWithImage(mContext.getString(R.string.image_error_tip));
                                                                             return true;
                                                                         }
                                                                         return clickCheckButton(holderFinal.imgQueueMultiSelected, event, item);
                                                                     }
                                                             }
            );
        }
        // The click listener is replaced on every bind. That way it captures the current item and
        // position, not those of the cell's earlier item.
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(item.isMp4()){
                    Bundle mBundle = new Bundle();
                    mBundle.putString("VIDEO_PATH", item.getSdcardPath());
                    mBundle.putBoolean("IS_PLAY", false);
                    ActivityUtil.jump(((IMImageChooseActivity)mContext), IMVideoViewActivity.class,
                            11, mBundle);
    
                }else{
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("KEY_CUSTOM_GALLERY", data);
                    // The cast requires the list held by the parent class to be Serializable, such
                    // as an ArrayList. Otherwise it throws ClassCastException.
                    mBundle.putSerializable("KEY_SELECTED_PIC", (Serializable) (selectedPicList));
                    mBundle.putInt("KEY_CUURENT_POSITION", position);
                    mBundle.putInt("KEY_CHOSEN_VIDEO_NUMBER", selectVideoCount);
                    ActivityUtil.jump(((IMImageChooseActivity)mContext), IMViewImageINChooseActivity.class,
                            11, mBundle);
                }            
            
            }
        });
        return convertView;
    }
    
    
    /**
     * Holds the three views of one cell. One holder is created for each inflated cell and kept as
     * the cell's tag.
     */
    static class ViewHolder {
        public ViewHolder(View v) { 
            ButterKnife.inject(this, v);
            // The holder starts with the selection button visible, and getView hides it again for
            // videos.
            imgQueueMultiSelected.setVisibility(View.VISIBLE);
        }

        @InjectView(R.id.imgQueue)
        ImageView imgQueue;
        @InjectView(R.id.imgQueueMultiSelected)
        ImageButtonWithAnim imgQueueMultiSelected;
        @InjectView(R.id.video_duration)
        TextView videoDuration;
         
        
    }
    
    /**
     * Returning true on ACTION_DOWN is what lets this listener receive the matching ACTION_UP. On
     * the down, an unchecked button gets an end value of 1. On the up, the button updates
     * selectedPicList against its limit, and the list is reported. Every other action, such as
     * ACTION_MOVE or ACTION_CANCEL, returns false and leaves the selection unchanged.
     */
    private boolean clickCheckButton (ImageButtonWithAnim btn, MotionEvent event, CustomGallery item) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            if (!btn.isCheck()) {
                btn.setEndValue(1);
            }
            return true;
        }
        case MotionEvent.ACTION_UP: {
            btn.controlDisByChooseLimit(item, selectedPicList);
            if(!item.isMp4()){
                mDisplayCount.countDis(selectedPicList);
            }
            return true;
        }
        default:
            return false;
        }
    }
    
    /**
     * Callback passed to the constructor. countDis is called with selectedPicList after each
     * ACTION_UP on an image's selection button.
     */
    public interface DisplayCount{
        public void countDis(List<CustomGallery> list);
    }
    
}
