/*
 * Wraps the scan-screen layout: a RelativeLayout root holding one ZXingView, looked up by
 * R.id.qr_finder_view. An instance comes only from inflate or bind. inflate builds the tree from
 * R.layout.activity_scan_qrcode and hands it to bind, which finds the child and throws at once if
 * it is absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alvivel.axt.R;

public final class ActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZXingView qrFinderView;

  private ActivityScanQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ZXingView qrFinderView) {
    this.rootView = rootView;
    this.qrFinderView = qrFinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot forced to false, so the returned view is the layout root and not
    // the parent. When attachToParent is set, the root is added by hand below, and parent must
    // then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.qr_finder_view;
      ZXingView qrFinderView = ViewBindings.findChildViewById(rootView, id);
      if (qrFinderView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // here instead of the missing-id error.
      return new ActivityScanQrcodeBinding((RelativeLayout) rootView, qrFinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
