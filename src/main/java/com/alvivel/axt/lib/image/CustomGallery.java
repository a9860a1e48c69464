package com.alvivel.axt.lib.image;

import java.io.Serializable;

/**
 * A picture or video picked from the device gallery: its path, whether it is chosen, whether the original (not compressed) picture is to be sent, and whether it is an mp4 video.
 */
public class CustomGallery implements Serializable {
    private String sdcardPath;

    private boolean seleted;

    private boolean originPic;

    private boolean mp4;

    public String getSdcardPath() {
        return sdcardPath;
    }

    public void setSdcardPath(String sdcardPath) {
        this.sdcardPath = sdcardPath;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }

    public boolean isOriginPic() {
        return originPic;
    }

    public void setOriginPic(boolean originPic) {
        this.originPic = originPic;
    }

    public boolean isMp4() {
        return mp4;
    }

    public void setMp4(boolean mp4) {
        this.mp4 = mp4;
    }
}
