package com.alvivel.android.library.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment built from a layout id; convertView fills the inflated layout through a
 * DialogViewHolder.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int intLayoutId();

    public abstract void convertView(DialogViewHolder holder, BaseDialogFragment dialog);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(DialogViewHolder.create(view), this);
        return view;
    }
}
