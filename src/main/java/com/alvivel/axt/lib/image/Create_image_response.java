/*
 * An event carrying a list of strings plus a target string.
 */
package com.alvivel.axt.lib.image;

import com.alvivel.axt.event.common.AbstractEvent;

import java.util.List;

public class Create_image_response extends AbstractEvent<List<String>>{
    public String target;
}
