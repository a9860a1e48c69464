/*
 * Holds typed references to the views of the activity_base_update_clazz layout, whose root is a
 * ScrollView. A caller either inflates the layout, which creates the view tree and passes its root
 * to bind, or calls bind on a tree it already has. bind looks up each required child by resource
 * ID in a fixed order. It builds the binding only when all of them were found, and otherwise
 * throws a NullPointerException naming the first ID that had no view. All fields are final and set
 * once by the private constructor, so a binding never holds a null view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 班级的基本信息更新布局
 */
public final class ActivityBaseUpdateClazzBinding implements ViewBinding {
  /**
   * The inflated root; bind passes this same ScrollView as svBaseUpdateClazz too, so both fields
   * refer to one object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * area, clazzId, clazzType and school use the NoArrow variant of the info view, while the other
   * info rows use ViewDisplayInfoClickable; the declared type must match the view class in the
   * layout.
   */
  @NonNull
  public final ViewDisplayInfoClickableNoArrow area;

  @NonNull
  public final Button btnQuitClazz;

  @NonNull
  public final ViewDisplayInfoClickable clazzDescribe;

  @NonNull
  public final CircleImageView clazzIcon;

  @NonNull
  public final LinearLayout clazzIconLayout;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow clazzId;

  @NonNull
  public final ViewDisplayInfoClickable clazzInfoAssistCourse;

  @NonNull
  public final ViewDisplayInfoClickable clazzInfoCourse;

  @NonNull
  public final LinearLayout clazzInfoIconLayout;

  @NonNull
  public final ViewDisplayInfoClickable clazzName;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow clazzType;

  @NonNull
  public final ViewDisplayInfoClickable finishDate;

  @NonNull
  public final ViewDisplayInfoClickable grade;

  @NonNull
  public final LinearLayout privateSchoolDateLayout;

  @NonNull
  public final TextView quitClazzNotice;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView rightArrow4;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow school;

  @NonNull
  public final ViewDisplayInfoClickable startDate;

  /**
   * Not found by ID: bind casts the root view itself into this field, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ScrollView svBaseUpdateClazz;

  @NonNull
  public final ImageView twoDimensionCode;

  @NonNull
  public final LinearLayout twoDimensionCodeLayout;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ActivityBaseUpdateClazzBinding(@NonNull ScrollView rootView,
      @NonNull ViewDisplayInfoClickableNoArrow area, @NonNull Button btnQuitClazz,
      @NonNull ViewDisplayInfoClickable clazzDescribe, @NonNull CircleImageView clazzIcon,
      @NonNull LinearLayout clazzIconLayout, @NonNull ViewDisplayInfoClickableNoArrow clazzId,
      @NonNull ViewDisplayInfoClickable clazzInfoAssistCourse,
      @NonNull ViewDisplayInfoClickable clazzInfoCourse, @NonNull LinearLayout clazzInfoIconLayout,
      @NonNull ViewDisplayInfoClickable clazzName,
      @NonNull ViewDisplayInfoClickableNoArrow clazzType,
      @NonNull ViewDisplayInfoClickable finishDate, @NonNull ViewDisplayInfoClickable grade,
      @NonNull LinearLayout privateSchoolDateLayout, @NonNull TextView quitClazzNotice,
      @NonNull ImageView rightArrow, @NonNull ImageView rightArrow4,
      @NonNull ViewDisplayInfoClickableNoArrow school,
      @NonNull ViewDisplayInfoClickable startDate, @NonNull ScrollView svBaseUpdateClazz,
      @NonNull ImageView twoDimensionCode, @NonNull LinearLayout twoDimensionCodeLayout) {
    this.rootView = rootView;
    this.area = area;
    this.btnQuitClazz = btnQuitClazz;
    this.clazzDescribe = clazzDescribe;
    this.clazzIcon = clazzIcon;
    this.clazzIconLayout = clazzIconLayout;
    this.clazzId = clazzId;
    this.clazzInfoAssistCourse = clazzInfoAssistCourse;
    this.clazzInfoCourse = clazzInfoCourse;
    this.clazzInfoIconLayout = clazzInfoIconLayout;
    this.clazzName = clazzName;
    this.clazzType = clazzType;
    this.finishDate = finishDate;
    this.grade = grade;
    this.privateSchoolDateLayout = privateSchoolDateLayout;
    this.quitClazzNotice = quitClazzNotice;
    this.rightArrow = rightArrow;
    this.rightArrow4 = rightArrow4;
    this.school = school;
    this.startDate = startDate;
    this.svBaseUpdateClazz = svBaseUpdateClazz;
    this.twoDimensionCode = twoDimensionCode;
    this.twoDimensionCodeLayout = twoDimensionCodeLayout;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ScrollView, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere; the caller must place it.
   */
  @NonNull
  public static ActivityBaseUpdateClazzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityBaseUpdateClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build LayoutParams for the root. With
    // true, inflate would return parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_base_update_clazz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in the same order as the constructor parameters. Each ID is stored in id
   * before its lookup, so the failure path after the block knows which view was missing.
   */
  @NonNull
  public static ActivityBaseUpdateClazzBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The labeled block is left either by returning the finished binding or by break missingId;
    // only the break reaches the code after it, so the throw runs only when a lookup returned
    // null.
    missingId: {
      id = R.id.area;
      ViewDisplayInfoClickableNoArrow area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.btn_quit_clazz;
      Button btnQuitClazz = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitClazz == null) {
        break missingId;
      }

