/*
 * Exposes the ten Button views of the activity_test_list layout, whose root is a NestedScrollView,
 * as final fields. inflate builds the view tree from that layout and passes its root to bind. bind
 * resolves each button ID in turn, alphabetically by field name, and either returns a binding with
 * every button set or throws a NullPointerException naming the first ID not found. No listeners or
 * text are set here; the fields are plain references to the inflated buttons.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityTestListBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; no public field refers to the root in this layout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button autoCheckResult;

  @NonNull
  public final Button autoCheckTest;

  @NonNull
  public final Button btnAny;

  @NonNull
  public final Button lessonStatistic;

  @NonNull
  public final Button nativeJsCommApi;

  @NonNull
  public final Button nativeJump;

  @NonNull
  public final Button routerTest;

  @NonNull
  public final Button transparentWebview;

  @NonNull
  public final Button unpublishedAutoCheckResult;

  @NonNull
  public final Button webviewNoToken;

  private ActivityTestListBinding(@NonNull NestedScrollView rootView,
      @NonNull Button autoCheckResult, @NonNull Button autoCheckTest, @NonNull Button btnAny,
      @NonNull Button lessonStatistic, @NonNull Button nativeJsCommApi, @NonNull Button nativeJump,
      @NonNull Button routerTest, @NonNull Button transparentWebview,
      @NonNull Button unpublishedAutoCheckResult, @NonNull Button webviewNoToken) {
    this.rootView = rootView;
    this.autoCheckResult = autoCheckResult;
    this.autoCheckTest = autoCheckTest;
    this.btnAny = btnAny;
    this.lessonStatistic = lessonStatistic;
    this.nativeJsCommApi = nativeJsCommApi;
    this.nativeJump = nativeJump;
    this.routerTest = routerTest;
    this.transparentWebview = transparentWebview;
    this.unpublishedAutoCheckResult = unpublishedAutoCheckResult;
    this.webviewNoToken = webviewNoToken;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachment happens only through the addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_test_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestListBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run one after another, and the first null breaks out. For example, a layout
    // missing both router_test and webview_no_token reports only router_test, because router_test
    // is searched first.
    missingId: {
      id = R.id.auto_check_result;
      Button autoCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (autoCheckResult == null) {
        break missingId;
      }

      id = R.id.auto_check_test;
      Button autoCheckTest = ViewBindings.findChildViewById(rootView, id);
      if (autoCheckTest == null) {
        break missingId;
      }

      id = R.id.btn_any;
      Button btnAny = ViewBindings.findChildViewById(rootView, id);
      if (btnAny == null) {
        break missingId;
      }

      id = R.id.lesson_statistic;
      Button lessonStatistic = ViewBindings.findChildViewById(rootView, id);
      if (lessonStatistic == null) {
        break missingId;
      }

      id = R.id.native_js_comm_api;
      Button nativeJsCommApi = ViewBindings.findChildViewById(rootView, id);
      if (nativeJsCommApi == null) {
        break missingId;
      }

      id = R.id.native_jump;
      Button nativeJump = ViewBindings.findChildViewById(rootView, id);
      if (nativeJump == null) {
        break missingId;
      }

      id = R.id.router_test;
      Button routerTest = ViewBindings.findChildViewById(rootView, id);
      if (routerTest == null) {
        break missingId;
      }

      id = R.id.transparent_webview;
      Button transparentWebview = ViewBindings.findChildViewById(rootView, id);
      if (transparentWebview == null) {
        break missingId;
      }

      id = R.id.unpublished_auto_check_result;
      Button unpublishedAutoCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (unpublishedAutoCheckResult == null) {
        break missingId;
      }

      id = R.id.webview_no_token;
      Button webviewNoToken = ViewBindings.findChildViewById(rootView, id);
      if (webviewNoToken == null) {
        break missingId;
      }

      // The NestedScrollView cast is reached only after all ten lookups succeed; a different root
      // type fails here with ClassCastException.
      return new ActivityTestListBinding((NestedScrollView) rootView, autoCheckResult,
          autoCheckTest, btnAny, lessonStatistic, nativeJsCommApi, nativeJump, routerTest,
          transparentWebview, unpublishedAutoCheckResult, webviewNoToken);
    }
    // Converts the failed numeric ID to its resource name, so the exception text reads like
    // "Missing required view with ID: " followed by a name ending in id/btn_any.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
