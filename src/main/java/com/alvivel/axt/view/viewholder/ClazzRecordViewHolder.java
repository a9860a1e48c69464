/*
 * Renders one class-record card in a list and routes its taps. The constructor finds every child
 * view once and wires the media grid, the whole card, and the comment and like views back to this
 * holder. bindData fills the views from a ClazzRecordV2 and stores it in currentClazzRecord, which
 * every click handler reads, so a tap always reports the record bound last. Video taps open the
 * player, photo taps open a preview of all of the record's pictures, and other taps go to the
 * adapter's OnRecordClickListener. displayClazzRecordBasicInfo shows or hides the title,
 * start-date and attendance rows, each as a label/value pair.
 */
package com.alvivel.axt.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.PhotoPreviewActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.adapter.ClazzRecordListAdapter;
import com.alvivel.axt.customtask.view.VideoImageGridLayout;
import com.alvivel.axt.mediacontent.video.VideoPlayActivity;
import com.alvivel.axt.model.PreviewPhoto;
import com.alvivel.axt.recyclerview.BaseViewHolder;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.PictureRes;
import com.alvivel.axt.teacher.model.VideoRes;
import com.alvivel.axt.teacher.model.VoiceRes;
import com.alvivel.axt.teacher.model.VoiceResourceV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtViewUtil;
import com.alvivel.axt.view.PlayerButtonV2;
import com.alvivel.axt.view.custom.ExpandableLongTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The holder is its own listener for the three VideoImageGridLayout callbacks, so taps on the grid
 * use the same bound record as taps on the card.
 */
