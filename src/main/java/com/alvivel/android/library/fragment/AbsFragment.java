package com.alvivel.android.library.fragment;

import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.library.helper.IHelperError;
import com.alvivel.android.library.host.IPageHost;
import com.alvivel.android.library.network.IGlobalNetworkErrorProcessor;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Base of this library's fragments. The progress dialog and app-wide network error handling
 * belong to the hosting screen, so these calls are passed on to it when it offers them.
 */
public abstract class AbsFragment extends RxFragment implements IGlobalNetworkErrorProcessor {

    public void showProgressDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof IPageHost) {
            ((IPageHost<?>) activity).showProgressDialog();
        }
    }

    public void showProgressDialogNotCancelable(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof IPageHost) {
            ((IPageHost<?>) activity).showProgressDialogNotCancelable(message);
        }
    }

    public void hideProgressDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof IPageHost) {
            ((IPageHost<?>) activity).hideProgressDialog();
        }
    }

    /** Errors arriving after the fragment left its screen are dropped. */
    @Override
    public void globalErrorHandler(IHelperError helperError) {
        FragmentActivity activity = getActivity();
        if (activity instanceof IGlobalNetworkErrorProcessor) {
            ((IGlobalNetworkErrorProcessor) activity).globalErrorHandler(helperError);
        }
    }
}
