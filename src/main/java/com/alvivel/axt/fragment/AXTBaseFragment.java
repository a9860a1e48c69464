/*
 * Base fragment for screens hosted by a MainFrameActivity. It starts a Guava stopwatch when
 * created. It forwards screen jumps, click throttling, error toasts, progress dialogs and helper
 * lookups to the host by casting getActivity(). Most forwarders cast without a null check, so they
 * should be called only while the fragment is attached; hideProgress alone checks the host first.
 */
package com.alvivel.axt.fragment;

import android.os.Bundle;
import android.view.View;

import com.alvivel.axt.IHelper;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.assist.FragmentJumper;
import com.alvivel.axt.service.retrofitservice.helper.IHelperError;
import com.google.common.base.Stopwatch;

abstract public class AXTBaseFragment<T extends MainFrameActivity> extends AbsFragment {
    protected T activity;
    protected Stopwatch stopWatch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stopwatch starts in onCreate and is never stopped here, so any elapsed time read
        // later counts from creation.
        stopWatch = Stopwatch.createStarted();
    }

    public void showFragment() {
        onShow();
    }

    protected abstract void onShow();

    protected ActivityJumper getActivityJumper() {
        return ((MainFrameActivity) this.getActivity()).getActivityJumper();
    }

    protected void preventMultipleClick(View container) {
        ((MainFrameActivity) this.getActivity()).preventViewMultipleClick(container);
    }

    protected void toastError(IHelperError helperError) {
        ((MainFrameActivity) this.getActivity()).toastNetworkError(helperError);
    }

    protected void showProgressCancelByTimeout(String msg) {
        ((MainFrameActivity) this.getActivity()).showProgressDialogCancelByTimeout(msg);
    }

    protected void hideProgress() {
        // The null and type check lets hiding be requested after the fragment has left its
        // activity without a cast failure.
        if (this.getActivity() != null && this.getActivity() instanceof MainFrameActivity) {
            ((MainFrameActivity) this.getActivity()).hideLoadingDialog();
        }
    }

    protected <T extends IHelper> T getHelper(String key, Class<T> classOfHelpler) {
        // Passes this fragment as the parent object; the overload below lets a caller choose
        // another parent.
        return ((MainFrameActivity) this.getActivity()).getHelper(this, key, classOfHelpler);
    }

    protected <T extends IHelper> T getHelper(Object parentObject, String key, Class<T> classOfHelpler) {
        return ((MainFrameActivity) this.getActivity()).getHelper(parentObject, key, classOfHelpler);
    }

    public T getHostActivity() {
        return (T) getActivity();
    }

    @Override
    public FragmentJumper getFragmentJumper() {
        return FragmentJumper.of(getActivity(), this);
    }
}
