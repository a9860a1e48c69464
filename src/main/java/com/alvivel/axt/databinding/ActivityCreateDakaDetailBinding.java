/*
 * Holds typed references to the views of the activity_create_daka_detail layout, whose root is a
 * ScrollView. A caller gets an instance from either inflate method or from bind. Inflate builds
 * the view tree and passes its root to bind. Bind looks up each required child by id and hands
 * them all to the private constructor, so every public field is set exactly once.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityCreateDakaDetailBinding implements ViewBinding {
  /**
   * This is the same object as llCreateDakaDetail, because bind takes both from the root view
   * passed in.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDakaNext;

  @NonNull
  public final TextView dakaEndDate;

  @NonNull
  public final TextView dakaStartDate;

  @NonNull
  public final EditText etDakaDays;

  @NonNull
  public final EditText etDakaIntroduction;

  @NonNull
  public final EditText etDakaMakeUpTimes;

  @NonNull
  public final EditText etDakaTitle;

  @NonNull
  public final ScrollView llCreateDakaDetail;

  @NonNull
  public final LinearLayout llDakaDays;

  @NonNull
  public final LinearLayout llDakaTitle;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView tvDakaClassName;

  @NonNull
  public final TextView tvDakaMakeUpTimes;

  /**
   * The constructor is private, so instances come only from bind and only after every lookup has
   * returned a view.
   */
  private ActivityCreateDakaDetailBinding(@NonNull ScrollView rootView, @NonNull Button btnDakaNext,
      @NonNull TextView dakaEndDate, @NonNull TextView dakaStartDate, @NonNull EditText etDakaDays,
      @NonNull EditText etDakaIntroduction, @NonNull EditText etDakaMakeUpTimes,
      @NonNull EditText etDakaTitle, @NonNull ScrollView llCreateDakaDetail,
      @NonNull LinearLayout llDakaDays, @NonNull LinearLayout llDakaTitle,
      @NonNull TextView textCount, @NonNull TextView tvDakaClassName,
      @NonNull TextView tvDakaMakeUpTimes) {
    this.rootView = rootView;
    this.btnDakaNext = btnDakaNext;
    this.dakaEndDate = dakaEndDate;
    this.dakaStartDate = dakaStartDate;
    this.etDakaDays = etDakaDays;
    this.etDakaIntroduction = etDakaIntroduction;
    this.etDakaMakeUpTimes = etDakaMakeUpTimes;
    this.etDakaTitle = etDakaTitle;
    this.llCreateDakaDetail = llCreateDakaDetail;
    this.llDakaDays = llDakaDays;
    this.llDakaTitle = llDakaTitle;
    this.textCount = textCount;
    this.tvDakaClassName = tvDakaClassName;
    this.tvDakaMakeUpTimes = tvDakaMakeUpTimes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateDakaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateDakaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the root and not the parent. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_create_daka_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateDakaDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is reassigned just before each lookup, so after a break it holds the first missing id in
    // this order. For example, if btn_daka_next is found but daka_end_date is not, the message
    // names daka_end_date and no later view is checked.
    missingId: {
      id = R.id.btn_daka_next;
      Button btnDakaNext = ViewBindings.findChildViewById(rootView, id);
      if (btnDakaNext == null) {
        break missingId;
      }

      id = R.id.daka_end_date;
      TextView dakaEndDate = ViewBindings.findChildViewById(rootView, id);
      if (dakaEndDate == null) {
        break missingId;
      }

      id = R.id.daka_start_date;
      TextView dakaStartDate = ViewBindings.findChildViewById(rootView, id);
      if (dakaStartDate == null) {
        break missingId;
      }

      id = R.id.et_daka_days;
      EditText etDakaDays = ViewBindings.findChildViewById(rootView, id);
      if (etDakaDays == null) {
        break missingId;
      }

      id = R.id.et_daka_introduction;
      EditText etDakaIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etDakaIntroduction == null) {
        break missingId;
      }

      id = R.id.et_daka_make_up_times;
      EditText etDakaMakeUpTimes = ViewBindings.findChildViewById(rootView, id);
      if (etDakaMakeUpTimes == null) {
        break missingId;
      }

      id = R.id.et_daka_title;
      EditText etDakaTitle = ViewBindings.findChildViewById(rootView, id);
      if (etDakaTitle == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. If the root is not a ScrollView, a
      // ClassCastException is thrown here, but only after the seven lookups above have succeeded.
      ScrollView llCreateDakaDetail = (ScrollView) rootView;

      id = R.id.ll_daka_days;
      LinearLayout llDakaDays = ViewBindings.findChildViewById(rootView, id);
      if (llDakaDays == null) {
        break missingId;
      }

      id = R.id.ll_daka_title;
      LinearLayout llDakaTitle = ViewBindings.findChildViewById(rootView, id);
      if (llDakaTitle == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.tv_daka_class_name;
      TextView tvDakaClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaClassName == null) {
        break missingId;
      }

      id = R.id.tv_daka_make_up_times;
      TextView tvDakaMakeUpTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaMakeUpTimes == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups returned non-null views.
      return new ActivityCreateDakaDetailBinding((ScrollView) rootView, btnDakaNext, dakaEndDate,
          dakaStartDate, etDakaDays, etDakaIntroduction, etDakaMakeUpTimes, etDakaTitle,
          llCreateDakaDetail, llDakaDays, llDakaTitle, textCount, tvDakaClassName,
          tvDakaMakeUpTimes);
    }
    // Runs only on the break path and turns the failing numeric id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
