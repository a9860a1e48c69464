/*
 * Variant of ActivityJumper that starts the Intent from a Fragment, so a result for a request code
 * is delivered to that fragment. It redeclares the fluent setters with FragmentJumper as the
 * return type so chains keep this type. It builds the Intent the same way as the parent, using the
 * stored activity as the Context.
 */
package com.alvivel.android.library.assist;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.common.base.Optional;

/**
 * An util to help data jump in a Fragment.
 *
 */
public class FragmentJumper extends ActivityJumper {
    protected Fragment fragment;

    protected FragmentJumper(Activity activity, Fragment fragment) {
        super(activity);
        this.fragment = fragment;
    }

    public static FragmentJumper of(Activity activity, Fragment fragment) {
        return new FragmentJumper(activity, fragment);
    }

    public FragmentJumper to(Class<? extends Activity> activityClazz) {
        targetClass = activityClazz;
        return this;
    }

    public FragmentJumper add(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public FragmentJumper add(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public FragmentJumper requestCode(int code) {
        requestCode = Optional.of(code);
        return this;
    }

    /**
     * jump(false) has no override here; it resolves to the inherited one-argument overload, which
     * still ends in this class's three-argument jump.
     */
    public void jump() {
        jump(false);
    }

    public void jump(boolean needClearTop, boolean singleTop) {
        jump(needClearTop, singleTop, -1);
    }

    /**
     * Same flag rules and order as ActivityJumper, for example an extraFlag of -1 adds nothing.
     */
    public void jump(boolean needClearTop, boolean singleTop, int extraFlag) {
        Intent intent = new Intent(activity, targetClass);
        intent.putExtras(bundle);
        if (needClearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (singleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (extraFlag > -1) {
            intent.addFlags(extraFlag);
        }
        if (intentFlags != null && intentFlags.size() > 0) {
            for (Integer flag : intentFlags) {
                intent.addFlags(flag);
            }
        }
        if (requestCode.isPresent()) {
            fragment.startActivityForResult(intent, requestCode.get());
        } else {
            fragment.startActivity(intent);
        }

        // The transition goes to the fragment's current host activity. If the fragment has none it
        // is skipped, but the pair is still cleared.
        if (inAnim > 0 || outAnim > 0) { // set animation
            if (fragment.getActivity() != null) {
                fragment.getActivity().overridePendingTransition(inAnim, outAnim);
            }
            inAnim = 0; // reset it
            outAnim = 0;
        }
    }

    public FragmentJumper animate(int inAnim, int outAnim) {
        this.inAnim = inAnim;
        this.outAnim = outAnim;
        return this;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
