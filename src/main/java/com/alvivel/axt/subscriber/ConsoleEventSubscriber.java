/*
 * When a console event has type 1, it appends nothing but writes the message to debug_console.txt
 * in the SD-card app data folder. It then copies every plain file in the app database folder to
 * that same place. Other event types are ignored. If the database folder is missing, the log is
 * still written and the copy step is skipped. Subdirectories are not copied.
 */
package com.alvivel.axt.subscriber;

import com.alvivel.axt.CommonApplication;
import com.alvivel.android.lib.app.event.ConsoleEvent;
import com.alvivel.android.lib.util.IOUtil;

import java.io.File;

public class ConsoleEventSubscriber {
	public void onEvent(ConsoleEvent event) {
		if (event.type == 1) {
			String logDirPath = CommonApplication.getSdCardAppDataPath() + "/debug_console.txt";
			IOUtil.writeToFile(new File(logDirPath), event.msg);
			File databaseDir = new File(CommonApplication.getAppDatabasePath());
			if (!databaseDir.exists() || !databaseDir.isDirectory()) {
				return;
			}
			for (File file : databaseDir.listFiles()) {
				if (!file.isDirectory()) {
					IOUtil.copyFile(file.getAbsolutePath(), CommonApplication.getSdCardAppDataPath() + "/"
							+ file.getName());
				}
			}
		}
	}
}
