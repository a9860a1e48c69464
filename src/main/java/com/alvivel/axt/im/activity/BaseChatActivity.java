/*
 * Runs a chat screen around a ChatFragment: it wires the bottom input bar (text field, voice
 * record button and a plus-menu grid), turns user input into LeanCloud IM messages that a
 * LeanCloudChatHandler sends and the fragment lists, and reacts to MessageOperationEvents from the
 * EventBus for retry, delete, recall, copy, cancel and at-sign. Media chosen in other screens
 * returns two ways: gallery picks and recorded videos are left in ImageResultProvider under the
 * conversation id and sent in onResume, while tags and forwards arrive through onActivityResult.
 * On leaving, processBeforeFinish saves the draft and stops audio, and the FROM extra decides
 * between a plain finish and a jump to the role's home tab. axtImConversation is never assigned in
 * this class, and while it is null, draft restore, result pickup and read marking are skipped.
 */
package com.alvivel.axt.im.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.IOUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.VoiceBaseFramActivity;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.activity.teacher.TeacherTabHomeActivity;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.ext.app.data.local.AXTIMConversationManager;
import com.alvivel.axt.ext.app.model.RecorderBean;
import com.alvivel.axt.im.ChatFragment;
import com.alvivel.axt.im.ImageResultProvider;
import com.alvivel.axt.im.event.ConversationChangeEvent;
import com.alvivel.axt.im.event.MessageOperationEvent;
import com.alvivel.axt.im.handler.LeanCloudChatHandler;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMLongAudioMessage;
import com.alvivel.axt.im.util.ChatMenuUtil;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.im.util.InputMethodUtil;
import com.alvivel.axt.im.util.MessageNotificationUtils;
import com.alvivel.axt.im.util.TagsUtil;
import com.alvivel.axt.im.view.AudioRecordButton;
import com.alvivel.axt.im.view.ChatMenuGridViewAdapter;
import com.alvivel.axt.im.view.EdittextWatcher;
import com.alvivel.axt.im.view.FaceRelativeLayout;
import com.alvivel.axt.im.view.LongRecordView;
import com.alvivel.axt.im.view.msgviewholder.KeyboardChangeListener;
import com.alvivel.axt.lib.image.CreateImageResponse;
import com.alvivel.axt.lib.image.CustomGallery;
import com.alvivel.axt.lib.image.ImageControllerActivity;
import com.alvivel.axt.service.retrofitservice.helper.IMParentHelper;
import com.alvivel.axt.service.retrofitservice.helper.IMTeacherHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.EmojiMapUtil;
import com.alvivel.axt.view.MyGridView;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;
import com.google.common.collect.Lists;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * Each implemented interface is served by this activity itself: clicks, recorder completion,
 * layout changes, key events on the text field and menu grid clicks all land in the callbacks
 * below.
 */
