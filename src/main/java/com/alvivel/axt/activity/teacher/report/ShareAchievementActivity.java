/*
 * Shows a student's honors as swipeable certificate cards and shares the card on screen as an
 * image. The honors list, the class and an optional preselected honor id come from the launching
 * intent. init sorts the list, builds the ViewPager and jumps to the preselected card, and page
 * selection keeps mCurrentPosition, currentStudent and the title in step. The share button draws
 * the current card into a bitmap and hands it to the share board. A completed share marks the
 * honor shared locally, tells the server and broadcasts EVENT_MARK_SHARED with the honor id. The
 * capture and the completion callback both read mCurrentPosition.
 */
package com.alvivel.axt.activity.teacher.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ActivityShareAchievementBinding;
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.model.Honor;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.HelperUtil;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.SchoolV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.CustomShareBoard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ShareAchievementActivity extends ShareActivity {
  /**
   * Index into datas of the card on screen; onPageSelected updates it, and it doubles as the view
   * tag used to find the page to capture.
   */
  int mCurrentPosition = 0;

  ImageViewAdapter mPagerAdapter;
  ViewPager image_view_pager;
  String selectedHonorId;
  SchoolV2 school;
  /**
   * Action of the broadcast sent after a completed share; the honor id travels under
   * KEY_SELECTED_HONOR_ID.
   */
  public static final String EVENT_MARK_SHARED = "EVENT_MARK_SHARED";
  /**
   * Honors in display order; every pager index and page tag is an index into this list.
   */
  private List<Honor> datas = new ArrayList<Honor>();;
  private ClazzV2 clazz;
  /**
   * Student of the selected honor, looked up by passport; null when StudentManager has no match.
   */
  private Student currentStudent;

  private ActivityShareAchievementBinding binding;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityShareAchievementBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_share_achievement);
    // The inherited right title action stays invisible; sharing here goes through the share button
    // instead.
    titleRightLayout.setVisibility(View.INVISIBLE);
    init();
    binding.shareBtn.setOnClickListener(
        v -> {
          // Blocks repeated taps before the capture and the board run again.
          preventViewMultipleClick(v);
          screenShots();
          setShareContent();
          shareView.show();
        });
  }

  /**
   * Needs intent extras and a non-null KEY_CLAZZ, since clazz.getSchool() is called without a
   * check.
   */
  private void init() {
    datas.clear();
    // The "honors" extra replaces the list object, so the clear above has no effect on it. A
    // missing extra makes datas null; the emptiness check below hides the share button in that
    // case and leaves an empty list in its place.
    datas = (List) getIntent().getExtras().getSerializable("honors");
    clazz = (ClazzV2) getIntent().getSerializableExtra("KEY_CLAZZ");
    selectedHonorId = getIntent().getExtras().getString("KEY_SELECTED_HONOR_ID");
    if (CollectionUtil.isEmpty(datas)) {
      datas = new ArrayList<Honor>();
      binding.shareBtn.setVisibility(View.GONE);
    } else {
      // Orders by changeShareToInt ascending, then by calc date descending: two honors with equal
      // values dated 20240301 and 20240115 put 20240301 first. Dates compare as strings, character
      // by character.
      Collections.sort(
          datas,
          new Comparator<Honor>() {
            @Override
            public int compare(Honor o1, Honor o2) {
              int typeno = o1.changeShareToInt().compareTo(o2.changeShareToInt());
              if (typeno == 0) {
                return o2.getCalcDate().compareTo(o1.getCalcDate());
              } else {
                return typeno;
              }
            }
          });
      binding.shareBtn.setVisibility(View.VISIBLE);
    }
    school = clazz.getSchool();
    // The pager is built before the preselected index is found, so it first shows index 0.
    initPageView();
    // Takes the first honor whose id equals the preselected id; with no match the position stays
    // 0.
    if (StringUtils.isNotBlank(selectedHonorId)) {
      for (int i = 0; i < datas.size(); i++) {
        if (selectedHonorId.equals(datas.get(i).getId())) {
          mCurrentPosition = i;
          break;
        }
      }
    }
    // Moving to a different index fires onPageSelected, which sets the student and the title.
    image_view_pager.setCurrentItem(mCurrentPosition);
    // At index 0 the page does not change, so onPageSelected does not run and the student is set
    // here; an empty list skips this.
    if (mCurrentPosition == 0 && !CollectionUtil.isEmpty(datas)) {
      setCurrentStudent(0);
    }
    // Covers the index 0 case and the empty list, where the counter arguments are 1 and 0.
    setTitle();
  }

  private void setTitle() {
    // The second line gets the 1-based position and the total: index 2 of 5 honors passes 3 and 5
    // to the format string.
    setDoubleLineMiddleTitle(
        getString(R.string.newest_archievement),
        String.format(
            getString(R.string.image_view_size), mCurrentPosition + 1, datas.size()));
  }

  @Override
  public void setShareContent() {
    // The capture of the current card is the shared image; the text fields are left empty.
    Bitmap bitmap = screenShots();
    shareView.setShareContent(
        CustomShareBoard.SHARE_TYPE.SHARE_IMAGE,
        "",
        "",
        "",
        bitmap,
        new SimpleShareEngineListenerWrap() {
          @Override
          public void onError(Platform platform, int i, Throwable throwable) {
            DialogUtil.showToast(getString(R.string.share_failed));
          }

          @Override
          public void onComplete(Platform platform, BaseShareResp baseShareResp) {
            super.onComplete(platform, baseShareResp);
            // Reads mCurrentPosition when the callback runs. Flagging the honor and notifying the
            // adapter rebuilds every page, so the shared badge appears on this card.
            datas.get(mCurrentPosition).setShared(true);
            mPagerAdapter.notifyDataSetChanged();
            markReportHonorShare(datas.get(mCurrentPosition).getId());
            Intent intent = new Intent();
            intent.setAction(EVENT_MARK_SHARED);
            intent.putExtra("KEY_SELECTED_HONOR_ID", datas.get(mCurrentPosition).getId());
            sendBroadcast(intent);
          }
        });
  }

  /**
   * Asks the server to mark the honor shared; the result goes to an observer from HelperUtil and
   * nothing on this screen reacts to it.
   */
  private void markReportHonorShare(String honorId) {
    TeacherHelper2.getInstance()
        .markReportHonorShare(honorId)
        .subscribeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(HelperUtil.getEmptyCompletableObserver());
  }

  private void initPageView() {
    image_view_pager = binding.pagerContainer.getViewPager();
    mPagerAdapter = new ImageViewAdapter();
    // Leaves a 5 dp gap between neighbouring cards.
    image_view_pager.setPageMargin(UnitUtil.dip2px(5.0f));
    // Keeps up to three pages on each side attached, so neighbours stay drawn and findViewWithTag
    // can reach the current page.
    image_view_pager.setOffscreenPageLimit(3);
    image_view_pager.setAdapter(mPagerAdapter);
    image_view_pager.setCurrentItem(mCurrentPosition);
    image_view_pager.setOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {

          @Override
          public void onPageScrolled(int i, float v, int i1) {}

          @Override
          public void onPageScrollStateChanged(int i) {}

          @Override
          public void onPageSelected(int position) {
            Log.i("onPageSelected", position + "");
            mCurrentPosition = position;
            // Gives full opacity to the child whose Integer tag equals the new position and 0.8 to
            // the rest.
            for (int i = 0; i < image_view_pager.getChildCount(); i++) {
              View child = image_view_pager.getChildAt(i);
              if (child.getTag() instanceof Integer) {
                child.setAlpha(((Integer) child.getTag()) == position ? 1.0f : 0.8f);
              }
            }
            setCurrentStudent(position);
            setTitle();
          }
        });
  }

  private void setCurrentStudent(int position) {
    // Throws IndexOutOfBoundsException if position is outside datas.
    currentStudent = StudentManager.getInstance().queryForId(datas.get(position).getPassport());
  }

  private View getView(int postion) {
    return getView(postion, false);
  }

  /**
   * isShared true hides the shared badge whatever the honor says; the one-argument form passes
   * false.
   */
  private View getView(int position, boolean isShared) {
    Log.i("getView", position + "");
    // Inflated without a parent; the adapter adds it to the pager.
    View view =
        LayoutInflater.from(this).inflate(R.layout.activity_share_achievement_item, null);
    LinearLayout bkg = (LinearLayout) view.findViewById(R.id.bkg);
    ImageView logo = (ImageView) view.findViewById(R.id.company_logo);
    TextView company = (TextView) view.findViewById(R.id.company_name);
    ImageView medal = (ImageView) view.findViewById(R.id.medal);
    TextView who = (TextView) view.findViewById(R.id.who);
    TextView desc = (TextView) view.findViewById(R.id.medal_desc);
    TextView date = (TextView) view.findViewById(R.id.medal_date);
    ImageView hasShared = (ImageView) view.findViewById(R.id.has_share);
    Honor data = datas.get(position);
    // Without a school, the name and logo keep their layout defaults.
    if (school != null) {
      company.setText(school.getHonorCardDisplaySchoolName());
      ImageUtil.loadToImageView(school.getCustomerLogo(), logo);
    }
    // The template id must be numeric, or Integer.parseInt throws NumberFormatException.
    setMedal(bkg, medal, Integer.parseInt(data.getTemplatId()));
    Student student = StudentManager.getInstance().queryForId(data.getPassport());
    // An unknown passport leaves the name empty.
    who.setText(student != null ? student.getDisplayName() : "");
    // Dates without a hyphen are parsed as yyyyMMdd, others as yyyy-MM-dd. Both are shown
    // with the hyphenated format.
    if (StringUtils.isNotBlank(data.getCalcDate()) && !data.getCalcDate().contains("-")) {
      date.setText(
              AxtDateTimeUtils.getDateWithTimeStr(AxtDateTimeUtils.getDate(data.getCalcDate(), "yyyyMMdd"), getString(R.string.yyyymmddwithhypen)));
    } else {
      date.setText(
              AxtDateTimeUtils.getDateWithTimeStr(AxtDateTimeUtils.getDate(data.getCalcDate(), "yyyy-MM-dd"), getString(R.string.yyyymmddwithhypen)));
    }
    desc.setText(data.getText());
    // The badge shows only for honors already shared, and only when the caller does not suppress
    // it.
    if (data.isShared() == true && !isShared) {
      hasShared.setVisibility(View.VISIBLE);
    } else {
      hasShared.setVisibility(View.GONE);
    }
    // 为了截屏 加的
    view.setTag(position);

    // Alpha is set when the page is inflated and updated for attached pages on each selection.
    if (position != mCurrentPosition) {
      view.setAlpha(Float.valueOf(0.8f));
    }
    return view;
  }

  /**
   * Maps a template number to a medal icon and a card background; several numbers share one pair,
   * and a number with no case leaves both as the layout has them.
   */
  private void setMedal(View bkg, ImageView view, int type) {
    switch (type) {
      case 1:
        ImageUtil.loadToImageView(R.drawable.icon_type1_star1_green, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_green);
        break;
      case 2:
        ImageUtil.loadToImageView(R.drawable.icon_type4_star1_green, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_green);
        break;
      case 3:
        ImageUtil.loadToImageView(R.drawable.icon_type2_star1_green, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_green);
        break;
      case 4:
        ImageUtil.loadToImageView(R.drawable.icon_type3_star1_green, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_green);
        break;
      case 5:
        ImageUtil.loadToImageView(R.drawable.icon_type1_star1_red, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_red);
        break;
      case 6:
        ImageUtil.loadToImageView(R.drawable.icon_type2_star1_red, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_red);
        break;
      case 7:
        ImageUtil.loadToImageView(R.drawable.icon_type3_star2_red, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_red);
        break;
      case 8:
        ImageUtil.loadToImageView(R.drawable.icon_type1_star1_green, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_green);
        break;
      case 9:
        ImageUtil.loadToImageView(R.drawable.icon_type1_star3_blue, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_blue);
        break;
      case 10:
        ImageUtil.loadToImageView(R.drawable.icon_type1_star1_lightblue, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_lightblue);
        break;
      case 11:
        ImageUtil.loadToImageView(R.drawable.icon_type1_star2_lightblue, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_lightblue);
        break;
      case 26:
      case 27:
      case 28:
      case 12:
      case 13:
      case 14:
        ImageUtil.loadToImageView(R.drawable.icon_type1_star2_red, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_red);
        break;
      case 15:
      case 16:
      case 17:
      case 25:
        ImageUtil.loadToImageView(R.drawable.icon_type2_star2_red, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_red);
        break;
      case 18:
      case 19:
        ImageUtil.loadToImageView(R.drawable.icon_type3_star2_red, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_red);
        break;
      case 20:
        ImageUtil.loadToImageView(R.drawable.icon_type1_star2_green, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_green);
        break;
      case 21:
        ImageUtil.loadToImageView(R.drawable.icon_type4_star2_green, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_green);
        break;
      case 22:
        ImageUtil.loadToImageView(R.drawable.icon_type2_star2_green, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_green);
        break;
      case 23:
        ImageUtil.loadToImageView(R.drawable.icon_type3_star2_green, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_green);
        break;
      case 24:
        ImageUtil.loadToImageView(R.drawable.icon_type1_star1_blue, view);
        bkg.setBackgroundResource(R.drawable.bkg_prize_blue);
        break;
      default:
    }
  }

  /**
   * Draws the current page into a new ARGB_8888 bitmap of the page's size. The page must be
   * attached and laid out: a missing page makes view null, and a zero width or height makes
   * createBitmap throw IllegalArgumentException.
   */
  private Bitmap screenShots() {
    View view = image_view_pager.findViewWithTag(mCurrentPosition);
    ImageView hasShare = (ImageView) view.findViewById(R.id.has_share);
    // The shared badge is hidden while drawing so it stays out of the image, then its earlier
    // visibility is put back.
    int originVisibility = hasShare.getVisibility();
    hasShare.setVisibility(View.GONE);
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Drawable bgDrawable = view.getBackground();
    // Paints the page background, or white when it has none, before the view draws itself.
    if (bgDrawable != null) bgDrawable.draw(canvas);
    else canvas.drawColor(Color.WHITE);
    view.draw(canvas);
    hasShare.setVisibility(originVisibility);
    return bitmap;
  }

  /**
   * Builds one page per honor on demand, reading datas at call time.
   */
  private class ImageViewAdapter extends PagerAdapter {

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View currentView = getView(position);
      container.addView(currentView, 0);
      return currentView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      // instantiateItem returns the page view itself, so equality with that view decides the
      // match.
      return arg0.equals(arg1);
    }

    @Override
    public int getItemPosition(Object object) {
      // Treats every page as gone on notifyDataSetChanged, so attached pages are destroyed and
      // rebuilt from current data.
      return POSITION_NONE;
    }
  }
}
