/*
 * A base for screens that start a picture-creation activity with REQUEST_CODE_CREATE_PICTURE and
 * receive its result. On RESULT_OK, the ImageResult stored under KEY_IMAGE_RESULT is copied field
 * by field into a CreateImageResponse. That response is passed to onPictureResult for subclasses
 * to handle.
 */
package com.alvivel.axt.activity;

import android.app.Activity;
import android.content.Intent;

import com.alvivel.axt.lib.image.CreateImageResponse;
import com.alvivel.axt.lib.image.ImageResult;

public abstract class CreatePictureActivity extends MainFrameActivity {
    public static final int REQUEST_CODE_CREATE_PICTURE = 1001;
    public static final String KEY_IMAGE_RESULT = "key_image_result";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes get only the super call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CREATE_PICTURE:
                    if (data != null) {
                        CreateImageResponse response = new CreateImageResponse();
                        // The returning activity must set this extra; if it is missing, this gives
                        // null and the field reads below throw NullPointerException.
                        ImageResult imageResult = (ImageResult) data.getSerializableExtra(KEY_IMAGE_RESULT);
                        response.target = imageResult.target;
                        response.data = imageResult.data;
                        response.statusCode = imageResult.statusCode;
                        onPictureResult(response);
                    }
                    break;
            }
        }
    }

    /**
     * An empty default that subclasses override to receive target, data and statusCode.
     */
    protected void onPictureResult(CreateImageResponse response) {

    }
}
