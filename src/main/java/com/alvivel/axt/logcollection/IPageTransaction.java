/*
 * Contract for pages that report begin and end transactions: the page name, whether the
 * transactions are handled automatically, and the parameter maps sent with each.
 */
package com.alvivel.axt.logcollection;

import com.alvivel.logcollector.model.LogDataMap;

public interface IPageTransaction {
	
	String getPageName();
	
	boolean shouldAutoHandlePageTrans();
	
	LogDataMap getPageBeginTransParams(); 
	
	LogDataMap getPageEndTransParams();
}
