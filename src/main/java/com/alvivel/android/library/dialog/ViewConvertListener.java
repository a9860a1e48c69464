/*
 * Abstract hook that fills a dialog's views through a DialogViewHolder, made Parcelable so it can
 * be stored in a bundle. No state is written to the parcel, so an instance recreated by CREATOR is
 * an anonymous subclass whose convertView does nothing.
 */
package com.alvivel.android.library.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对话框内容视图渲染监听器，在这里渲染对话框的各个界面
 */
public abstract class ViewConvertListener implements Parcelable {

    public ViewConvertListener() {
    }

    protected ViewConvertListener(Parcel in) {
    }

    public static final Creator<ViewConvertListener> CREATOR = new Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel in) {
            return new ViewConvertListener(in) {
                @Override
                protected void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {

                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected abstract void convertView(DialogViewHolder holder, BaseDialogFragment dialog);
}
