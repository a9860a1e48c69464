/*
 * Binds the simple audio layout, whose ConstraintLayout root must contain an image, a text view
 * and a SimpleAudioView. The inflate overloads produce the tree, and bind checks the three ids in
 * turn. bind either returns a binding with all fields set or throws for the first id it cannot
 * find.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.mediacontent.audio.view.SimpleAudioView;

public final class ActivitySimpleAudioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView audioImg;

    @NonNull
    public final TextView audioText;

    @NonNull
    public final SimpleAudioView audioView;

    /**
     * Only bind calls this, after all three lookups have returned non-null views.
     */
    private ActivitySimpleAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView audioImg, @NonNull TextView audioText,
            @NonNull SimpleAudioView audioView) {
        this.rootView = rootView;
        this.audioImg = audioImg;
        this.audioText = audioText;
        this.audioView = audioView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySimpleAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for no parent and no attach. The caller adds getRoot to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root, even when a parent is given
        // for layout params. Attaching is deferred to the next step.
        View root = inflater.inflate(R.layout.activity_simple_audio, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySimpleAudioBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so its last value survives the break and can be named in
        // the exception.
        int id;
        missingId: {
            id = R.id.audio_img;
            ImageView audioImg = ViewBindings.findChildViewById(rootView, id);
            if (audioImg == null) {
                break missingId;
            }

            id = R.id.audio_text;
            TextView audioText = ViewBindings.findChildViewById(rootView, id);
            if (audioText == null) {
                break missingId;
            }

            id = R.id.audio_view;
            // The result is typed by the assignment. A view with this id that is not a
            // SimpleAudioView throws ClassCastException here.
            SimpleAudioView audioView = ViewBindings.findChildViewById(rootView, id);
            if (audioView == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout happens after the lookups, so a wrongly typed
            // root fails only once all three children exist.
            return new ActivitySimpleAudioBinding((ConstraintLayout) rootView, audioImg, audioText,
                    audioView);
        }
        // For example, a layout missing audio_text breaks with id == R.id.audio_text, and the
        // message ends with id/audio_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
