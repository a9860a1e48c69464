/*
 * Base for the fragments here. On each resume and pause it opens and closes a LogCollector page
 * transaction keyed by the page name. It routes loading dialogs and global error handling to the
 * host activity when the host has the right type. Subclasses tune tracking by overriding the page
 * name, the begin and end parameter maps, or shouldAutoHandlePageTrans.
 */
package com.alvivel.axt.fragment;

import androidx.fragment.app.FragmentActivity;

import com.alvivel.axt.activity.BaseFrameActivity;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.FragmentJumper;
import com.alvivel.axt.host.IFragmentHost;
import com.alvivel.axt.logcollection.IPageTransaction;
import com.alvivel.axt.service.retrofitservice.helper.IHelperError;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.apache.commons.lang3.StringUtils;

public abstract class AbsFragment extends RxFragment implements IPageTransaction, IFragmentHost {


    /**
     * 当前fragment名称
     **/
    protected final String pageName = this.getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        //在onResume 执行
        if (this.shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(this.getPageName())) {
            LogCollector.beginTransaction("page.begin", this.getPageName(), this.getPageBeginTransParams());
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        //在onPause 执行
        if (this.shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(this.getPageName())) {
            LogCollector.endTransaction("page.end", this.getPageName(), this.getPageEndTransParams());
        }
    }



    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public LogDataMap getPageBeginTransParams() {
        // No extra data by default; subclasses may return a map to attach to the page begin or end
        // record.
        return null;
    }

    @Override
    public LogDataMap getPageEndTransParams() {
        return null;
    }

    @Override
    public boolean shouldAutoHandlePageTrans() {
        return true;
    }

    @Override
    public FragmentJumper getFragmentJumper() {
        return FragmentJumper.of(getActivity(), this);
    }

    @Override
    public void showLoadingDialog() {
        // These overloads default to an empty tip and a cancelable dialog.
        showLoadingDialog("", true);
    }

    @Override
    public void showLoadingDialog(String tips) {
        showLoadingDialog(tips, true);
    }

    @Override
    public void showLoadingDialog(boolean cancel) {
        showLoadingDialog("", cancel);
    }

    @Override
    public  synchronized void showLoadingDialog(String tips, boolean cancel) {

        // Does nothing when detached or when the host is not a BaseFrameActivity.
        if (this.getActivity() != null && this.getActivity() instanceof BaseFrameActivity) {
            ((BaseFrameActivity) getActivity()).showLoadingDialog(tips, cancel);
        }
    }
    @Override
    public void hideLoadingDialog() {
        // Hiding needs a MainFrameActivity host, a narrower check than showing; instanceof is
        // false for null, so a detached fragment is skipped.
        if (getActivity() instanceof MainFrameActivity) {
            ((MainFrameActivity) getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void globalErrorHandler(IHelperError helperError) {
        FragmentActivity rootActivity = getActivity();
        if (rootActivity == null) {
            return;
        }

        if (rootActivity instanceof MainFrameActivity) {
            MainFrameActivity mainFrameActivity = (MainFrameActivity) rootActivity;
            mainFrameActivity.globalErrorHandler(helperError);
        }
    }
}
