/*
 * Fills a container with one row per CommentV2, showing the commenter's name, avatar, formatted
 * time, and either a voice player or text. For private-channel comments the text is prefixed with
 * an HTML-formatted reply label that names the reply target. When a handler view is given and the
 * class has not ended, each row also gets long-press delete, and classroom-record comments get
 * tap-to-reply, both through methods inherited from BaseCommentsViewV2. Nothing is shown until
 * loadCommentsDataV2 is called, either directly or through loadCommentsCanReplyAndDeleteV2.
 */
package com.alvivel.axt.view.comment;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.teacher.model.CommentV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.PlayerButtonV2;
import com.alvivel.axt.view.ViewHelper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 显示评论和对评论的回复
 */
public class NewCommentLayoutViewV2 extends BaseCommentsViewV2 {
	public NewCommentLayoutViewV2(Context context) {
		this(context, null);
	}
	
	public NewCommentLayoutViewV2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Keeps the context for inflating rows later. All three constructors end here, so every
	 * creation path logs the instance.
	 */
	public NewCommentLayoutViewV2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		Log.e("注册", "invoke");
		Log.e("view is :", this.toString());
	}
	
	/**
	 * The count is shown as its decimal string on the button's second text, so 12 becomes "12".
	 */
	public void setCommentsCount(int commentsCount) {
		binding.addCommentBtn.setSecondText(String.valueOf(commentsCount));
	}

	/**
	 * 加载带有回复和删除功能的评论
	 *
	 * @param comments          加载评论的列表
	 * @param postCommentHandler 回复评论时使用的视图，为空时不能回复和删除。
	 */
	public void loadCommentsCanReplyAndDeleteV2(List<CommentV2> comments,
										  View postCommentHandler) {
		// Hides the add-comment button area before loading, because this variant adds replies and
		// deletes through the rows themselves.
		ViewUtil.setGone(binding.addCommentBtnLayout);
		loadCommentsDataV2(comments, postCommentHandler);
	}
	/**
	 * 加载评论必须调用的方法，否则不显示。
	 * @param comments 加载评论的列表
	 * @param postCommentHandler 撰写评论的视图
	 */
	public void loadCommentsDataV2(List<CommentV2> comments, View postCommentHandler) {
		// Old rows are cleared first so that repeated loads do not stack. For a null or empty list
		// the container is left empty and its visibility is not changed.
		binding.subList.removeAllViews();
		if (CollectionUtil.isNotEmpty(comments)) {
			binding.subList.setVisibility(View.VISIBLE);
			binding.subList.setBackgroundColor(getResources().getColor(R.color.white));
			for (int i = 0; i < comments.size(); i++) {
				View itemView = View.inflate(context, R.layout.list_item_for_comment_list, null);
				binding.subList.addView(itemView);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.commenter = ViewHelper.getTextView(itemView, R.id.commenter);
				viewHolder.commentText = ViewHelper.getTextView(itemView, R.id.comment_text);
				viewHolder.commentDateAndTime = ViewHelper.getTextView(itemView, R.id.comment_date_or_time);
				viewHolder.commenterIcon = itemView.findViewById(R.id.commenter_icon);
				viewHolder.commentVoice = itemView.findViewById(R.id.comment_voice);
				viewHolder.comment_record_line = itemView.findViewById(R.id.comment_record_line);
				final CommentV2 comment = comments.get(i);
				loadCommentItemV2(comment, viewHolder);
				// Without a handler view, or while the AxtUtil.IS_CLAZZ_END flag is set, the row
				// is display-only and gets no listeners.
				if(postCommentHandler == null || AxtUtil.IS_CLAZZ_END) continue;
				// Long-press delete goes on every interactive row, but tap-to-reply is added only
				// when the commentable type equals the ClazzroomRecord enum name.
				setLongClickDeleteCommentListener(itemView, comment, 0);
				if(CommentV2.CommentResourceType.ClazzroomRecord.name().equals(comment.getCommentableType()))
					clickToReplyV2(itemView, comment, postCommentHandler, 0);
			}
			return;
		}
	}

	/**
	 * A voice comment shows the player. Its text line appears only in a private channel, and then
	 * it holds just the reply label, not the comment text. A text comment shows the label plus the
	 * text only when it is private and the commenter and reply user types differ; otherwise it
	 * shows the plain text.
	 */
	private void loadCommentItemV2(CommentV2 comment, ViewHolder viewHolder) {
		viewHolder.commentDateAndTime.setText(AxtDateTimeUtils.formatISO2DateTime(comment.getCommentTime(),
				context.getString(R.string.format_cn_yy_mm_dd_hh_mm)));
		ImageUtil.loadToImageView(comment.getCommenterAvatarUrl(), viewHolder.commenterIcon);
		viewHolder.commenter.setText(comment.getCommenterName());
		if (comment.isVoiceComment()) {
			viewHolder.commentVoice.setVisibility(View.VISIBLE);
			if (comment.isPrivateChannel()) {
				viewHolder.commentText.setVisibility(View.VISIBLE);
				viewHolder.commentText.setText(getReplyCommenterV2(comment));
			} else {
				viewHolder.commentText.setVisibility(View.GONE);
			}

			viewHolder.commentVoice.setAXTResource(comment.getVoiceResource());
		} else {
			viewHolder.commentVoice.setVisibility(View.GONE);
			viewHolder.commentText.setVisibility(View.VISIBLE);

			if (comment.isPrivateChannel() && !comment.isSameCommenterAndReplyUserType()) {
				viewHolder.commentText.setText(getReplyCommenterWithCommentV2(comment));
			} else {
				viewHolder.commentText.setText(comment.getCommentText());
			}

		}
	}

	/**
	 * Works on the older Comment model and parses its label string as HTML.
	 */
	private Spanned getReplyCommenter(Comment comment) {
		return Html.fromHtml(getCommenterStr(comment));
	}

	private Spanned getReplyCommenterV2(CommentV2 comment) {
		return Html.fromHtml(getCommenterStrV2(comment));
	}

	/**
	 * Joins the label and the raw comment text with no separator before parsing as HTML.
	 */
	private Spanned getReplyCommenterWithComment(Comment comment) {
		String commentString = StringUtils.join(getCommenterStr(comment), comment.getCommentText());
		return Html.fromHtml(commentString);
	}

	/**
	 * Both the name and the text are HTML-escaped, so a text such as "a<b" shows literally. A null
	 * text becomes "" through defaultString.
	 */
	private Spanned getReplyCommenterWithCommentV2(CommentV2 comment) {
		String commentString = StringUtils.join(getCommenterStrV2(comment), Html.escapeHtml(StringUtils.defaultString(comment.getCommentText())));
		return Html.fromHtml(commentString);
	}

	/**
	 * With no reply user this returns "", so only the comment text remains in the joined result.
	 */
	private String getCommenterStr(Comment comment) {
		if (comment.getReplyUser() == null) {
			return "";
		}
		final String commenter = StringUtils.join("<font color=#000000>", context.getString(R.string.reply),
				"</font><font color=#888888>", comment.getReplyUser() == null ? ""
						: comment.getReplyUser().getName(), "</font><font color=#000000>", "：");
		return commenter;
	}
	/**
	 * Builds the black reply label, then the grey reply user name, then a black full-width colon.
	 * A null name gives an empty grey span, and a name such as "A&B" is escaped to "A&amp;B".
	 */
	private String getCommenterStrV2(CommentV2 comment) {
		final String commenter = StringUtils.join("<font color=#000000>", context.getString(R.string.reply),
				"</font><font color=#888888>", comment.getReplyUserName() == null ? ""
						: Html.escapeHtml(comment.getReplyUserName()), "</font><font color=#000000>", "：");
		return commenter;
	}

	/**
	 * Holds one row's views. A fresh holder is built for each row during loading and is not kept
	 * afterwards.
	 */
	class ViewHolder {
		TextView commenter;
		TextView commentText;
		TextView commentDateAndTime;
		ImageView commenterIcon;
		PlayerButtonV2 commentVoice;
		View comment_record_line;
	}
}
