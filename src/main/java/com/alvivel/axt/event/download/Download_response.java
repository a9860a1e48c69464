/*
 * Event whose result is a downloaded File, paired with the request event it answers.
 */
package com.alvivel.axt.event.download;

import com.alvivel.axt.event.common.AbstractEvent;

import java.io.File;

public class Download_response extends AbstractEvent<File> {

    public Download_request requestEvent;

}
