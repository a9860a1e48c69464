/*
 * Lets the user pick a class name from a preset resource list or type a custom one, then returns
 * that name to the caller. Tapping a list row, or getting an OK reply from the text editor, stores
 * the name in selectClazz and calls finish. The finish override packs that name into the result.
 * Because the override runs on every finish, the caller always receives RESULT_OK, with a null
 * name if nothing was chosen.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.tools.EditTextActivity;
import com.alvivel.axt.adapter.BaseListAdapter;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.google.common.collect.Lists;

import java.util.List;

public class ChooseClazzNameActivity extends MainFrameActivity {

  /**
   * Request code that lets onActivityResult recognise the reply from the custom-name editor.
   */
  private static final int REQUEST_CUSTOM_CLAZZ_NAME = 64;

  private List<String> items;

  /**
   * Name handed back in finish; it stays null until a row is picked or the editor returns.
   */
  private String       selectClazz;

  ListView      dataListView;

  LinearLayout  hintLayout;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_clazz_number);
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_clazz_number);

    dataListView = (ListView) findViewById(R.id.data_list);
    hintLayout = (LinearLayout) findViewById(R.id.hint_layout);

    hintLayout.findViewById(R.id.click_to_add).setOnClickListener(v -> {
      ChooseClazzNameActivity.this.preventViewMultipleClick(v);
      // Opens the editor titled with the class-name label, with empty starting text and 60 passed
      // as its limit argument.
      EditTextActivity.start(ChooseClazzNameActivity.this, getString(R.string.clazz_name), 60, "",
                             REQUEST_CUSTOM_CLAZZ_NAME);
    });

    initDataAndView();
  }

  private void initDataAndView() {
    items = Lists.newArrayList(getResources().getStringArray(R.array.clazz_name_list));
    TextListAdapter textListAdapter = new TextListAdapter();
    textListAdapter.setDataList(items);
    dataListView.setAdapter(textListAdapter);

    dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectClazz = items.get(position);
        finish();
      }
    });
  }

  @Override
  protected void setTopTitleBar() {
    setAlo7Title(getString(R.string.clazz));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code, or a cancelled editor, leaves the screen open with no choice made.
    if (resultCode == RESULT_OK && requestCode == REQUEST_CUSTOM_CLAZZ_NAME) {
      selectClazz = data.getStringExtra(EditTextActivity.KEY_CONTENT);
      finish();
    }
  }

  @Override
  public void finish() {
    // Every path that closes the screen passes through here, so the result is set just before
    // closing no matter how the name was chosen.
    Intent intent = new Intent();
    intent.setAction("ChooseClazzNameActivity.ACTION_CLAZZ_NAME");
    intent.putExtra("KEY_CLAZZ_NAME", selectClazz);
    setResult(RESULT_OK, intent);
    super.finish();
  }

  private class TextListAdapter extends BaseListAdapter<String> {
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      View textView = getLayoutInflater().inflate(R.layout.simple_text_item, null);
      TextView text = (TextView) textView.findViewById(R.id.text);
      // The cast requires the adapter's items to be strings, which holds because the adapter is
      // fed the resource string array.
      text.setText((CharSequence) getItem(position));
      return textView;
    }
  }
}
