/*
 * Serializable payload carrying returned image paths, a status and the caller's target.
 */
package com.alvivel.axt.lib.image;

import java.io.Serializable;
import java.util.List;

public class ImageResult implements Serializable {

    public int statusCode;
    public List<String> data;
    public String target;
}
