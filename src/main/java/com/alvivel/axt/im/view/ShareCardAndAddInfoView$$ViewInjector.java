/*
 * Binds the five child views of a ShareCardAndAddInfoView to its fields and later clears them.
 * inject looks up each id through ButterKnife's Finder in field order and casts the result to
 * ImageView or TextView, so the layout holding these ids must already be inflated into the source.
 * reset nulls the same five fields, so the target stops holding those views.
 */
package com.alvivel.axt.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class ShareCardAndAddInfoView$$ViewInjector {
    /**
     * The first id that cannot be found throws an IllegalStateException at once. Any fields after
     * it stay unassigned, so a partly bound target is possible after an exception.
     */
    public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.view.ShareCardAndAddInfoView target, Object source) {
        View view;
        view = finder.findById(source, R.id.share_image);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231865' for field 'shareImage' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast is unchecked at this point. If the layout gives this id a view that is not an
        // ImageView, a ClassCastException is thrown here.
        target.shareImage = (ImageView) view;
        view = finder.findById(source, R.id.avatar_image);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230812' for field 'avatarImage' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.avatarImage = (ImageView) view;
        view = finder.findById(source, R.id.info_top);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231364' for field 'infoTop' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.infoTop = (TextView) view;
        view = finder.findById(source, R.id.info_bottom);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231360' for field 'infoBottom' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.infoBottom = (TextView) view;
        view = finder.findById(source, R.id.qr_code);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231702' for field 'qrCode' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.qrCode = (ImageView) view;
    }

    /**
     * After reset, calling any ShareCardAndAddInfoView setter throws a NullPointerException until
     * inject runs again.
     */
    public static void reset(com.alvivel.axt.im.view.ShareCardAndAddInfoView target) {
        target.shareImage = null;
        target.avatarImage = null;
        target.infoTop = null;
        target.infoBottom = null;
        target.qrCode = null;
    }
}
