/*
 * Author row for a dubbing work, with an avatar, name, publish time and a like check box. updateUI
 * copies a Work into these views. Check-box changes are forwarded to an optional listener set by
 * the owner. The listener also fires when updateUI changes the checked state, so the owner hears
 * refreshes as well as user taps.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.DubbingUser;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.util.ASDateTimeUtil;
import com.alvivel.android.utils.widget.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkAuthorInfoView extends FrameLayout {
  CircleImageView userIcon;
  TextView userName;
  TextView time;
  CheckBox likeButton;

  OnLikeCheckChangedListener onLikeCheckChangedListener;
  public WorkAuthorInfoView(@NonNull Context context) {
    this(context, null);
  }

  public WorkAuthorInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WorkAuthorInfoView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.work_author_info_view, this);
    userIcon = this.findViewById(R.id.user_avatar);

    userName = this.findViewById(R.id.user_name);
    time = this.findViewById(R.id.publish_time);
    likeButton = this.findViewById(R.id.like_button);

    // The field is read at each change, so a listener set after construction still gets events.
    // With no listener, changes are dropped.
    likeButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if(onLikeCheckChangedListener != null) {
        onLikeCheckChangedListener.onLikeCheckChange(likeButton, isChecked);
      }
    });
  }

  public void updateUI(Work work) {
    // A null work blanks the row and shows a like count of 0. The checked and clickable state from
    // the previous work is left as it was.
    if(work == null) {
      userIcon.setImageDrawable(null);
      userName.setText("");
      time.setText("");
      likeButton.setText(String.valueOf(0));
      return;
    }

    // A liked work makes the box unclickable, so a tap can't undo the like. setChecked still
    // notifies the listener whenever the state actually changes.
    if(work.isHasLiked()) {
      likeButton.setClickable(false);
      likeButton.setChecked(true);
    } else {
      likeButton.setClickable(true);
      likeButton.setChecked(false);
    }

    DubbingUser user = work.getAuthor();
    // Without an author, the name keeps its old text. userIcon is only touched in the null branch
    // above.
    if(user != null) {
      userName.setText(user.getName());
    }
    time.setText(ASDateTimeUtil.changeFormat(work.getCreatedAt()));

    likeButton.setText(work.getShowingLikeCount());
  }

  public OnLikeCheckChangedListener getOnLikeCheckChangedListener() {
    return onLikeCheckChangedListener;
  }

  public void setOnLikeCheckChangedListener(
      OnLikeCheckChangedListener onLikeCheckChangedListener) {
    this.onLikeCheckChangedListener = onLikeCheckChangedListener;
  }

  public interface OnLikeCheckChangedListener {
    void onLikeCheckChange(CheckBox checkBox, boolean isChecked);
  }

  public void showLikeButton() {
    ViewUtil.setVisible(likeButton);
  }

  public void hideLikeButton() {
    ViewUtil.setInVisible(likeButton);
  }
}
