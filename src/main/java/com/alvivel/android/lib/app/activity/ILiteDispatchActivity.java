/*
 * Activity operations that helpers receive through setActivity: dispatching tasks, obtaining bound
 * helpers, reporting network errors, hiding the progress dialog and checking whether the activity
 * is active.
 */
package com.alvivel.android.lib.app.activity;

import com.alvivel.android.lib.manager.IHelper;
import com.alvivel.android.lib.manager.IHelperError;

public interface ILiteDispatchActivity {

    public <F> void dispatch(String task, F... data);

    public void dispatch(String task);


    public void hideProgressDialog();

    public <E extends IHelper> E getHelper(String helperTaskID, Class<E> helperClass);

    public void networkErrorHandler(IHelper helper, IHelperError error);

    public boolean isActive();
}
