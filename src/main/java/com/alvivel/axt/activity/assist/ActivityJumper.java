package com.alvivel.axt.activity.assist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.common.base.Optional;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Builds the Intent for a jump from one activity to another: target, extras, request code, flags
 * and transition. FragmentJumper extends it to start from a fragment.
 */
public class ActivityJumper {
    protected Activity activity;
    protected Bundle bundle;
    /**
     * Absent: the jump uses startActivity. Present: startActivityForResult with this code.
     */
    protected Optional<Integer> requestCode = Optional.absent();
    protected Class<? extends Activity> targetClass;

    protected ActivityJumper() {
    }

    protected ActivityJumper(Activity activity) {
        this.activity = activity;
        bundle = new Bundle();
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
     * Extras, target and request code stay on this instance after the jump.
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
        if (requestCode.isPresent()) {
            activity.startActivityForResult(intent, requestCode.get());
        } else {
            activity.startActivity(intent);
        }
    }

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







}
