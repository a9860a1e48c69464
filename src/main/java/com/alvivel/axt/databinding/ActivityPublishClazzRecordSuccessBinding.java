/*
 * Binds the publish-success layout to public final fields: a NestedScrollView root with text
 * views, a share button, an icon and a plain divider View. The inflate overloads create the tree
 * and pass it to bind. bind searches nine children in a fixed order, writing each id to a shared
 * variable first, and on the first miss throws with that id's resource name. It builds the binding
 * only when all nine are found.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * rootView and nsvPublishClazzRecordSuccess refer to the same NestedScrollView, once through
 * getRoot and once as a field.
 */
public final class ActivityPublishClazzRecordSuccessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView clazzName;

  @NonNull
  public final NestedScrollView nsvPublishClazzRecordSuccess;

  @NonNull
  public final TextView publishClazzTitle;

  @NonNull
  public final TextView publishType;

  @NonNull
  public final TextView publishTypeTitle;

  @NonNull
  public final Button shareToWechat;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView successTextMeta;

  /**
   * Typed as a plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View successTopDivider;

  private ActivityPublishClazzRecordSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView clazzName, @NonNull NestedScrollView nsvPublishClazzRecordSuccess,
      @NonNull TextView publishClazzTitle, @NonNull TextView publishType,
      @NonNull TextView publishTypeTitle, @NonNull Button shareToWechat,
      @NonNull ImageView successIcon, @NonNull TextView successText,
      @NonNull TextView successTextMeta, @NonNull View successTopDivider) {
    this.rootView = rootView;
    this.clazzName = clazzName;
    this.nsvPublishClazzRecordSuccess = nsvPublishClazzRecordSuccess;
    this.publishClazzTitle = publishClazzTitle;
    this.publishType = publishType;
    this.publishTypeTitle = publishTypeTitle;
    this.shareToWechat = shareToWechat;
    this.successIcon = successIcon;
    this.successText = successText;
    this.successTextMeta = successTextMeta;
    this.successTopDivider = successTopDivider;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishClazzRecordSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishClazzRecordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself; attaching inside inflate would
    // return parent instead and break the bind call below.
    View root = inflater.inflate(R.layout.activity_publish_clazz_record_success, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishClazzRecordSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: if clazz_name and share_to_wechat are both missing, the first check breaks with
    // id equal to clazz_name, so only that name appears in the message.
    missingId: {
      id = R.id.clazz_name;
      TextView clazzName = ViewBindings.findChildViewById(rootView, id);
      if (clazzName == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      NestedScrollView nsvPublishClazzRecordSuccess = (NestedScrollView) rootView;

      id = R.id.publish_clazz_title;
      TextView publishClazzTitle = ViewBindings.findChildViewById(rootView, id);
      if (publishClazzTitle == null) {
        break missingId;
      }

      id = R.id.publish_type;
      TextView publishType = ViewBindings.findChildViewById(rootView, id);
      if (publishType == null) {
        break missingId;
      }

      id = R.id.publish_type_title;
      TextView publishTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (publishTypeTitle == null) {
        break missingId;
      }

      id = R.id.share_to_wechat;
      Button shareToWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareToWechat == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.success_text;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.success_text_meta;
      TextView successTextMeta = ViewBindings.findChildViewById(rootView, id);
      if (successTextMeta == null) {
        break missingId;
      }

      id = R.id.success_top_divider;
      View successTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (successTopDivider == null) {
        break missingId;
      }

      return new ActivityPublishClazzRecordSuccessBinding((NestedScrollView) rootView, clazzName,
          nsvPublishClazzRecordSuccess, publishClazzTitle, publishType, publishTypeTitle,
          shareToWechat, successIcon, successText, successTextMeta, successTopDivider);
    }
    // Runs only after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
