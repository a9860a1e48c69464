/*
 * Builds and starts an explicit Intent from an Activity through a fluent API: to() sets the
 * target, the add methods fill one Bundle, and requestCode, addIntentFlags and animate add the
 * rest. Each jump overload ends in the three-argument jump, which assembles the Intent, starts it
 * for a result only when a request code is set, then applies any transition. A jump clears only
 * the animation pair, so target, extras, request code and flags carry over to the next jump until
 * reset.
 */
package com.alvivel.android.library.assist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.common.base.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An util to help data jump between Activity.
 * We may encapsulate the most common code here.
 *
 */
public class ActivityJumper {
    protected Activity activity;
    protected Bundle bundle;
    /**
     * Absent selects startActivity; once set, it stays until resetWithoutExtras.
     */
    protected Optional<Integer> requestCode = Optional.absent();
    protected Class<? extends Activity> targetClass;
    /**
     * Animation resource IDs; 0 means none, and the pair is applied only when either is positive.
     */
    protected int inAnim = 0;
    protected int outAnim = 0;
    protected List<Integer> intentFlags;

    protected ActivityJumper(Activity activity) {
        this.activity = activity;
        bundle = new Bundle();
        intentFlags = new ArrayList<Integer>();
    }

    public static ActivityJumper of(Activity activity) {
        return new ActivityJumper(activity);
    }

    public ActivityJumper to(Class<? extends Activity> target) {
        this.targetClass = target;
        return this;
    }

    public ActivityJumper requestCode(int requestCode) {
        this.requestCode = Optional.of(requestCode);
        return this;
    }

    /**
     * Defaults pass down to the three-argument jump, which is dispatched on the runtime class, so
     * overriding that one method changes every overload.
     */
    public void jump() {
        jump(false);
    }

    public void jump(boolean needClearTop) {
        jump(needClearTop, false);
    }

    public void jump(boolean needClearTop, boolean singleTop) {
        jump(needClearTop, singleTop, -1);
    }

    /**
     * to() must have set the target. An extraFlag of -1 adds nothing, and any value from 0 up is
     * OR-ed in. Flags are OR-ed, so duplicates from addIntentFlags or overlap with the two
     * booleans do no harm.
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
            activity.startActivityForResult(intent, requestCode.get());
        } else {
            activity.startActivity(intent);
        }

        // Runs after the start call so it applies to that transition; clearing the pair keeps it
        // from applying to the next jump.
        if (inAnim > 0 || outAnim > 0) { // set animation
            activity.overridePendingTransition(inAnim, outAnim);
            inAnim = 0; // reset it
            outAnim = 0;
        }
    }

    /**
     * Overloads resolve by static type: a String goes to add(String, String) and an
     * ArrayList<String> to the string-list overload, not here, though both are Serializable.
     */
    public ActivityJumper add(String key, Serializable object) {
        return addSerializable(key, object);
    }

    public ActivityJumper addSerializable(String key, Serializable object) {
        bundle.putSerializable(key, object);
        return this;
    }

    public ActivityJumper addParcelable(String key, Parcelable parcelable) {
        bundle.putParcelable(key, parcelable);
        return this;
    }

    public ActivityJumper addParcelableArrayList(String key, ArrayList<? extends Parcelable> parcelableArrayList) {
        bundle.putParcelableArrayList(key, parcelableArrayList);
        return this;
    }

    public ActivityJumper add(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public ActivityJumper add(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public ActivityJumper add(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public ActivityJumper add(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return this;
    }

    public ActivityJumper animate(int inAnim, int outAnim) {
        this.inAnim = inAnim;
        this.outAnim = outAnim;
        return this;
    }

    public void reset() {
        bundle.clear();
        resetWithoutExtras();
    }

    /**
     * Reset everything except extras
     */
    public void resetWithoutExtras() {
        requestCode = Optional.absent();
        targetClass = null;

        intentFlags.clear();

        inAnim = 0;
        outAnim = 0;
    }

    /**
     * A null array changes nothing; added flags stay until resetWithoutExtras and apply to every
     * later jump.
     */
    public ActivityJumper addIntentFlags(int ...flags) {
        if (flags == null) {
            return this;
        }

        for (int flag : flags) {
            intentFlags.add(flag);
        }

        return this;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public Optional<Integer> getRequestCode() {
        return requestCode;
    }

    public Class<? extends Activity> getTargetClass() {
        return targetClass;
    }

    /**
     * Returns the live Bundle, so edits made through it reach later jumps; getIntentFlags likewise
     * returns the live list.
     */
    public Bundle getExtras() {
        return bundle;
    }

    public int getInAnim() {
        return inAnim;
    }

    public int getOutAnim() {
        return outAnim;
    }

    public List<Integer> getIntentFlags() {
        return intentFlags;
    }
}
