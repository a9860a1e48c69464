/*
 * A three-tab bottom bar inflated from a layout, with the tabs held both in fields and in a list
 * whose order matches their index. After construction, init sets labels, icons and the callback,
 * then highlights the first tab without notifying anyone. Taps and select() both go through one
 * click listener into setTabState, which recolours the tabs, marks their image buttons selected,
 * and then reports the index to the callback. The red-dot helpers address tabs through the list;
 * the count badge is tied to the tab at index 1.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.TabLayout;
import com.google.common.collect.Lists;

import java.util.List;

public class BottomTabView extends RelativeLayout {

  View                             view;
  Context                          context;
  /**
   * The red-dot methods index into this list, while setTabState uses the three fields, so
   * replacing the list through setTabs changes only the badges.
   */
  private List<TabLayout>          tabs = Lists.newArrayList();

  private TabLayout                tabLayout1;
  private TabLayout                tabLayout2;
  private TabLayout                tabLayout3;

  private static final int         TAB_SIZE  = 3;

  BottomTabClickerCallback         callback;

  /**
   * A pseudo-index that highlights tab 0 like index 0 but keeps the callback silent.
   */
  private final int INITSTATUE = -1;

  public BottomTabView(Context context) {
    this(context, null);
  }

  public BottomTabView(Context context, AttributeSet attr) {
    this(context, attr, 0);
  }

  public BottomTabView(Context context, AttributeSet attr, int def) {
    super(context, attr, def);
    this.context = context;
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    view = layoutInflater.inflate(R.layout.tab_bottom_bar, this, true);
    tabLayout1 = (TabLayout) findViewById(R.id.first_tab);
    tabLayout2 = (TabLayout) findViewById(R.id.second_tab);
    tabLayout3 = (TabLayout) findViewById(R.id.third_tab);
    // The list is filled in layout order so that list index 0 to 2 matches first, second and third
    // tab.
    tabs.clear();
    tabs.add(tabLayout1);
    tabs.add(tabLayout2);
    tabs.add(tabLayout3);
    tabLayout1.setOnClickListener(mClick);
    tabLayout2.setOnClickListener(mClick);
    tabLayout3.setOnClickListener(mClick);

  }

  /**
   * Both lists need at least three entries or get() throws IndexOutOfBoundsException;
   * textStringRes holds string resource ids, which are resolved here.
   */
  public void init(List<Integer> textStringRes, List<Integer> drawableRes, BottomTabClickerCallback callback) {
    this.callback = callback;

    for (int i = 0; i < TAB_SIZE; i++) {

      String text = context.getString(textStringRes.get(i));
      int drawable = drawableRes.get(i);
      tabs.get(i).setText(text);
      tabs.get(i).setButtonImage(drawable);
    }
    // 在未处理前，显示tab状态
    setTabState(INITSTATUE);
  }

  /**
   * performClick runs mClick, so the callback fires as on a real tap; indices outside 0 to 2 do
   * nothing.
   */
  public void select(int index) {
    switch (index) {
    case 0:
      tabLayout1.performClick();
      break;
    case 1:
      tabLayout2.performClick();
      break;
    case 2:
      tabLayout3.performClick();
      break;
    }
  }

  /**
   * An index outside -1 to 2 changes no tab, yet still reaches the callback: 5 calls clickItem(5).
   */
  public void setTabState(int index) {
    switch (index) {
      case INITSTATUE:
      case 0:
        tabLayout1.setTextColor(getColorByResId(R.color.teacher_theme_color));
        tabLayout2.setTextColor(getColorByResId(R.color.gray_text_cd));
        tabLayout3.setTextColor(getColorByResId(R.color.gray_text_cd));
        tabLayout1.getImageButton().setSelected(true);
        tabLayout2.getImageButton().setSelected(false);
        tabLayout3.getImageButton().setSelected(false);
        break;
      case 1:
        tabLayout1.setTextColor(getColorByResId(R.color.gray_text_cd));
        tabLayout2.setTextColor(getColorByResId(R.color.teacher_theme_color));
        tabLayout3.setTextColor(getColorByResId(R.color.gray_text_cd));
        tabLayout1.getImageButton().setSelected(false);
        tabLayout2.getImageButton().setSelected(true);
        tabLayout3.getImageButton().setSelected(false);
        break;
      case 2:
        tabLayout3.setTextColor(getColorByResId(R.color.teacher_theme_color));
        tabLayout1.setTextColor(getColorByResId(R.color.gray_text_cd));
        tabLayout2.setTextColor(getColorByResId(R.color.gray_text_cd));

        tabLayout1.getImageButton().setSelected(false);
        tabLayout2.getImageButton().setSelected(false);
        tabLayout3.getImageButton().setSelected(true);

        break;
    }
    // The callback is null until init has run, so taps before then only recolour.
    if (callback != null && index != INITSTATUE) {
      callback.clickItem(index);
    }
  }

  protected int getColorByResId(int resId) {
    return getResources().getColor(resId);
  }

  public void hideTabRedDotByIndex(int index) {
    tabs.get(index).hideRedDot();
  }

  public void showTabRedDotByIndex(int index) {
    tabs.get(index).showRedDot();
  }

  /**
   * The plain dot is hidden first so that only the text badge shows.
   */
  public void showTabRedDotWithTextByIndex(int index, int count) {
    hideTabRedDotByIndex(index);
    tabs.get(index).showRedDotWithText(String.valueOf(count));
  }

  /**
   * A count of 3 shows the dot and the text "3" on tab 1; zero or a negative count hides both the
   * dot and the text badge.
   */
  public void showTabRedDotWithText(int count) {
    if(count > 0) {
      showTabRedDotByIndex(1);
      tabs.get(1).showRedDotWithText(String.valueOf(count));
    }else {
      hideTabRedDotByIndex(1);
      hideTabRedDotWithTextByIndex(1);
    }
  }

  private OnClickListener mClick = new OnClickListener() {
    @Override
    public void onClick(View v) {
      int id = v.getId();
      // A view id matching no tab is treated as the first tab.
      int index = 0;
      switch (id) {
      case R.id.first_tab:
        index = 0;
        break;
      case R.id.second_tab:
        index = 1;
        break;
      case R.id.third_tab:
        index = 2;
        break;
      }
      setTabState(index);

    }
  };

  public List<TabLayout> getTabs() {
    return tabs;
  }

  public void setTabs(List<TabLayout> tabs) {
    this.tabs = tabs;
  }

  public void hideTabRedDotWithTextByIndex(int index) {
    tabs.get(index).hideRedDotWithText();
  }

}
