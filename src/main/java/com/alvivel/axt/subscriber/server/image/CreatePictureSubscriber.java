/*
 * Abstract subscriber that handles image-creation responses meant for one activity. It passes the
 * first result path to subclasses as a File and forwards failures unchanged. The activity given to
 * the constructor is stored for the lifetime of the subscriber, and its hash code, as a string,
 * marks which responses belong to it.
 */
package com.alvivel.axt.subscriber.server.image;

import android.app.Activity;

import com.alvivel.android.lib.app.subscriber.SelfUnregisterSubscriber;
import com.alvivel.axt.event.common.EventStatus;
import com.alvivel.axt.lib.image.Create_image_response;

import java.io.File;

public abstract class CreatePictureSubscriber extends SelfUnregisterSubscriber {

    Activity life;

    protected CreatePictureSubscriber(Activity life) {
        super(life);
        this.life = life;
    }

    public void onEvent(Create_image_response create_image_response) {

        // Responses whose target is not this activity's hash code are ignored, for example a
        // response requested by another screen.
        if (create_image_response.target.equals(String.valueOf(life.hashCode()))) {

            if (create_image_response.statusCode == EventStatus.success) {
                // A success with an empty data list calls neither callback, and statuses other
                // than success or fail are dropped too.
                if (create_image_response.data.size() > 0) {
                    getPictureSuccess(new File(create_image_response.data.get(0)));
                }
            } else if (create_image_response.statusCode == EventStatus.fail) {
                getPictureFailed(create_image_response);
            }


        }
    }

    protected abstract void getPictureSuccess(File file);

    protected abstract void getPictureFailed(Create_image_response create_image_response);


    protected static final String SIZE_60X60 = "60x60";
    protected static final String SIZE_120X120 = "120x120";
    protected static final String SIZE_180X180 = "180x180";
}