public class ClazzRecordViewHolder extends BaseViewHolder<ClazzRecordV2> implements VideoImageGridLayout.OnPhotoClickListener,
        VideoImageGridLayout.OnVideoClickListener, VideoImageGridLayout.OnEmptySpaceClickListener {
    private final ClazzRecordListAdapter.OnRecordClickListener onRecordItemClickListener;
    private final ActivityJumper activityJumper;
    private final ImageView teacherAvatar;
    private final TextView teacherName;
    private final TextView publishTime;
    private final TextView comment;
    private final TextView like;
    private final ExpandableLongTextView contentText;
    private final VideoImageGridLayout clazzRecordImage;
    private final PlayerButtonV2 statusVoicePlayButton;

    private final TextView clazzRecordTitleLabel;
    private final TextView clazzRecordTitle;
    private final TextView clazzTakeTimeLabel;
    private final TextView clazzTakeTime;
    private final TextView clazzRecordAttendanceInfoLabel;
    private final TextView clazzRecordAttendanceInfo;

    /**
     * Set by bindData and read by all click handlers. It is null until the first bind; only the
     * photo handler checks for that.
     */
    private ClazzRecordV2 currentClazzRecord;

    /**
     * A null click listener is allowed: the card, comment, like and empty-space handlers all
     * return without doing anything.
     */
    public ClazzRecordViewHolder(View itemView, final ClazzRecordListAdapter.OnRecordClickListener onRecordItemClickListener, final ActivityJumper activityJumper) {
        super(itemView);
        this.onRecordItemClickListener = onRecordItemClickListener;
        this.activityJumper = activityJumper;
        teacherAvatar = (ImageView) itemView.findViewById(R.id.teacher_avatar);
        teacherName = (TextView) itemView.findViewById(R.id.teacher_name);
        publishTime = (TextView) itemView.findViewById(R.id.publish_time);
        comment = (TextView) itemView.findViewById(R.id.comment);
        like = (TextView) itemView.findViewById(R.id.like);
        contentText = (ExpandableLongTextView) itemView.findViewById(R.id.clazz_record_text);
        clazzRecordImage = (VideoImageGridLayout) itemView.findViewById(R.id.clazz_record_image);

        clazzRecordImage.setVideoClickListener(this);
        clazzRecordImage.setPhotoClickListener(this);
        clazzRecordImage.setOnEmptySpaceClickListener(this);

        statusVoicePlayButton = (PlayerButtonV2) itemView.findViewById(R.id.status_voice_play_button);

        clazzRecordTitleLabel = itemView.findViewById(R.id.clazz_record_title_label);
        clazzRecordTitle = itemView.findViewById(R.id.clazz_record_title);

        clazzTakeTimeLabel = itemView.findViewById(R.id.clazz_take_time_label);
        clazzTakeTime = itemView.findViewById(R.id.clazz_take_time);

        clazzRecordAttendanceInfoLabel = itemView.findViewById(R.id.clazz_record_attendance_info_label);
        clazzRecordAttendanceInfo = itemView.findViewById(R.id.clazz_record_attendance_info);

        // One listener serves the whole card plus the comment and like views and dispatches on the
        // view id. Any id other than comment or like counts as a tap on the item itself.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs before the null-listener check, so it applies to every tap on these
                // views, with or without a listener.
                AxtViewUtil.preventViewMultipleClick(v);
                if (onRecordItemClickListener == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.comment) {
                    onRecordItemClickListener.onCommentClick(v, ClazzRecordViewHolder.this, currentClazzRecord);
                } else if (id == R.id.like) {
                    onRecordItemClickListener.onLikeClick(v, ClazzRecordViewHolder.this, currentClazzRecord);
                } else {
                    onRecordItemClickListener.onItemClick(v, ClazzRecordViewHolder.this, currentClazzRecord);
                }
            }
        };

        itemView.setOnClickListener(onClickListener);
        comment.setOnClickListener(onClickListener);
        like.setOnClickListener(onClickListener);
    }

    @Override
    public void onVideoClick(VideoImageGridLayout videoImageGridLayout, VideoRes videoRes) {
        // A missing video or an empty URL is ignored rather than starting the player with nothing
        // to play.
        if (videoRes != null && !TextUtils.isEmpty(videoRes.getUrl())) {
            VideoPlayActivity.start(activityJumper, videoRes.getUrl(), true);
        }
    }

    @Override
    public void onPhotoClick(VideoImageGridLayout videoImageGridLayout, PictureRes photo) {
        // Taps before any bind are ignored, because there is no record to read the pictures from.
        if (currentClazzRecord == null) {
            return;
        }
        List<PictureRes> pictures = currentClazzRecord.getPhotoResources();
        // The preview receives every picture of the record, not just the tapped one. The pictures
        // are converted first to URLs and then to PreviewPhoto items.
        ArrayList<PreviewPhoto> previewPhotoArrayList = PhotoPreviewActivity.urlOrPathListToPreviewPhoto(PictureRes.convertPhotoListToUrlList(pictures));
        // If the conversion yields no items, no preview screen is opened.
        if (previewPhotoArrayList.isEmpty()) {
            return;
        }
        // The preview opens at the tapped picture's index. A picture not found in the list gives
        // -1, which max clamps to 0, so the preview starts at the first picture. For example, a
        // tap on the third of four pictures opens at index 2.
        PhotoPreviewActivity.start(activityJumper, previewPhotoArrayList, Math.max(pictures.indexOf(photo), 0),true);
    }

    @Override
    public void onEmptySpaceClick() {
        if (onRecordItemClickListener == null) {
            return;
        }
        // A tap on empty grid space behaves like a tap on the card and passes the whole item view
        // as the clicked view.
        onRecordItemClickListener.onItemClick(itemView, this, currentClazzRecord);
    }

    @Override
    public void bindData(final ClazzRecordV2 clazzRecordV2) {
        // Stored before any view is filled, so every click handler, including the grid callbacks,
        // reports this record.
        currentClazzRecord = clazzRecordV2;
        // If the avatar fails to load, the person_none drawable is shown instead.
        Glide.with(itemView).load(clazzRecordV2.getTeacherAvatarUrl()).error(R.drawable.person_none).into(teacherAvatar);
        teacherName.setText(clazzRecordV2.getPublishedTeacherName());

        // With no voice resources the button is hidden, so a reused row does not keep another
        // record's audio. Otherwise only the first resource is used, and it is cast to VoiceRes.
        if (CollectionUtil.isEmpty(clazzRecordV2.getVoiceResources())) {
            ViewUtil.setGone(statusVoicePlayButton);
        } else {
            statusVoicePlayButton.setAXTResource(VoiceResourceV2.convertToVoiceResourceV2((VoiceRes) clazzRecordV2.getVoiceResources().get(0)));
            ViewUtil.setVisible(statusVoicePlayButton);
        }

        // Description and content are joined into one text. When both are present, two line
        // separators are placed between them. For example, description "Notes" with content "Unit
        // 3" gives "Notes", a blank line, then "Unit 3" wrapped in the clazz_record_content_desc
        // format.
        StringBuilder stringBuilder = new StringBuilder();
        if (StringUtils.isNotEmpty(clazzRecordV2.getDescription())) {
            stringBuilder.append(clazzRecordV2.getDescription());
        }
        if (StringUtils.isNotEmpty(clazzRecordV2.getContent())) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(System.lineSeparator()).append(System.lineSeparator());
            }
            stringBuilder.append(itemView.getContext().getString(R.string.clazz_record_content_desc, clazzRecordV2.getContent()));
        }
        // When both parts are empty the view is hidden, so neither stale text nor an empty block
        // is shown.
        if (stringBuilder.length() == 0) {
            ViewUtil.setGone(contentText);
        } else {
            contentText.setText(stringBuilder.toString());
            ViewUtil.setVisible(contentText);
        }

        // The grid receives both media lists, and reports taps back through the listeners
        // registered in the constructor.
        clazzRecordImage.updateUI(clazzRecordV2.getVideoResources(), clazzRecordV2.getPhotoResources());
        publishTime.setText(AxtDateTimeUtils.standardDateFormat(clazzRecordV2.getPublishedAt(), true));

        displayClazzRecordBasicInfo(clazzRecordV2);

        // A favorited record gets a disabled like view, so onLikeClick can only fire for records
        // that are not yet favorited. Text colour and enabled state are reset on every bind
        // because holders are reused.
        like.setEnabled(!clazzRecordV2.isFavorite());
        like.setText(clazzRecordV2.getFavCountText());
        int color = clazzRecordV2.isFavorite() ? R.color.btn_enabled_color : R.color.black_alpha_75;
        like.setTextColor(ContextCompat.getColor(itemView.getContext(), color));
        comment.setText(clazzRecordV2.getCommentCountText());
    }

    /**
     * Each of the three rows shows or hides its label and its value together, so a label never
     * appears without a value. For isNotBlank, a null, empty or whitespace-only string counts as
     * blank.
     */
    private void displayClazzRecordBasicInfo(final ClazzRecordV2 clazzRecordV2) {

        if (StringUtils.isNotBlank(clazzRecordV2.getTitle())) {
            clazzRecordTitle.setText(clazzRecordV2.getTitle());
            ViewUtil.setVisible(clazzRecordTitle);
            ViewUtil.setVisible(clazzRecordTitleLabel);
        } else {
            ViewUtil.setGone(clazzRecordTitle);
            ViewUtil.setGone(clazzRecordTitleLabel);
        }

        if (StringUtils.isNotBlank(clazzRecordV2.getStartedAt())) {
            // The ISO start time is reformatted to the yyyy-MM-dd pattern, which drops the time of
            // day.
            String startTime = AxtDateTimeUtils.formatISO2DateTime(clazzRecordV2.getStartedAt(), "yyyy-MM-dd");
            clazzTakeTime.setText(startTime);
            ViewUtil.setVisible(clazzTakeTime);
            ViewUtil.setVisible(clazzTakeTimeLabel);
        } else {
            ViewUtil.setGone(clazzTakeTime);
            ViewUtil.setGone(clazzTakeTimeLabel);
        }

        // The attendance row appears only when there is at least one attendance entry. The two
        // counts fill the clazzrecord_attendance format in order: attended first, then not
        // attended.
        if (CollectionUtil.isNotEmpty(clazzRecordV2.getClazzAttendances())) {
            String attendanceInfo = itemView.getResources().getString(R.string.clazzrecord_attendance);
            attendanceInfo = String.format(attendanceInfo, clazzRecordV2.getAttendanceCount(), clazzRecordV2.getNoAttendanceCount());
            clazzRecordAttendanceInfo.setText(attendanceInfo);
            ViewUtil.setVisible(clazzRecordAttendanceInfo);
            ViewUtil.setVisible(clazzRecordAttendanceInfoLabel);
        } else {
            ViewUtil.setGone(clazzRecordAttendanceInfo);
            ViewUtil.setGone(clazzRecordAttendanceInfoLabel);
        }
    }
}