public class BaseChatActivity extends VoiceBaseFramActivity
        implements IMChatFragmentActivity,
                   View.OnClickListener,
                   AudioRecordButton.OnAudioFinishRecorderListener,
                   View.OnLayoutChangeListener,
                   View.OnKeyListener,
                   AdapterView.OnItemClickListener {
    /**
     * The three request codes here are the ones onActivityResult tells apart; the image picker
     * screens are started with 1001, which is not among them.
     */
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 18;
    public static final int    FORWARD_MESSAGE_REQUEST_CODE        = 19;

    public final static  int TAGS_ACTIVITY            = 20;
    /**
     * Delay in milliseconds before sendText re-enables the send button.
     */
    private final int MIN_INTERVAL_SEND_MESSAGE = 1000;

    /**
     * Key passed to getHelper when fetching the parent or teacher helper that reports deleted and
     * recalled messages.
     */
    private final String HElPER_CHANGE_MESSAGE = "change_message";
    /**
     * True while the bar shows the voice record button in place of the text field; changeMode
     * reads it to decide which way to switch.
     */
    private              boolean                   isRecording       = false;
    protected            RelativeLayout            fragmentChatBottomBar;
    protected            RelativeLayout            closeNoticeLayout;
    protected            TextView                  noticeText;
    /**
     * Menu entries from ChatMenuUtil, each a map whose "TEXT" value is a string resource id; the
     * grid adapter and onItemClick index the same list by position.
     */
    private              List<Map<String, Integer>> chatMenuIconAndTextList;
    public static final String FROM = "FROM";
    private LeanCloudChatHandler handler;
    // chatting_mode_btn:语音或者是键盘 btn_more:+号键
    private ImageView       btnMore, chatting_mode_btn;
    // mBtnSend:发送消息 mBtnRecordVoice：语音
    private Button          mBtnSend;
    private AudioRecordButton mBtnRecordVoice;
    private LinearLayout    mBottom;

    public static final String VIDEO = "video";
    public static final String MP4   = ".mp4";

    protected EditText               mEditTextContent;


    protected ChatFragment chatFragment;
    /**
     * Package-visible and only read here; every use checks it for null except processBeforeFinish,
     * which hands it to sendDraftMessage as is.
     */
    AXTIMConversation axtImConversation;
    @InjectView(R.id.chat_menu)
    MyGridView       chatMenuGridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses the base class's two-argument onCreate with the group chat layout; the fragment and
        // view lookups below depend on that layout being in place.
        super.onCreate(savedInstanceState, R.layout.activity_group_chat);
        chatFragment =
                (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        // Touching the message list hides the keyboard and the plus menu; returning false leaves
        // the touch to the list so it still scrolls.
        chatFragment.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodUtil.hideInput(BaseChatActivity.this, mEditTextContent);
                    hideChatMenu();
                }
                return false;
            }
        });
        fragmentChatBottomBar = (RelativeLayout) findViewById(R.id.fragment_chat_bottom_bar);
        noticeText = (TextView) findViewById(R.id.notice_text);
        closeNoticeLayout = (RelativeLayout) findViewById(R.id.close_notice_layout);
        // ADJUST_RESIZE shrinks the window when the keyboard opens so the bottom bar stays above
        // it, and STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                                             WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        handler = new LeanCloudChatHandler(this);
        // Paired with the unregister in onDestroy; onEvent receives MessageOperationEvents only
        // between the two.
        EventBus.getDefault().register(this);

        tags = TagsUtil.TAGS;

        // initView must run before initEvent, because initEvent attaches listeners to the views
        // initView looks up.
        initView();

        initEvent();

    }

    /**
     * Restores a saved draft into the field and puts the cursor after its last character; does
     * nothing without a conversation or with an empty draft.
     */
    protected void setDraftText(){
        if(axtImConversation != null && StringUtils.isNotEmpty(axtImConversation.getDraft())){
            mEditTextContent.setText(axtImConversation.getDraft());
            mEditTextContent.setSelection(mEditTextContent.getText().toString().length());

        }
    }

    private void initEvent() {
        mBtnSend.setOnClickListener(this);
        mEditTextContent.setOnClickListener(this);
        chatting_mode_btn.setOnClickListener(this);
        mBtnRecordVoice.setOnAudioFinishRecorderListener(this);
        // The watcher is given the plus button and the send button together with the field it
        // watches.
        mEditTextContent.addTextChangedListener(new EdittextWatcher(mEditTextContent, btnMore,mBtnSend));
    }

    @Override
    protected void processBeforeFinish() {
        AudioUtil.getInstance().playStop();
        if(StringUtils.isNotEmpty(mEditTextContent.getText())){
            handler.sendDraftMessage(axtImConversation,mEditTextContent.getText().toString());
        }else {
            handler.sendDraftMessage(axtImConversation,null);
        }
        if(axtImConversation != null){
            MessageNotificationUtils.removeTag(axtImConversation.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tagging the conversation id with MessageNotificationUtils here and removing it in
        // processBeforeFinish brackets the time this chat is on screen.
        if(axtImConversation != null){
            MessageNotificationUtils.addTag(axtImConversation.getId());
            List<CustomGallery> customGalleries = ImageResultProvider.getImageResult(
                    axtImConversation.getId());
            // If the first item is an MP4, only that item is sent, as a video; otherwise the whole
            // list goes out as images, e.g. three gallery photos become three image messages.
            if(CollectionUtils.isNotEmpty(customGalleries)) {
                try {
                    CustomGallery customGallery = customGalleries.get(0);
                    if(customGallery.isMp4()){
                        sendVideo(customGallery);
                    }else {
                        sendImage(customGalleries);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }

            }
            markConversationHasRead(axtImConversation);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing voice message as soon as the screen leaves the foreground.
        AudioUtil.getInstance().playStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


    }

    public void initView() {
        btnMore = (ImageView) findViewById(R.id.btn_more);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        chatting_mode_btn = (ImageView) findViewById(R.id.ivPopUp);
        mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
        mBtnRecordVoice = (AudioRecordButton) findViewById(R.id.btn_record_voice);
        mBottom = (LinearLayout) findViewById(R.id.btn_bottom);

        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        parentLayout.addOnLayoutChangeListener(this);
        // Losing focus hides the keyboard; gaining focus closes the plus menu instead.
        mEditTextContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    InputMethodUtil.hideInput(getBaseContext(), mEditTextContent);
                else
                    hideChatMenu();
            }
        });
        mEditTextContent.setOnKeyListener(this);

        chatMenuIconAndTextList = ChatMenuUtil.getChatMenuIconAndText();
        chatMenuGridView.setAdapter(new ChatMenuGridViewAdapter(this, chatMenuIconAndTextList));
        chatMenuGridView.setOnItemClickListener(this);

        StringUtils.isNotEmpty(mEditTextContent.getText());
        // Scrolls to the newest message each time the keyboard reports that it opened with a
        // positive height.
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow && keyboardHeight > 0) {
                    chatFragment.scrollToBottom();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Send, a tap on the text field and the voice/keyboard toggle are the only ids handled;
        // others fall through.
        switch (v.getId()) {
        case R.id.btn_send:
            sendText();
            break;
        case R.id.et_sendmessage:
            hideChatMenu();
            break;
        case R.id.ivPopUp:
            changeMode();
            break;
            default:
                break;
        }
    }

    /**
     * Static, so the path survives while the camera app is in front and is shared by every
     * instance of this class; onActivityResult falls back to the returned Uri only when it is
     * empty.
     */
    private static String mTempFilePath;
    /**
     * Makes the IM video directory and returns a file Uri for a new random-named MP4 in it, e.g.
     * <video dir>/<uuid>.mp4, storing the same path in mTempFilePath; if the directory cannot be
     * made it returns null and leaves mTempFilePath as it was.
     */
    private Uri createMediaFile() {
        if(IOUtil.makedirs(AxtUtil.getIMSaveFilePath(VIDEO))) {
            mTempFilePath =
                    AxtUtil.getIMSaveFilePath(VIDEO) + File.separator + UUID.randomUUID().toString()
                            + MP4;
            return Uri.fromFile(new File(mTempFilePath));
        }
        return null;
    }

    /**
     * Delegates to the FaceRelativeLayout that holds the input bar, looked up again on every call.
     */
    public void hideChatMenu() {
        FaceRelativeLayout sendMessageLayout =
                (FaceRelativeLayout) findViewById(R.id.send_message_layout);
        sendMessageLayout.hideChatMenu();
    }

    @Override
    protected void onPictureResult(CreateImageResponse response) {
        CustomGallery gallery = new CustomGallery();
        gallery.setSdcardPath(response.data.get(0));
        gallery.setOriginPic(false);
        sendImage(Arrays.asList(gallery));
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(MessageOperationEvent event) {
        final AVIMTypedMessage message = event.getMessage();
        switch (event.getType()) {
            case RETRY:
                retryFailedMessage(message);
                break;
            case DELETE:
                deletedMessage(message);
                break;
            case UNDO:
                undoMessage(message);
                break;
            case COPY:
                copyMessage(message);
                break;
            case AT_SIGN:
                atSignMember(event);
                break;
            case CANCLE:
                cancleMessage(message);
                break;
            default:
        }
    }

    /**
     * Cancels through the handler against the fragment's current conversation.
     */
    private void cancleMessage(AVIMTypedMessage message) {
        handler.cancelMessage(message, chatFragment.getConversion());
    }


    /**
     * Asks for confirmation, then resends only if the message is still in failed status at that
     * moment; removing it and adding it again puts it where addMessage places new messages.
     */
    private void retryFailedMessage(final AVIMTypedMessage message) {
        DialogUtil.showAlertWithCancelAndConfirmWithTitle(getString(R.string.register_rereceived_sms),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed ==
                                message.getMessageStatus()) {
                            handler.sendMessage(message, chatFragment.getConversion());
                            chatFragment.removeMessage(message);
                            chatFragment.addMessage(message);
                            chatFragment.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Stops audio first, then asks for confirmation before sending a delete, with the recall flag
     * false.
     */
    private void deletedMessage(final AVIMTypedMessage message) {
        stopUsingMessage(message);
        DialogUtil.showAlertWithCancelAndConfirmWithTitle(null,
                getString(R.string.message_confirm_delete),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showProgressDialog(getString(R.string.message_deleting));
                        handler.sendDeleteOrRecallMessage(message,
                                chatFragment.getConversion(),
                                false,
                                new AVIMConversationCallback() {
                                    @Override
                                    public void done(AVIMException e) {
                                        hideProgressDialog();
                                        // On success a message that had failed to send is simply
                                        // dropped from the list; any other is replaced by its
                                        // corresponding message from IMMessageUtils and reported
                                        // through the helper as not recalled.
                                        if (e == null) {
                                            if (message.getMessageStatus() ==
                                                    AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed) {
                                                chatFragment.removeMessage(message);
                                                chatFragment.notifyDataSetChanged();
                                            } else {
                                                chatFragment.replaceMessage(message,
                                                        IMMessageUtils.getCorrespondingMessage(
                                                                message));
                                                handleDeletedOrRecalledMessage(message, false);
                                            }
                                        } else {
                                            handleException(e);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Picks IMParentHelper or IMTeacherHelper by client role and passes the conversation id, the
     * message and whether it was a recall.
     */
    private void handleDeletedOrRecalledMessage(AVIMMessage message, boolean isRecalled) {
        if (AxtApplication.isParentClient()) {
            getHelper(HElPER_CHANGE_MESSAGE,
                    IMParentHelper.class).changeMessage(
                    chatFragment.getConversion().getId(),
                    message,
                    isRecalled
            );
        } else {

            getHelper(HElPER_CHANGE_MESSAGE,
                    IMTeacherHelper.class).changeMessage(
                    chatFragment.getConversion().getId(),
                    message,
                    isRecalled
            );
        }
    }

    /**
     * Recall path: unlike delete it asks for no confirmation and has no failed-status branch, so
     * on success the message is always replaced and reported as recalled.
     */
    private void undoMessage(final AVIMTypedMessage message) {
        stopUsingMessage(message);
        showProgressDialog(getString(R.string.message_recalling));
        handler.sendDeleteOrRecallMessage(message,
                chatFragment.getConversion(),
                true,
                new AVIMConversationCallback() {
                    @Override
                    public void done(AVIMException e) {
                        hideProgressDialog();
                        if (e == null) {
                            chatFragment.replaceMessage(message,
                                    IMMessageUtils.getCorrespondingMessage(message));
                            handleDeletedOrRecalledMessage(message, true);
                        } else {
                            handleException(e);
                        }
                    }
                });
    }

    /**
     * Only audio messages have playback to stop; called before delete and recall.
     */
    private void stopUsingMessage(AVIMTypedMessage message) {
        if (message instanceof AVIMAudioMessage) {
            IMMessageUtils.stopAudioPlayback((AVIMAudioMessage) message);
        }
    }

    /**
     * Only text messages are copied to the clipboard; any other type does nothing and shows no
     * toast.
     */
    private void copyMessage(AVIMTypedMessage message) {
        if (message instanceof AVIMTextMessage) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.im_messages),
                    ((AVIMTextMessage) message).getText()));
            DialogUtil.showToast(getString(R.string.message_copied));
        }
    }

    /**
     * A null exception is ignored; an error that LeanCloudChatHandler.isQuitCourses recognises
     * shows an alert about having left the class, and every other error a generic network toast.
     */
    private void handleException(AVIMException e) {
        if (e == null) {
            return;
        }
        if (LeanCloudChatHandler.isQuitCourses(e)) {
            AxtDialogUtil.showAlert(null,
                    getString(R.string.leave_clazz_cannot_send_msg),
                    getResources().getString(R.string.confirm),
                    null,
                    null, null, null, null
            );
        } else {
            DialogUtil.showToast(getString(R.string.loading_error_from_net));
        }
    }

    /**
     * Entering voice mode hides the keyboard, the text field and the send button, shows the record
     * button, swaps the icon to the keyboard image and closes the plus menu; leaving it goes
     * through showTextInput.
     */
    private void changeMode() {
        if (isRecording) {
            showTextInput();
        } else {
            isRecording = true;
            InputMethodUtil.hideInput(this, mEditTextContent);
            mBtnRecordVoice.setVisibility(View.VISIBLE);
            mEditTextContent.setVisibility(View.GONE);
            mBtnSend.setVisibility(View.GONE);
            chatting_mode_btn.setBackgroundResource(R.drawable.selector_icon_comment_type_keyboard);
            hideChatMenu();

        }
    }

    /**
     * Reverse of the voice branch of changeMode: shows the field and bottom bar, opens the
     * keyboard on the field, clears isRecording and restores the voice icon.
     */
    private void showTextInput() {
            mBtnRecordVoice.setVisibility(View.GONE);
            mBottom.setVisibility(View.VISIBLE);
            mEditTextContent.setVisibility(View.VISIBLE);
            InputMethodUtil.showInput(this, mEditTextContent);
            isRecording = false;
            chatting_mode_btn.setBackgroundResource(R.drawable.selector_icon_comment_type_voice);
            hideChatMenu();
        }


    public void sendText() {
        String content = mEditTextContent.getText().toString();
        // Empty text gets a toast and nothing is sent; because the field is cleared below before
        // sending, a quick second tap finds it empty and stops here.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.message_is_null, Toast.LENGTH_SHORT).show();
            return;
        }
        AVIMTextMessage message = new AVIMTextMessage();
        // Emoji cheat-sheet codes in the text are converted before the message is built.
        message.setText(EmojiMapUtil.replaceCheatSheetEmojis(content));
        mEditTextContent.setText("");
        // Posts the re-enable of the send button for MIN_INTERVAL_SEND_MESSAGE, 1000 ms, after
        // this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtnSend.setEnabled(true);
            }
        }, MIN_INTERVAL_SEND_MESSAGE);
        // The interceptor sees the message before it is handed to the handler and before it is
        // shown in the list.
        textMessageInterceptor(message);
        handler.sendMessage(message, chatFragment.getConversion());
        chatFragment.addMessage(message);
    }

    /**
     * Hook for subclasses to adjust an outgoing text message; the base does nothing.
     */
    protected void textMessageInterceptor(AVIMTextMessage message) {

    }

    /**
     * Every image is built and added to the list first, then all are sent together in one
     * sendMessages call in the same order.
     */
    public void sendImage(List<CustomGallery> images) {
        List<AVIMFileMessage> messages = Lists.newArrayList();
        for(CustomGallery image : images) {
            AVIMImageMessage imageMessage = IMMessageUtils.getImageMessage(image);
            chatFragment.addMessage(imageMessage);
            messages.add(imageMessage);
        }
        handler.sendMessages(messages, chatFragment.getConversion());
    }

    /**
     * Builds the video message from the file path on the gallery entry, sends it, then adds it to
     * the list.
     */
    public void sendVideo(CustomGallery customGallery){
        AVIMVideoMessage videoMessage = IMMessageUtils.getVideoMessage(customGallery.getSdcardPath());
        handler.sendMessage(videoMessage, chatFragment.getConversion());
        chatFragment.addMessage(videoMessage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            processBeforeFinish();
            if(fromActivity.equals(MoreContactActivity.class.getName()) || fromActivity.equals(SearchContactActivity.class.getName())){
                finish();
            }else {
                setResult(RESULT_OK);
                backJump();
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Parent clients go to ParentTabHomeActivity; teacher clients go to TeacherTabHomeActivity
     * with IS_FROM_CHAT set to true.
     */
    private void backJump() {
        if (AxtApplication.isParentClient()) {
            getActivityJumper().to(ParentTabHomeActivity.class).jump(true);
        } else {
            getActivityJumper().to(TeacherTabHomeActivity.class).add("IS_FROM_CHAT", true)
                    .jump(true);
        }
    }

    @Override
    public void onFinish(RecorderBean bean) {
        AVIMAudioMessage message = IMMessageUtils.getAudioMessage(bean.getFilePath(),
                String.valueOf((int) bean.getTime()));
        handler.sendMessage(message, chatFragment.getConversion());
        chatFragment.addMessage(message);
    }

    /**
     * Clears the unread count and the mention flag, saves the conversation through
     * AXTIMConversationManager and posts an UNREAD_COUNT change event; a null conversation is
     * ignored.
     */
    public void markConversationHasRead(AXTIMConversation conversation) {
        if (conversation != null) {
            conversation.setUnreadCount(0);
            conversation.setMentioned(false);
            AXTIMConversationManager.getInstance().updateConversation(conversation);
            EventBus.getDefault()
                    .post(new ConversationChangeEvent(conversation, ConversationChangeEvent.Type.UNREAD_COUNT));
        }
    }

    @Override
    public ChatFragment getChatFragment() {
        return chatFragment;
    }

    public EditText getEditTextContent() {
        return mEditTextContent;
    }

    @Override
    protected void onBackAction() {
        setTitleLeftClickHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.preventViewMultipleClick(v, 1000);
                processBeforeFinish();
                if(fromActivity.equals(MoreContactActivity.class.getName())|| fromActivity.equals(SearchContactActivity.class.getName())){
                    finish();
                }else {
                    setResult(RESULT_OK);
                    backJump();
                }
            }
        });
    }

    @Override
    public void finish() {
        InputMethodUtil.hideInput(this, mEditTextContent);
        super.finish();
    }

    /**
     * Sets the flag changeMode reads, without changing any views.
     */
    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE){//录制视频返回
            if (resultCode == RESULT_OK){
                // The path made by createMediaFile wins; only when it is empty is the path
                // resolved from the Uri the camera app returned.
                mTempFilePath = StringUtils.isEmpty(mTempFilePath) ? getPathByUri(data.getData()) : mTempFilePath;
                if(StringUtils.isNotEmpty(mTempFilePath)){
                    File videoFile = new File(mTempFilePath);
                    if (videoFile.exists()){
                        CustomGallery videoGallery = new CustomGallery();
                        videoGallery.setSdcardPath(mTempFilePath);
                        videoGallery.setMp4(true);
                            // The video is left in ImageResultProvider as an MP4 entry so onResume
                            // sends it when this screen returns.
                            ImageResultProvider.setImageResult(Collections.singletonList(videoGallery));
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.parse("file://" + videoFile.getAbsolutePath());
                        mediaScanIntent.setData(contentUri);
                        BaseChatActivity.this.sendBroadcast(mediaScanIntent);
                    }else {
                        AxtDialogUtil.showErrorToastWithImage(getString(R.string.file_not_exit));
                    }
                }else {
                    AxtDialogUtil.showErrorToastWithImage(getString(R.string.file_not_exit));
                }
            }
        }else if (requestCode == TAGS_ACTIVITY){//标签页返回
            if(resultCode == RESULT_OK){
                // The chosen tag is appended with a trailing space and the cursor moved to the
                // end, e.g. "hi " plus tag "Exam" gives "hi Exam ".
                String tag = data.getStringExtra("TAG") + " ";
                mEditTextContent.getText().append(tag);
                mEditTextContent.setSelection(mEditTextContent.getText().length());
            }
        }else if (requestCode == FORWARD_MESSAGE_REQUEST_CODE){
            // A successful forward scrolls the list to the newest message and shows a confirmation
            // toast.
            if (resultCode == RESULT_OK){
                chatFragment.scrollToBottom();
                DialogUtil.showToast(getString(R.string.forward_success));
            }
        }
    }
    /**
     * content: Uris are resolved by querying the MediaStore video DATA column and reading the
     * first row; any other Uri uses its own path; a null Uri or an empty result gives null. The
     * cursor is closed in finally even if reading fails.
     */
    public String getPathByUri(Uri uri){
        String path = null;
        if(uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())){
            Cursor cursor = getContentResolver().query(uri,new String[]{MediaStore.Video.VideoColumns.DATA},null,null,null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }else if (uri != null) {
            path = uri.getPath();
        }
        return path ;
    }

    /**
     * Becomes an empty string when the FROM extra is missing, so the equals checks on the exit
     * paths have a value to compare.
     */
    private Object fromActivity;

    @Override
    protected void handleBundleData() {
        String fromActivityName = getIntent().getStringExtra(FROM);
        fromActivity = StringUtils.isNotEmpty(fromActivityName) ? fromActivityName :"";
    }

    /**
     * Shows the muted icon to the right of the title text; bounds are set to the icon's own size
     * first because setCompoundDrawables draws nothing without them.
     */
    protected void setMuted(boolean isMuted){
        if(isMuted){
            Drawable drawable = getResources().getDrawable(R.drawable.icon_nomassage_gray1);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            lib_title_middle_text.setCompoundDrawables(null,null,drawable,null);
        }else {
            lib_title_middle_text.setCompoundDrawables(null,null,null,null);
        }
    }

    /**
     * Filled from TagsUtil.TAGS in onCreate.
     */
    public List<String> tags;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // On delete key-down, when TagsUtil reports a tag start before the end of the text,
        // everything from there to the end is removed at once and the key consumed, e.g. a start
        // of 6 in a 10-character text removes characters 6 to 9; otherwise the key goes on to
        // normal deletion.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
            String editText = mEditTextContent.getText().toString();
            if (TagsUtil.getTagStart(editText) != editText.length()){
                mEditTextContent.getText().delete(TagsUtil.getTagStart(editText),editText.length());
                mEditTextContent.setSelection(mEditTextContent.getText().length());
                return true;
            }
        }
        return false;
    }

    /**
     * Hook for subclasses; the base ignores AT_SIGN events.
     */
    protected void atSignMember(MessageOperationEvent event) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, Integer> menuMap = chatMenuIconAndTextList.get(position);
        int index = menuMap.get("TEXT");
        switch(index){
            case R.string.thumb://相册
                hideChatMenu();
                // Album and video both register the conversation with
                // ImageResultProvider.setNeedResult so onResume can pick up their results; the
                // album picker allows up to 9 images and receives this activity's hashCode as
                // KEY_TARGET.
                if(axtImConversation != null){
                    ImageResultProvider.setNeedResult(axtImConversation.getId());
                }
                getActivityJumper()
                        .add("KEY_MULTI_SELECT_LIMIT", 9)
                        .add("KEY_IS_CORP", false)
                        .add("KEY_IS_MULTI_SELECT", true)
                        .add("KEY_IS_CHAT", true)
                        .add("KEY_TARGET",String.valueOf(hashCode()))
                        .add("KEY_OPERATION_TYPE", ImageControllerActivity.fromGallary)
                        .to(ImageControllerActivity.class).requestCode(1001).jump();
                break;
            case R.string.take_photo://相机
                hideChatMenu();
                getActivityJumper()
                        .add("KEY_IS_CORP", false)
                        .add("KEY_IS_MULTI_SELECT", false)
                        .add("KEY_OPERATION_TYPE", ImageControllerActivity.fromCamera)
                        .add("KEY_TARGET",String.valueOf(hashCode()))
                        .to(ImageControllerActivity.class).requestCode(1001).jump();
                break;
            case R.string.video:
                // The capture output goes to the Uri from createMediaFile, limited to MAX_SECOND;
                // when the camera is already in use an error toast is shown instead.
                if(AxtUtil.isCameraCanUse()){
                    if(axtImConversation != null){
                        ImageResultProvider.setNeedResult(axtImConversation.getId());
                    }
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,createMediaFile());
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,MAX_SECOND);
                    startActivityForResult(intent,CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                }else {
                    AxtDialogUtil.showErrorToastWithImage(getString(R.string.camera_using));
                }
                break;
            case R.string.tag:
                getActivityJumper()
                        .to(TagsActivity.class)
                        .requestCode(TAGS_ACTIVITY)
                        .jump();
                break;
            case R.string.record:
                // Opens the long recording dialog after closing the plus menu.
                hideChatMenu();
                showCustomerDisplayView();
                break;
        }
    }

    /**
     * Recording limit in seconds, 180, passed as the video capture duration limit.
     */
    public static final int MAX_SECOND = 180;
    /**
     * Shows LongRecordView in a bottom dialog and returns the dialog; cancel only closes it and
     * rerecording does nothing here.
     */
    private Dialog showCustomerDisplayView(){
        LongRecordView longRecordView = new LongRecordView(this);
        Dialog customerDialog = AxtDialogUtil.showCustomDialogFromBottom(longRecordView,this);

        final Dialog finalCustomerDialog = customerDialog;
        longRecordView.setRecordCompleteOnClick(new LongRecordView.RecordCompleteOnClick() {
            @Override
            public void cancel() {
                finalCustomerDialog.dismiss();
            }

            @Override
            public void send(String fileName, int time) {
                // The time is divided by 1000 and rounded to whole seconds, e.g. 2600 becomes "3";
                // the message is then sent, added to the list and the dialog closed.
                AXTIMLongAudioMessage longAudioMessage = IMMessageUtils.getLongAudioMessage(fileName,String.valueOf(Math.round(time / 1000.0f)));
                handler.sendMessage(longAudioMessage, chatFragment.getConversion());
                chatFragment.addMessage(longAudioMessage);
                finalCustomerDialog.dismiss();
            }

            @Override
            public void rerecording() {
            }

        });
        return customerDialog;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }
}
