/*
 * Shows the image, video, file and long-voice messages of a group conversation in a grid grouped
 * under per-day headers, filtered by radio tabs, with multi-select forwarding. onCreate starts
 * loadMessage, which fetches the conversation for mImGroup, queries all its messages into
 * allMessage and only then runs initData. initData builds the adapter and checks the "all" tab,
 * which fires onCheckedChanged, so filterMessage and notifyAdapter fill the grid for the first
 * time. A floating header tracks the day of the rows in view while scrolling. The adapter's
 * selection drives the forward bar, and forwarding reports success through onActivityResult.
 */
package com.alvivel.axt.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.im.AXTConversationCreatedCallback;
import com.alvivel.axt.im.MessageCPU;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.util.SpaceItemDecoration;
import com.alvivel.axt.im.view.ChatFileAdapter;
import com.alvivel.axt.im.view.SearchGroupItemView;
import com.alvivel.axt.im.view.msgviewholder.ChatHeaderViewHolder;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.google.common.collect.Lists;

import java.text.SimpleDateFormat;
import java.util.List;

public class IMChatFileActivity extends MainFrameActivity implements RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.chat_file_radio_group)
    RadioGroup mRadioGroup;

    @InjectView(R.id.chat_file_recycler_view)
    RecyclerView mChatFileRecyclerView;

    @InjectView(R.id.float_tab)
    SearchGroupItemView floatTab;

    @InjectView(R.id.forward_ln)
    LinearLayout forwardLn;

    @InjectView(R.id.forward)
    Button forward;

    /**
     * The grid's column count; headers span all of them, and the item decoration uses the same
     * count with the SPACE gap.
     */
    private static final int COLUMN_COUNT = 4;
    private static final int SPACE = 8;
    private List<Object> objectList;
    private ChatFileAdapter chatFileAdapter;
    private List<String> times;
    protected IMGroup mImGroup;
    /**
     * Internal filter codes chosen by the radio buttons; they are not the message type values
     * compared in filterMessage.
     */
    private static final int ALL = 1;
    private static final int VIDEO = 2;
    private static final int FILE = 3;
    private static final int IMAGE = 4;
    private static final int LONG_VOICE = 5;
    /**
     * Stays null until the message query succeeds; filterMessage and getImageMessages read it.
     */
    private List<AVIMMessage> allMessage;
    /**
     * Request code for the forward screen, matched in onActivityResult.
     */
    private static final int FORWARD_MESSAGE = 17;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.im_chat_file_activity);
        loadMessage();
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        // loadMessage reads mImGroup's id, so the group must be set from the intent before
        // messages are loaded.
        mImGroup = getModelFromIntent(IMGroup.class);
    }

    /**
     * Runs only after the messages arrive, so every view setup depends on a successful query.
     */
    private void initData() {
        floatTab.setBackgroundColor(getColorByResId(R.color.bg_color_gray));
        ViewUtil.setGone(floatTab);
        forward.setBackgroundColor(AxtApplication.getThemeColor());
        // The listener is set before the check of the "all" tab further down, so that check
        // triggers the first filter.
        mRadioGroup.setOnCheckedChangeListener(IMChatFileActivity.this);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(IMChatFileActivity.this, COLUMN_COUNT);
        mChatFileRecyclerView.setLayoutManager(gridLayoutManager);
        chatFileAdapter = new ChatFileAdapter();
        // objectList is not built yet at this point; the real list comes from notifyAdapter after
        // the tab check.
        chatFileAdapter.setData(objectList);
        chatFileAdapter.setOnClickSelectListener(new ChatFileAdapter.OnClickSelectListener() {
            @Override
            public void onClick(boolean isSelect) {
                // The adapter reports whether anything is selected, and the forward bar is shown
                // only while it is.
                if (isSelect) {
                    ViewUtil.setVisible(forwardLn);
                } else {
                    ViewUtil.setGone(forwardLn);
                }
            }
        });
        mChatFileRecyclerView.addItemDecoration(new SpaceItemDecoration(COLUMN_COUNT, SPACE, chatFileAdapter));
        mChatFileRecyclerView.setAdapter(chatFileAdapter);
        // Header rows take the full span (4 columns), so each day's header sits on its own line
        // and the items below start a new row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return chatFileAdapter.isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        mRadioGroup.check(R.id.chat_file_all);
        times = chatFileAdapter.getTimeTabs();
        // For each scroll event, the floating tab is shown and the first child that is a header
        // view decides its text; the loop stops at that header.
        mChatFileRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    ViewUtil.setVisible(floatTab);
                    View view = recyclerView.getChildAt(i);
                    if (view instanceof SearchGroupItemView) {
                        String tagTime;
                        int index = 0;
                        // When scrolling up with the header still below the top edge, the tab
                        // shows the day before it in times. For example, with times
                        // ["03-01","03-05"] and header "03-05", the index is 1 - 1 = 0, giving
                        // "03-01"; a tag missing from times gives -2 and is clamped to 0.
                        if (dy < 0) {
                            if (view.getTop() > 0) {
                                tagTime = ((ChatHeaderViewHolder) recyclerView.getChildViewHolder(view)).getTime();
                                index = times.indexOf(tagTime) - 1 >= 0 ? times.indexOf(tagTime) - 1 : 0;
                                floatTab.setSearchGroupName(times.get(index));
                            }
                        } else {
                            tagTime = ((ChatHeaderViewHolder) recyclerView.getChildViewHolder(view)).getTime();
                            if (view.getTop() <= 0) {
                                floatTab.setSearchGroupName(tagTime);
                                if (!times.contains(tagTime)) {
                                    times.add(tagTime);
                                }
                            }
                        }
                        break;
                    }
                }
            }

        });
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        lib_title_middle_text.setText(R.string.chat_file);
        ViewUtil.setVisible(lib_title_right_layout);
        lib_title_line.setVisibility(View.GONE);
        setTitleRightText(getString(R.string.select));
    }

    /**
     * Before the first load finishes there is no adapter and the click does nothing. Leaving
     * multi-select clears the selection and hides the forward bar; entering it hides the back
     * control, which titleLeftTextonClick also ignores while selecting.
     */
    @OnClick(R.id.lib_title_right_text)
    public void titleRightTextonClick() {
        if (chatFileAdapter == null) {
            return;
        }
        if (isMultiSelect) {
            isMultiSelect = false;
            setTitleRightText(getString(R.string.select));
            ViewUtil.setVisible(lib_title_left_layout);
            chatFileAdapter.setMultiSelect(false);
            chatFileAdapter.notifyDataSetChanged();
            chatFileAdapter.clearSelectedItem();
            ViewUtil.setGone(forwardLn);
        } else {
            isMultiSelect = true;
            ViewUtil.setInVisible(lib_title_left_layout);
            setTitleRightText(getString(R.string.cancel));
            chatFileAdapter.setMultiSelect(true);
            chatFileAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.lib_title_left_text)
    public void titleLeftTextonClick() {
        if (!isMultiSelect)
            finish();
    }

    /**
     * Shared by both title handlers so the back text cannot close the screen while items are being
     * selected.
     */
    boolean isMultiSelect = false;

    private void loadMessage() {
        AXTConversationCreatedCallback createdCallback = new AXTConversationCreatedCallback() {
            @Override
            public void done(AXTIMConversation conversation, AVIMException e) {
                // A failed fetch or query returns silently, so initData never runs and the grid
                // stays empty.
                if (e != null || conversation == null) {
                    return;
                }
                MessageCPU messageCPU = new MessageCPU(conversation);
                messageCPU.queryAllMessages(new AVIMMessagesQueryCallback() {
                    @Override
                    public void done(List<AVIMMessage> messageList, AVIMException e) {
                        if (e != null || messageList == null) {
                            return;
                        }
                        allMessage = messageList;
                        initData();
                    }
                });
            }
        };
        AVImClientManager.getInstance()
                .fetchConversation(mImGroup.getImGid(),
                        createdCallback
                );
    }

    // Message types: -2 image, -4 video, -6 file, 4 long voice
    private void filterMessage(List<AVIMMessage> allMessage, int type) {
        // Builds a new list in which a day header is inserted whenever a kept message's yyyy-MM-dd
        // date differs from the previous kept one. For example, two kept messages on one day and
        // one on the next give header, message, message, header, message. The headers follow
        // message order, so a day that shows up in two separate runs gets two headers.
        objectList = Lists.newArrayList();
        String lastTime = null;
        for (AVIMMessage message : allMessage) {
            // Messages that are not typed messages are skipped under every filter.
            if (message instanceof AVIMTypedMessage) {
                AVIMTypedMessage msg = (AVIMTypedMessage) message;
                boolean condition = false;
                switch (type) {
                    case ALL:
                        condition = msg.getMessageType() == AXTIMMessage.TYPE_IMAGE || msg.getMessageType() == AXTIMMessage.TYPE_VIDEO || msg
                                .getMessageType() == AXTIMMessage.TYPE_LONG_AUDIO || msg.getMessageType() == AXTIMMessage.TYPE_FILE;
                        break;
                    case VIDEO:
                        condition = msg.getMessageType() == AXTIMMessage.TYPE_VIDEO;
                        break;
                    case FILE:
                        condition = msg.getMessageType() == AXTIMMessage.TYPE_FILE;
                        break;
                    case IMAGE:
                        condition = msg.getMessageType() == AXTIMMessage.TYPE_IMAGE;
                        break;
                    case LONG_VOICE:
                        condition = msg.getMessageType() == AXTIMMessage.TYPE_LONG_AUDIO;
                        break;
                }
                if (condition) {
                    // The date uses the default locale and time zone and is only for grouping; the
                    // header shown is the month-and-day text made from it.
                    String time = new SimpleDateFormat("yyyy-MM-dd").format(message.getTimestamp());
                    if (!time.equals(lastTime)) {
                        objectList.add(AxtDateTimeUtils.getMonthAndDay(time));
                        lastTime = time;
                    }
                    objectList.add(message);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside these cases leaves objectList unchanged, and the adapter is still
        // refreshed with it.
        switch (checkedId) {
            case R.id.chat_file_all:
                filterMessage(allMessage, ALL);
                break;
            case R.id.chat_file_video:
                filterMessage(allMessage, VIDEO);
                break;
            case R.id.chat_file_file:
                filterMessage(allMessage, FILE);
                break;
            case R.id.chat_file_image:
                filterMessage(allMessage, IMAGE);
                break;
            case R.id.chat_file_long_voice:
                filterMessage(allMessage, LONG_VOICE);
                break;
        }
        notifyAdapter();
    }

    /**
     * After new data the view jumps back to the top and hides the floating tab, because the day it
     * showed may no longer apply.
     */
    public void notifyAdapter() {
        chatFileAdapter.setData(objectList);
        chatFileAdapter.notifyDataSetChanged();
        mChatFileRecyclerView.scrollToPosition(0);
        ViewUtil.setGone(floatTab);
    }

    @OnClick(R.id.forward)
    public void forwardOnClick() {
        // The adapter's selected messages are copied into a list and sent under
        // "KEY_OPERATIONMESSAGE", and FORWARD_MESSAGE is set as the request code so the result
        // comes back here.
        getActivityJumper().to(ForwardMessageActivity.class)
                .requestCode(FORWARD_MESSAGE)
                .addParcelableArrayList("KEY_OPERATIONMESSAGE", Lists.newArrayList(chatFileAdapter.getSelectedItem()))
                .jump();
    }

    /**
     * Returns only the image messages from the full unfiltered list, whichever tab is active.
     */
    public List<AVIMImageMessage> getImageMessages() {
        return AXTIMMessage.filterImageMessage(allMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success toast is shown only for the forward request and only when it returns
        // RESULT_OK; other results are silent.
        if (requestCode == FORWARD_MESSAGE && resultCode == Activity.RESULT_OK) {
            DialogUtil.showToast(getString(R.string.forward_success));
        }
    }

}