      id = R.id.clazz_describe;
      ViewDisplayInfoClickable clazzDescribe = ViewBindings.findChildViewById(rootView, id);
      if (clazzDescribe == null) {
        break missingId;
      }

      id = R.id.clazz_icon;
      CircleImageView clazzIcon = ViewBindings.findChildViewById(rootView, id);
      if (clazzIcon == null) {
        break missingId;
      }

      id = R.id.clazz_icon_layout;
      LinearLayout clazzIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (clazzIconLayout == null) {
        break missingId;
      }

      id = R.id.clazz_id;
      ViewDisplayInfoClickableNoArrow clazzId = ViewBindings.findChildViewById(rootView, id);
      if (clazzId == null) {
        break missingId;
      }

      id = R.id.clazz_info_assist_course;
      ViewDisplayInfoClickable clazzInfoAssistCourse = ViewBindings.findChildViewById(rootView, id);
      if (clazzInfoAssistCourse == null) {
        break missingId;
      }

      id = R.id.clazz_info_course;
      ViewDisplayInfoClickable clazzInfoCourse = ViewBindings.findChildViewById(rootView, id);
      if (clazzInfoCourse == null) {
        break missingId;
      }

      id = R.id.clazz_info_icon_layout;
      LinearLayout clazzInfoIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (clazzInfoIconLayout == null) {
        break missingId;
      }

      id = R.id.clazz_name;
      ViewDisplayInfoClickable clazzName = ViewBindings.findChildViewById(rootView, id);
      if (clazzName == null) {
        break missingId;
      }

      id = R.id.clazz_type;
      ViewDisplayInfoClickableNoArrow clazzType = ViewBindings.findChildViewById(rootView, id);
      if (clazzType == null) {
        break missingId;
      }

      id = R.id.finish_date;
      ViewDisplayInfoClickable finishDate = ViewBindings.findChildViewById(rootView, id);
      if (finishDate == null) {
        break missingId;
      }

      id = R.id.grade;
      ViewDisplayInfoClickable grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.private_school_date_layout;
      LinearLayout privateSchoolDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateSchoolDateLayout == null) {
        break missingId;
      }

      id = R.id.quit_clazz_notice;
      TextView quitClazzNotice = ViewBindings.findChildViewById(rootView, id);
      if (quitClazzNotice == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_arrow4;
      ImageView rightArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow4 == null) {
        break missingId;
      }

      id = R.id.school;
      ViewDisplayInfoClickableNoArrow school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      // Example: if the first eighteen lookups succeed but start_date is absent, id still holds
      // R.id.start_date at the break, and the exception names that ID.
      id = R.id.start_date;
      ViewDisplayInfoClickable startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a ScrollView fails here with
      // ClassCastException rather than the missing-ID error, and only after the nineteen lookups
      // above have passed.
      ScrollView svBaseUpdateClazz = (ScrollView) rootView;

      // The ID is spelled two_Dimension_Code with capitals, unlike two_dimension_code_layout
      // below; it must match the layout file exactly.
      id = R.id.two_Dimension_Code;
      ImageView twoDimensionCode = ViewBindings.findChildViewById(rootView, id);
      if (twoDimensionCode == null) {
        break missingId;
      }

      id = R.id.two_dimension_code_layout;
      LinearLayout twoDimensionCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoDimensionCodeLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The root goes in twice, as
      // rootView and as svBaseUpdateClazz.
      return new ActivityBaseUpdateClazzBinding((ScrollView) rootView, area, btnQuitClazz,
          clazzDescribe, clazzIcon, clazzIconLayout, clazzId, clazzInfoAssistCourse,
          clazzInfoCourse, clazzInfoIconLayout, clazzName, clazzType, finishDate, grade,
          privateSchoolDateLayout, quitClazzNotice, rightArrow, rightArrow4, school, startDate,
          svBaseUpdateClazz, twoDimensionCode, twoDimensionCodeLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
