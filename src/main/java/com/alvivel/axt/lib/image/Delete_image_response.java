/*
 * Event carrying a list of PhotoResourceV2 objects; it adds no fields.
 */
package com.alvivel.axt.lib.image;

import com.alvivel.axt.event.common.AbstractEvent;
import com.alvivel.axt.teacher.model.PhotoResourceV2;

import java.util.List;

public class Delete_image_response extends AbstractEvent<List<PhotoResourceV2>> {

}
