/*
 * Binds the settings screen built from R.layout.activity_setting, all under a ConstraintLayout
 * root. It holds seven CustomItemView rows, a SwitchCompat and a RelativeLayout, a TermsEntryView,
 * four TextViews, a version LinearLayout and an included line layout. inflate builds the tree and
 * calls bind, which finds sixteen children in a fixed order and wraps the included line in its own
 * LayoutLineFillBinding. The binding is returned only when every lookup succeeds; a missing child
 * ends the call with a NullPointerException naming its resource id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.CustomItemView;
import com.alvivel.axt.view.text.TermsEntryView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomItemView chivAccountBind;

  @NonNull
  public final CustomItemView chivClearCache;

  @NonNull
  public final CustomItemView chivPersonalInfo;

  @NonNull
  public final CustomItemView chivSafeCenter;

  @NonNull
  public final CustomItemView chivThirdPartyInfo;

  @NonNull
  public final CustomItemView chivUpdate;

  @NonNull
  public final CustomItemView chivUpdatePassword;

  /**
   * Same object as rootView. It is a public field, while rootView is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final TextView linkBeian;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final RelativeLayout showEnglishNameFirst;

  @NonNull
  public final SwitchCompat switchShowEinglish;

  @NonNull
  public final TermsEntryView tevTerms;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvTimingPublish;

  @NonNull
  public final TextView tvVersion;

  /**
   * Holds a LayoutLineFillBinding built from the view_line child, rather than that view itself.
   */
  @NonNull
  public final LayoutLineFillBinding viewLine;

  /**
   * The constructor is private, so instances come only from bind. It stores the references without
   * checking them, relying on bind having found every argument.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomItemView chivAccountBind, @NonNull CustomItemView chivClearCache,
      @NonNull CustomItemView chivPersonalInfo, @NonNull CustomItemView chivSafeCenter,
      @NonNull CustomItemView chivThirdPartyInfo, @NonNull CustomItemView chivUpdate,
      @NonNull CustomItemView chivUpdatePassword, @NonNull ConstraintLayout clSetting,
      @NonNull TextView linkBeian, @NonNull LinearLayout llVersion,
      @NonNull RelativeLayout showEnglishNameFirst, @NonNull SwitchCompat switchShowEinglish,
      @NonNull TermsEntryView tevTerms, @NonNull TextView tvLogout,
      @NonNull TextView tvTimingPublish, @NonNull TextView tvVersion,
      @NonNull LayoutLineFillBinding viewLine) {
    this.rootView = rootView;
    this.chivAccountBind = chivAccountBind;
    this.chivClearCache = chivClearCache;
    this.chivPersonalInfo = chivPersonalInfo;
    this.chivSafeCenter = chivSafeCenter;
    this.chivThirdPartyInfo = chivThirdPartyInfo;
    this.chivUpdate = chivUpdate;
    this.chivUpdatePassword = chivUpdatePassword;
    this.clSetting = clSetting;
    this.linkBeian = linkBeian;
    this.llVersion = llVersion;
    this.showEnglishNameFirst = showEnglishNameFirst;
    this.switchShowEinglish = switchShowEinglish;
    this.tevTerms = tevTerms;
    this.tvLogout = tvLogout;
    this.tvTimingPublish = tvTimingPublish;
    this.tvVersion = tvVersion;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // With attachToParent true, parent must not be null. The root was inflated detached and is
    // added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow field-name order, with the root cast for clSetting placed by its name. The
    // first missing id breaks out of the block and leaves id pointing at it.
    missingId: {
      id = R.id.chiv_account_bind;
      CustomItemView chivAccountBind = ViewBindings.findChildViewById(rootView, id);
      if (chivAccountBind == null) {
        break missingId;
      }

      id = R.id.chiv_clear_cache;
      CustomItemView chivClearCache = ViewBindings.findChildViewById(rootView, id);
      if (chivClearCache == null) {
        break missingId;
      }

      id = R.id.chiv_personal_info;
      CustomItemView chivPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (chivPersonalInfo == null) {
        break missingId;
      }

      id = R.id.chiv_safe_center;
      CustomItemView chivSafeCenter = ViewBindings.findChildViewById(rootView, id);
      if (chivSafeCenter == null) {
        break missingId;
      }

      id = R.id.chiv_third_party_info;
      CustomItemView chivThirdPartyInfo = ViewBindings.findChildViewById(rootView, id);
      if (chivThirdPartyInfo == null) {
        break missingId;
      }

      id = R.id.chiv_update;
      CustomItemView chivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (chivUpdate == null) {
        break missingId;
      }

      id = R.id.chiv_update_password;
      CustomItemView chivUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (chivUpdatePassword == null) {
        break missingId;
      }

      // No lookup happens here, because clSetting is the root itself. A root that is not a
      // ConstraintLayout fails with ClassCastException at this step, after the seven rows have
      // already been found.
      ConstraintLayout clSetting = (ConstraintLayout) rootView;

      id = R.id.link_beian;
      TextView linkBeian = ViewBindings.findChildViewById(rootView, id);
      if (linkBeian == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.show_english_name_first;
      RelativeLayout showEnglishNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (showEnglishNameFirst == null) {
        break missingId;
      }

      id = R.id.switch_show_einglish;
      // switch_show_einglish is looked up from the root and not from showEnglishNameFirst, so it
      // is found wherever it sits under the root.
      SwitchCompat switchShowEinglish = ViewBindings.findChildViewById(rootView, id);
      if (switchShowEinglish == null) {
        break missingId;
      }

      id = R.id.tev_terms;
      TermsEntryView tevTerms = ViewBindings.findChildViewById(rootView, id);
      if (tevTerms == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_timing_publish;
      TextView tvTimingPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvTimingPublish == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Fetched as a plain View and then handed to LayoutLineFillBinding.bind. If the include is
      // missing, the call stops here with view_line in the message.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // This runs only after the include was found. Any exception thrown inside the nested bind
      // leaves this method unchanged and does not go through the missing-id path.
      LayoutLineFillBinding binding_viewLine = LayoutLineFillBinding.bind(viewLine);

      // The argument order must match the constructor's parameter list. The nested binding, not
      // the raw viewLine view, is passed last.
      return new ActivitySettingBinding((ConstraintLayout) rootView, chivAccountBind, chivClearCache,
          chivPersonalInfo, chivSafeCenter, chivThirdPartyInfo, chivUpdate, chivUpdatePassword,
          clSetting, linkBeian, llVersion, showEnglishNameFirst, switchShowEinglish, tevTerms,
          tvLogout, tvTimingPublish, tvVersion, binding_viewLine);
    }
    // Example: if tv_logout is missing, id is R.id.tv_logout, and no view after it in the sequence
    // is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
