/*
 * Wraps the item_study_plan_task layout, which has a RelativeLayout root, unlike the recall and
 * optional item layouts; getRoot and the cast in bind both use that type. Its six bound children
 * are a LinearLayout container, two images and three text views. Both inflate methods delegate to
 * bind, which returns an instance only when every child id resolves and otherwise throws with the
 * name of the first missing one.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemStudyPlanTaskBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This container is bound alongside tv_item_text and tv_item_text_meta. bind looks up all
     * three directly from rootView rather than through the container.
     */
    @NonNull
    public final LinearLayout itemTextContainer;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView tvItemText;

    @NonNull
    public final TextView tvItemTextMeta;

    private ItemStudyPlanTaskBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout itemTextContainer, @NonNull ImageView ivArrow,
            @NonNull ImageView ivIcon, @NonNull TextView tvItemName, @NonNull TextView tvItemText,
            @NonNull TextView tvItemTextMeta) {
        this.rootView = rootView;
        this.itemTextContainer = itemTextContainer;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tvItemName = tvItemName;
        this.tvItemText = tvItemText;
        this.tvItemTextMeta = tvItemTextMeta;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyPlanTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyPlanTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters. Attachment is handled below, so bind always
        // receives the layout root, and a non-null parent is needed whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_study_plan_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudyPlanTaskBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id to report it.
        int id;
        // The first lookup that returns null breaks out with id still holding that view's id. If
        // only tv_item_text_meta is missing, the first five lookups succeed and the message names
        // that last id.
        missingId: {
            id = R.id.item_text_container;
            LinearLayout itemTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemTextContainer == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tv_item_text;
            TextView tvItemText = ViewBindings.findChildViewById(rootView, id);
            if (tvItemText == null) {
                break missingId;
            }

            id = R.id.tv_item_text_meta;
            TextView tvItemTextMeta = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTextMeta == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout. Binding a view of another layout type fails with
            // a ClassCastException rather than the missing-view message.
            return new ItemStudyPlanTaskBinding((RelativeLayout) rootView, itemTextContainer,
                    ivArrow, ivIcon, tvItemName, tvItemText, tvItemTextMeta);
        }
        // Resolves the stored id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
