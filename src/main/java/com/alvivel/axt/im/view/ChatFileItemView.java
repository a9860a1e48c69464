/*
 * A square grid cell for one chat file that inflates chat_file_item_view into itself and binds its
 * child views. It offers setters for the preview image, type icon, size-or-time text, name and
 * selection checkbox. The show and hide methods switch a part between visible and gone, so a
 * hidden part takes no space.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;

import java.io.File;

public class ChatFileItemView extends FrameLayout {

    @InjectView(R.id.file_image)
    ImageView fileImage;

    @InjectView(R.id.file_type_icon)
    ImageView fileTypeIcon;

    @InjectView(R.id.file_size_or_time)
    TextView fileSizeOrTime;

    @InjectView(R.id.file_name)
    TextView fileName;

    @InjectView(R.id.file_selected)
    CheckBox fileSelectedCheckBox;

    public ChatFileItemView(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so inflation and
        // binding happen once whichever constructor is used.
        this(context, null);
    }

    public ChatFileItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ChatFileItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's contents become children of this FrameLayout.
        layoutInflater.inflate(R.layout.chat_file_item_view, this, true);

        // Must follow inflate, because the views it looks up exist only once the layout is in
        // place; a missing one throws.
        ButterKnife.inject(this);
    }

    public void showCheckBox() {
        ViewUtil.setVisible(fileSelectedCheckBox);
    }

    public void hideCheckBox() {
        ViewUtil.setGone(fileSelectedCheckBox);
    }

    public void showTypeIcon() {
        ViewUtil.setVisible(fileTypeIcon);
    }

    public void hideTypeIcon() {
        ViewUtil.setGone(fileTypeIcon);
    }

    public void showSizeOrTime() {
        ViewUtil.setVisible(fileSizeOrTime);
    }

    public void hideSizeOrTime() {
        ViewUtil.setGone(fileSizeOrTime);
    }

    public void showFileImage() {
        ViewUtil.setVisible(fileImage);
    }

    public void hideFileImage() {
        ViewUtil.setGone(fileImage);
    }

    public void setSizeOrTime(String content) {
        fileSizeOrTime.setText(content);
    }

    public void setTypeIcon(int id) {
        fileTypeIcon.setImageResource(id);
    }

    /**
     * Of the three image setters, this one loads from a URL, the next from a local video path, and
     * the last from a File.
     */
    public void setFileImage(String url) {
        ImageUtil.loadToImageView(url, fileImage);
    }

    public void setFileImageByLocalPath(String path) {
        ImageUtil.loadVideoByLocalPath(path, fileImage);
    }

    public void setFileImage(File file) {
        ImageUtil.loadToImageView(file, fileImage);
    }

    public CheckBox getFileSelectedCheckBox() {
        return fileSelectedCheckBox;
    }

    public void setFileName(String name) {
        fileName.setText(name);
    }

    public void setFileImageBackgroundColor(int color) {
        fileImage.setBackgroundColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec's size for AT_MOST and EXACTLY specs and 0 for an
        // UNSPECIFIED spec.
        int width = ChatFileItemView.getDefaultSize(0, widthMeasureSpec);
        int height = ChatFileItemView.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // The exact width spec is passed as both width and height, so the cell is measured square;
        // a column 270 px wide gives a 270 x 270 cell whatever height was offered.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
