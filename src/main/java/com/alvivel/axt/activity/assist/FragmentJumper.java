/*
 * Builds an intent to another activity and starts it from a fragment, so when a request code is
 * set the result comes back to that fragment. of creates the jumper with an empty bundle. to, add
 * and requestCode set the target, extras and code in any order and return the same instance for
 * chaining. jump reads all of them, so it must be called last.
 */
package com.alvivel.axt.activity.assist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.common.base.Optional;

public class FragmentJumper extends ActivityJumper {
    private Fragment fragment;

    private FragmentJumper(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        bundle = new Bundle();
    }

    public static FragmentJumper of(Activity activity, Fragment fragment) {
        return new FragmentJumper(activity, fragment);
    }

    @Override
    public FragmentJumper to(Class<? extends Activity> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    @Override
    public FragmentJumper add(String key, boolean bool) {
        bundle.putBoolean(key, bool);
        return this;
    }

    @Override
    public FragmentJumper add(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    @Override
    public FragmentJumper requestCode(int requestCode) {
        this.requestCode = Optional.of(requestCode);
        return this;
    }

    @Override
    public void jump() {
        jump(false);
    }

    @Override
    public void jump(boolean removeAllAboveActivity) {
        // The intent carries a fixed action string plus every extra collected in the bundle.
        Intent intent = new Intent(activity, targetClass);
        intent.setAction("FragmentJumper.ACTION_JUMP");
        intent.putExtras(bundle);

        // With this flag, if the target already runs in the task, the activities above it are
        // finished instead of a new instance being stacked.
        if (removeAllAboveActivity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // Starting through the fragment rather than the activity routes onActivityResult to the
        // fragment.
        if (requestCode.isPresent()) {
            fragment.startActivityForResult(intent, requestCode.get());
        } else {
            fragment.startActivity(intent);
        }
    }
}
