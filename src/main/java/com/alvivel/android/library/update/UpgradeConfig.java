/*
 * Upgrade configuration read from the server and passed to the dialog as a serializable intent
 * extra. Only the release notes have a setter, so callers can replace the server text before it is
 * shown.
 */
package com.alvivel.android.library.update;

import com.alvivel.android.library.model.IStructuredJsonModel;

public class UpgradeConfig implements IStructuredJsonModel {

    private static final long serialVersionUID = 3025018571934682137L;

    private String latestVersion;
    /**
     * An installed version below this one gets FORCE_UPGRADE; one below latestVersion alone gets
     * RECOMMEND_UPGRADE.
     */
    private String minimumRequiredVersion;
    private String downloadUrl;
    private String releaseNotes;

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMinimumRequiredVersion() {
        return minimumRequiredVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }
}
