/*
 * Lists a parent's aggregated messages of one type, either class records or test reports.
 * handleBundleData reads the message type and the student's passport id from the intent. onCreate
 * creates the adapter, asks AggregateMessageHelper to fetch the messages and shows a progress
 * dialog. The helper answers through the success or error event name, which reaches the method
 * annotated with the same @OnEvent string; success fills the adapter and attaches it to the list.
 * When a screen opened from a row returns, the list is reloaded from the local
 * AggregateMessageManager store so the red dots reflect messages marked read.
 */
package com.alvivel.axt.activity.parent.message;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.InjectView;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.ext.app.data.local.AggregateMessageManager;
import com.alvivel.axt.model.AggregateMessage;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.AggregateMessageHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;

import java.util.List;

/**
 * 消息列表
 *
 */
public class ParentMessageListActivity extends MainFrameActivity {
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    private static final String GET_AGGREGATE_MESSAGE_SUCC = "GET_AGGREGATE_MESSAGE_SUCC";
    private static final String GET_AGGREGATE_MESSAGE_ERROR = "GET_AGGREGATE_MESSAGE_ERROR";
    /**
     * These are the request codes the adapter passes when it opens a class record list or a
     * report; onActivityResult tells the two apart by them.
     */
    public static final int CLAZZ_LIST_CODE = 20;
    public static final int REPORT_CODE = 21;

    @InjectView(R.id.message_list)
    ListView messageListView;

    MessageAdapter adapter;
    private String passportId;
    /**
     * 是ClazzMessage还是IDAReport
     */
    private String messageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.parent_base_message_list);
        adapter = new MessageAdapter(this);
        syncMessage(messageType);
        showProgressDialog();
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        Bundle bundle = getIntent().getExtras();
        messageType = bundle.getString(MESSAGE_TYPE);

        Student student = getModelFromIntent(Student.class);
        // With no Student in the intent, the passport id stays null and is passed as null to both
        // the fetch and the local query.
        passportId = student == null ? null : student.getPassportId();
    }

    private void syncMessage(String messageType) {
        AggregateMessageHelper aggregateMessageHelper = HelperCenter.get(AggregateMessageHelper.class, this, GET_AGGREGATE_MESSAGE_SUCC);
        aggregateMessageHelper.setErrorCallbackEvent(GET_AGGREGATE_MESSAGE_ERROR);
        aggregateMessageHelper.getAggregateMessage(messageType, passportId);
    }

    @OnEvent(GET_AGGREGATE_MESSAGE_ERROR)
    public void getAggregateMessageError(HelperError error) {
        hideProgressDialog();
    }

    @OnEvent(GET_AGGREGATE_MESSAGE_SUCC)
    public void getAggregateMessageSucc(List<AggregateMessage> aggregateMessages) {
        hideProgressDialog();
        adapter.setData(aggregateMessages);
        messageListView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode ==  CLAZZ_LIST_CODE) {
            updateRedDot("ClazzMessage");
        } else if (requestCode ==  REPORT_CODE) {
            updateRedDot("IdaMessage");
        }
    }

    private void updateRedDot(String messageType) {
        List<AggregateMessage> messageList = AggregateMessageManager.getInstance().queryMessageListByTypeOrPidAndSort(passportId, messageType);
        adapter.setData(messageList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        // messageType must already be set by handleBundleData; a type matching neither value
        // leaves the middle title untouched here.
        if(messageType.equals("ids_report")){
            lib_title_middle_text.setText(R.string.test_report);
        } else if(messageType.equals("clazzroom_record")){
            lib_title_middle_text.setText(R.string.clazz_record);
        }
    }
}
