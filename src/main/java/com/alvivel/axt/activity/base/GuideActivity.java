/*
 * Abstract activity that shows a swipeable guide of images with one page per image resource and a
 * matching dot indicator. In onCreate, subclasses fill photoResource through addPhotoResource
 * before setImage builds the page views and dots from it. The adapter, page listener and selection
 * dots all share the views, dots and photoResource lists, index by index. The last page is
 * inflated from a separate layout whose buttons subclasses wire up, and the back key is ignored
 * for the whole time the guide is shown.
 */
package com.alvivel.axt.activity.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityGuideBinding;
import com.alvivel.axt.utils.DisplayForAPI35Util;

import java.util.ArrayList;
import java.util.List;

public abstract class GuideActivity extends MainFrameActivity {

    /**
     * Rebuilt by setImage, with one entry per photoResource index; the adapter hands these exact
     * views to the pager.
     */
    protected List<View> views;
    protected List<View> dots = new ArrayList<>();
    private ActivityGuideBinding binding;
    /**
     * Subclasses fill this in addPhotoResource; its size sets the page count.
     */
    protected List<Integer> photoResource = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = com.alvivel.axt.databinding.ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.view_pager_fram);
        // The inherited title bar is hidden so the guide covers the screen.
        titleLayout.setVisibility(View.GONE);
        addPhotoResource();
        setImage();

        MyAdapter myAdapter = new MyAdapter();
        binding.viewPagerPicture.setAdapter(myAdapter);
        // The constructor calls onPageSelected(0), so the first dot is marked selected before any
        // swipe.
        binding.viewPagerPicture.setOnPageChangeListener(new MyPageChangeListener(0));
        binding.viewPagerPicture.setBackgroundColor(getResources().getColor(R.color.white));
        // The dot row is laid out but hidden; selection state is still updated on every page
        // change.
        binding.dotsLayout.setVisibility(View.INVISIBLE);
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int position;

        public MyPageChangeListener(int position) {
            this.position = position;
            onPageSelected(position);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // On every scroll state change, the parent is asked not to intercept touches, so an
            // enclosing view does not steal the swipe.
            binding.viewPagerPicture.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // With three dots and position 1, dot 1 gets setDotSelected and dots 0 and 2 get
            // setDotUnselected.
            for (int i = 0; i < dots.size(); i++) {
                if (position == i) {
                    setDotSelected(dots.get(i));
                } else {
                    setDotUnselected(dots.get(i));
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // This matches views.size(), because setImage builds one view per resource.
            return photoResource.size();
        }

        @SuppressWarnings("deprecation")
        @Override
        public Object instantiateItem(View container, int position) {
            // Adding a view that already has a parent throws in Android, so a page that is still
            // attached is returned as it is.
            if (views.get(position).getParent() == null) {
                ((ViewPager) container).addView(views.get(position));
            }
            return views.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores what it is given.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

    // The back key is swallowed while the guide is shown.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setImage() {
        // The lists and the dot layout are reset first, so a repeat call rebuilds the pages
        // without duplicates.
        views = new ArrayList<>();
        dots.clear();
        binding.dotsLayout.removeAllViews();
        for (int i = 0; i < photoResource.size(); i++) {
            View dotsItemView = LayoutInflater.from(this).inflate(R.layout.activity_viewpager_dots_item, null);
            // With four resources, indexes 0 to 2 become plain ImageViews and index 3 uses the
            // last-item layout, whose buttons the subclass hooks set up before its image.
            if (i == photoResource.size() - 1) {
                View lastItemView = LayoutInflater.from(this).inflate(R.layout.activity_guide_last_item, null);
                ImageView lastItemImageView = lastItemView.findViewById(R.id.last_item);
                setAccessAppButton(lastItemView);
                setButtonCustom(lastItemView);
                setGuideImage(photoResource.get(i), lastItemImageView);
                views.add(lastItemView);
            } else {
                ImageView imageView = new ImageView(this);
                setGuideImage(photoResource.get(i), imageView);
                views.add(imageView);
            }
            dots.add(dotsItemView);
            // Each dot is 5dp square, with 3dp side margins and 10dp top and bottom margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UnitUtil.dip2px(5.0F), UnitUtil.dip2px(5.0F));
            params.setMargins(UnitUtil.dip2px(3.0F), UnitUtil.dip2px(10.0F), UnitUtil.dip2px(3.0F), UnitUtil.dip2px(10.0F));
            binding.dotsLayout.addView(dotsItemView, params);
        }
    }

    /**
     * Receives the last page's root view so the subclass can find and wire the button that leaves
     * the guide.
     */
    protected abstract void setAccessAppButton(View lastItemView);

    protected abstract void setButtonCustom(View lastItemView);

    /**
     * Called for one dot on every page selection, and setDotUnselected is called for each of the
     * others.
     */
    protected abstract void setDotSelected(View view);

    protected abstract void setDotUnselected(View view);

    protected abstract void setGuideImage(int resource, ImageView imageView);

    /**
     * Must fill photoResource; onCreate calls it before any page or dot is built.
     */
    protected abstract void addPhotoResource();

}
