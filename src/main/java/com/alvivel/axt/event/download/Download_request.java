/*
 * Event that asks for the file at url to be downloaded, with a File as its result.
 */
package com.alvivel.axt.event.download;

import com.alvivel.axt.event.common.AbstractEvent;

import java.io.File;

public class Download_request extends AbstractEvent<File>{

    public String url;  //待下载文件的链接
    public boolean isMute;
}
