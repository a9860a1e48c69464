/*
 * Extends the lite helper contract with a way to attach a dispatch activity.
 */
package com.alvivel.android.lib.manager;

import com.alvivel.android.lib.app.activity.ILiteDispatchActivity;

public interface IHelper extends ILiteHelper {

	void setActivity(ILiteDispatchActivity dispatchActivity);
}
