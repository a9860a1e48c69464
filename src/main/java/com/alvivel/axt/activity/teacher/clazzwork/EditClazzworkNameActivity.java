/*
 * Lets the user edit a class work name, prefilled from the KEY_CONTENT extra, and hands the edited
 * text back under the same key with RESULT_OK. It also keeps a per-user history of recently saved
 * names in AxtConfiguration as a JSON array, shown in a list whose rows copy a name into the edit
 * field. onCreate builds the per-user key before loading the history. Saving moves the name to the
 * front of the history, removes its earlier copy and stores at most MAX_NAME_LIST_SIZE entries.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.databinding.ActivityEditClazzworkNameBinding;
import com.alvivel.axt.utils.DisplayForAPI35Util;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

public class EditClazzworkNameActivity extends MainFrameActivity {

    /**
     * Extra key for both the incoming original name and the returned edited name.
     */
    public static final String KEY_CONTENT = "KEY_CONTENT";

    private ActivityEditClazzworkNameBinding binding;
    /**
     * Only a suffix; the stored key is the user id plus "_" plus this, so each user gets a
     * separate history.
     */
    public static final String HISTORY_CLAZZWORK_NAME_LIST = "history_clazzwork_name_list";
    /**
     * Cap on stored entries; the in-memory list can briefly hold one more after a save, but only
     * the first ten are written.
     */
    public static final int MAX_NAME_LIST_SIZE = 10;
    /**
     * The adapter is given the same nameList object that saveHistoryNameList later changes.
     */
    private NameAdapter nameAdapter = new NameAdapter();

    String prefsHistoryClazzworkNameListKey;
    ArrayList<String> nameList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditClazzworkNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_edit_clazzwork_name);
        // The launching intent must carry extras, because getExtras() is used without a check.
        String originName = getIntent().getExtras().getString(KEY_CONTENT);
        binding.edit.setText(originName);
        // Puts the cursor after the prefilled text.
        binding.edit.setSelection(binding.edit.getText().length());
        binding.edit.setMaxLength(30, null);

        // Must be set before getHistoryNameList, which reads and writes history under this key.
        prefsHistoryClazzworkNameListKey =
                AxtApplication.getCurrentSession().getUser().getId()
                        + "_" + HISTORY_CLAZZWORK_NAME_LIST;
        nameList = getHistoryNameList();
        nameAdapter.setDataList(nameList);
        binding.historyClazzworkNameList.setAdapter(nameAdapter);
        // The right title acts as the save button.
        titleRightLayout.setOnClickListener(this::clickRightTitle);
    }

    @Override
    protected void setTopTitleBar() {
        setAlo7Title(R.string.exam_name);
        setRightTitle(getString(R.string.save));
        ViewUtil.setVisible(titleRightLayout);
        setLeftTitleToCancel();
        titleLeftText.setTextColor(getColorByResId(R.color.light_gray_text));
    }

    /**
     * Ignores repeat taps for 2000 ms and rejects whitespace-only text with a toast. Accepted text
     * is returned and saved as typed, without trimming, and the history is written before the
     * screen closes.
     */
    protected void clickRightTitle(View view) {
        preventViewMultipleClick(view, 2000);
        String text = binding.edit.getText().toString();
        if (StringUtils.isBlank(text)) {
            DialogUtil.showToast(getString(R.string.exam_name_cannot_be_empty));
            return;
        }
        saveHistoryNameList();
        Intent intent = new Intent();
        intent.setAction("EditClazzworkNameActivity.ACTION_RIGHT_TITLE");
        intent.putExtra(KEY_CONTENT, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the names in stored order, newest first, as written by saveHistoryNameList.
     */
    private ArrayList<String> getHistoryNameList() {
        // With nothing stored the history is an empty array; a stored value that is not a valid
        // JSON array is caught and the history stays empty.
        String json = AxtConfiguration.get(prefsHistoryClazzworkNameListKey, "[]");
        ArrayList<String> historyNameList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                historyNameList.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyNameList;
    }

    /**
     * Example: the history is [A, B, C] and the input is B, so index 1 is removed, giving [A, C],
     * and B is inserted at the front, giving [B, A, C]. If more than one entry matched, only the
     * last match found would be removed.
     */
    private void saveHistoryNameList() {
        String inputName = binding.edit.getText().toString();

        // 容器中存在即删除
        int existIndex = -1;
        for (int i = 0; i < nameList.size(); i++) {
            if (StringUtils.equals(inputName, nameList.get(i))) {
                existIndex = i;
            }
        }
        if (existIndex >= 0) {
            nameList.remove(existIndex);
        }

        nameList.add(0, inputName);

        JSONArray jsonArray = new JSONArray();
        // With ten names stored plus a new one, the list holds eleven, and the oldest is dropped
        // from storage.
        for (int i = 0; i < Math.min(nameList.size(), MAX_NAME_LIST_SIZE); i++) {
            jsonArray.put(nameList.get(i));
        }
        AxtConfiguration.put(prefsHistoryClazzworkNameListKey, jsonArray.toString());
    }

    /**
     * Rows use the list_item_area layout. Tapping a row only replaces the edit text with that name
     * and moves the cursor to the end; nothing is saved or returned until the save title is
     * tapped.
     */
    class NameAdapter extends CommonBaseAdapter<String> {

        public NameAdapter() {
            super(R.layout.list_item_area);
        }

        @Override
        public void onDrawItemView(View view, String name) {
            View nameView = $(view, R.id.area_item_list);
            TextView tvArea = $(view, R.id.area_name);
            tvArea.setText(name);
            nameView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            binding.edit.setText(name);
                            binding.edit.setSelection(binding.edit.getText().length());
                        }
                    });
        }
    }
}
