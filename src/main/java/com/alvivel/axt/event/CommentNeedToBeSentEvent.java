/*
 * Mutable holder for a comment's content and context: text or a voice recording (path, duration in
 * seconds, extension defaulting to ".amr"), a reply target comment, flags and an untyped
 * targetStamp. Every field has a plain getter and setter, and nothing ties them together, so
 * voicePath can be set while isVoice stays false. Senders fill in the fields they need; the rest
 * keep their defaults, such as null strings and zero numbers.
 */
package com.alvivel.axt.event;

import com.alvivel.axt.event.common.AbstractEvent;
import com.alvivel.axt.model.Comment;

public class CommentNeedToBeSentEvent extends AbstractEvent<Object> {

  //退出评论标志
  private boolean isQuitClazzComment;

  //回复或at他人标志
  private boolean isReplyOrAt;

  //是否是声音评论标志
  private boolean isVoice = false;

  //声音时长
  private long voiceDurationInSeconds;

  //音频格式
  private String extname = ".amr";

  //声音地址
  private String voicePath;

  private String text;

  private int chooseFigure;

  private int position;

  /**
   * Typed as Object, so readers must cast to whatever type the sender stored.
   */
  private Object targetStamp;

  //回复的某条评论
  private Comment replayComment;

  public boolean isQuitClazzComment() {
    return isQuitClazzComment;
  }

  public void setQuitClazzComment(boolean quitClazzComment) {
    isQuitClazzComment = quitClazzComment;
  }

  public boolean isReplyOrAt() {
    return isReplyOrAt;
  }

  public void setReplyOrAt(boolean replyOrAt) {
    isReplyOrAt = replyOrAt;
  }

  public boolean isVoice() {
    return isVoice;
  }

  public void setVoice(boolean voice) {
    isVoice = voice;
  }

  public long getVoiceDurationInSeconds() {
    return voiceDurationInSeconds;
  }

  public void setVoiceDurationInSeconds(long voiceDurationInSeconds) {
    this.voiceDurationInSeconds = voiceDurationInSeconds;
  }

  public String getExtname() {
    return extname;
  }

  public void setExtname(String extname) {
    this.extname = extname;
  }

  public String getVoicePath() {
    return voicePath;
  }

  public void setVoicePath(String voicePath) {
    this.voicePath = voicePath;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public int getChooseFigure() {
    return chooseFigure;
  }

  public void setChooseFigure(int chooseFigure) {
    this.chooseFigure = chooseFigure;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public Object getTargetStamp() {
    return targetStamp;
  }

  public void setTargetStamp(Object targetStamp) {
    this.targetStamp = targetStamp;
  }

  public Comment getReplayComment() {
    return replayComment;
  }

  public void setReplayComment(Comment replayComment) {
    this.replayComment = replayComment;
  }

}
