/*
 * Binds a layout whose FrameLayout root holds a no-data LinearLayout and an Alo7RecyclerView, both
 * required, exposing them as final fields. The inflate overloads create the view tree and pass its
 * root to bind. bind casts the root and then looks up the two children in order, so the caller
 * gets either a full binding or an exception naming the first absent id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public final class ActivitySystemMessageListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flSystemMessageList;

    @NonNull
    public final LinearLayout noData;

    @NonNull
    public final Alo7RecyclerView systemMessageList;

    /**
     * Called only from bind. rootView and flSystemMessageList receive the same FrameLayout.
     */
    private ActivitySystemMessageListBinding(@NonNull FrameLayout rootView,
                                             @NonNull FrameLayout flSystemMessageList, @NonNull LinearLayout noData,
                                             @NonNull Alo7RecyclerView systemMessageList) {
        this.rootView = rootView;
        this.flSystemMessageList = flSystemMessageList;
        this.noData = noData;
        this.systemMessageList = systemMessageList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so a given parent only supplies layout params, and
        // attaching relies on the explicit addView that follows.
        View root = inflater.inflate(R.layout.activity_system_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemMessageListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type fails at once with
            // ClassCastException, before id is ever assigned. The id is not searched for because
            // findChildViewById skips the root.
            FrameLayout flSystemMessageList = (FrameLayout) rootView;

            // Assigning id before each lookup lets the code after the block report which view was
            // missing.
            id = R.id.no_data;
            LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            // If no_data was found but this id is absent, id still holds this value at the break,
            // so the message names system_message_list.
            id = R.id.system_message_list;
            Alo7RecyclerView systemMessageList = ViewBindings.findChildViewById(rootView, id);
            if (systemMessageList == null) {
                break missingId;
            }

            return new ActivitySystemMessageListBinding((FrameLayout) rootView, flSystemMessageList, noData,
                    systemMessageList);
        }
        // Reached only through a break. getResourceName expands the int id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
