/*
 * Wraps the splash layout and hands its views to callers as final fields. Inflation and binding
 * meet in bind. bind finds the two images and the skip text under the root, and takes the root
 * FrameLayout itself as mainSplash. Any absent view makes bind throw a NullPointerException naming
 * that view's resource id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView adView;

    @NonNull
    public final ImageView logoImage;

    /**
     * Refers to the same FrameLayout as rootView, so getRoot and this field are interchangeable.
     */
    @NonNull
    public final FrameLayout mainSplash;

    @NonNull
    public final TextView skipView;

    /**
     * Private constructor, so no binding exists whose views were not all found first.
     */
    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView adView,
            @NonNull ImageView logoImage, @NonNull FrameLayout mainSplash,
            @NonNull TextView skipView) {
        this.rootView = rootView;
        this.adView = adView;
        this.logoImage = logoImage;
        this.mainSplash = mainSplash;
        this.skipView = skipView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and its layout attributes
        // are not applied to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here, because attach is always false.
        // That way inflate returns the splash root for bind.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // attachToParent true with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            id = R.id.ad_view;
            ImageView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // The root is taken directly instead of being searched for, because findChildViewById
            // never matches the root. A root that is not a FrameLayout throws ClassCastException
            // here.
            FrameLayout mainSplash = (FrameLayout) rootView;

            id = R.id.skip_view;
            TextView skipView = ViewBindings.findChildViewById(rootView, id);
            if (skipView == null) {
                break missingId;
            }

            return new ActivitySplashBinding((FrameLayout) rootView, adView, logoImage, mainSplash,
                    skipView);
        }
        // For example, if skip_view is missing, both images resolve, id ends as R.id.skip_view,
        // and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
