// Stand-in for the Zoom Android SDK's com.zipow.videobox.ptapp.PTApp, which no registry serves.
// No Zoom engine runs on this host, so no web domain is set.
package com.zipow.videobox.ptapp;

public class PTApp {
    private static PTApp instance;
    private String webDomain;

    public static synchronized PTApp getInstance() {
        if (instance == null) {
            instance = new PTApp();
        }
        return instance;
    }

    public String getWebDomain() {
        return webDomain;
    }
}
