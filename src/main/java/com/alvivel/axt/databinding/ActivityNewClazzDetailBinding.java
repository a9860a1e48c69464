/*
 * Gives typed, final access to the views of the activity_new_clazz_detail layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by id and calls the private constructor only after every lookup succeeds. If any lookup
 * returns null, no binding is built and bind throws a NullPointerException naming the missing id.
 * The object holds no other state: every field is final and set once in the constructor.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityNewClazzDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as clNewClazzDetail,
   * because bind passes rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnResetEndtime;

  @NonNull
  public final ConstraintLayout clDialogView;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it and getRoot always
   * refer to one view.
   */
  @NonNull
  public final CoordinatorLayout clNewClazzDetail;

  @NonNull
  public final TextView clazzCode;

  @NonNull
  public final CircleImageView clazzIcon;

  @NonNull
  public final TextView clazzName;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final FloatingActionButton fabButton;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivClazzEnd;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView memberText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TabLayout tabInclude;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already checked every child argument
   * for null. It only stores references.
   */
  private ActivityNewClazzDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnResetEndtime,
      @NonNull ConstraintLayout clDialogView, @NonNull CoordinatorLayout clNewClazzDetail,
      @NonNull TextView clazzCode, @NonNull CircleImageView clazzIcon, @NonNull TextView clazzName,
      @NonNull TextView courseText, @NonNull FloatingActionButton fabButton,
      @NonNull ImageView ivBlur, @NonNull ImageView ivClazzEnd, @NonNull LinearLayout llLayout,
      @NonNull TextView memberText, @NonNull TextView reportText, @NonNull TabLayout tabInclude,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnResetEndtime = btnResetEndtime;
    this.clDialogView = clDialogView;
    this.clNewClazzDetail = clNewClazzDetail;
    this.clazzCode = clazzCode;
    this.clazzIcon = clazzIcon;
    this.clazzName = clazzName;
    this.courseText = courseText;
    this.fabButton = fabButton;
    this.ivBlur = ivBlur;
    this.ivClazzEnd = ivClazzEnd;
    this.llLayout = llLayout;
    this.memberText = memberText;
    this.reportText = reportText;
    this.tabInclude = tabInclude;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewClazzDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    // It is equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewClazzDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type. Attaching is left to the check below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_new_clazz_detail, parent, false);
    // When attachToParent is true, parent must be non-null. With a null parent, parent.addView
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewClazzDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // was not found. Swapping the two lines would report the previous view's id.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_reset_endtime;
      Button btnResetEndtime = ViewBindings.findChildViewById(rootView, id);
      if (btnResetEndtime == null) {
        break missingId;
      }

      id = R.id.cl_dialog_view;
      ConstraintLayout clDialogView = ViewBindings.findChildViewById(rootView, id);
      if (clDialogView == null) {
        break missingId;
      }

      // The cast sits between the third and fourth lookups. A root that is not a CoordinatorLayout
      // but has the first three views throws ClassCastException here rather than the missing-view
      // exception.
      CoordinatorLayout clNewClazzDetail = (CoordinatorLayout) rootView;

      id = R.id.clazz_code;
      TextView clazzCode = ViewBindings.findChildViewById(rootView, id);
      if (clazzCode == null) {
        break missingId;
      }

      id = R.id.clazz_icon;
      CircleImageView clazzIcon = ViewBindings.findChildViewById(rootView, id);
      if (clazzIcon == null) {
        break missingId;
      }

      id = R.id.clazz_name;
      TextView clazzName = ViewBindings.findChildViewById(rootView, id);
      if (clazzName == null) {
        break missingId;
      }

      id = R.id.course_text;
      TextView courseText = ViewBindings.findChildViewById(rootView, id);
      if (courseText == null) {
        break missingId;
      }

      id = R.id.fab_button;
      FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_clazz_end;
      ImageView ivClazzEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivClazzEnd == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.member_text;
      TextView memberText = ViewBindings.findChildViewById(rootView, id);
      if (memberText == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.tab_include;
      TabLayout tabInclude = ViewBindings.findChildViewById(rootView, id);
      if (tabInclude == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. rootView is cast again, which cannot
      // fail because the same cast already passed for clNewClazzDetail.
      return new ActivityNewClazzDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          btnResetEndtime, clDialogView, clNewClazzDetail, clazzCode, clazzIcon, clazzName,
          courseText, fabButton, ivBlur, ivClazzEnd, llLayout, memberText, reportText, tabInclude,
          toolbar, toolbarLayout, viewPager);
    }
    // getResourceName returns the "package:type/entry" form. For example,
    // "com.alvivel.axt:id/view_pager" if only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException keeps the @NonNull return contract instead of returning
    // null. getResourceName itself throws Resources.NotFoundException if the id has no resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
