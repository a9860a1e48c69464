package com.alvivel.axt.update;

import com.alvivel.android.library.update.UpgradeConfig;

import java.io.Serializable;

/**
 * The update info handed to {@link UpdateListener} and {@link CheckUpdateListener}: the upgrade
 * config the server returned. A new OnlineConfig() holds an empty config (no version, no notes).
 */
public class OnlineConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private final UpgradeConfig upgradeConfig;

    public OnlineConfig() {
        this(new UpgradeConfig());
    }

    public OnlineConfig(UpgradeConfig upgradeConfig) {
        this.upgradeConfig = upgradeConfig == null ? new UpgradeConfig() : upgradeConfig;
    }

    public UpgradeConfig getUpgradeConfig() {
        return upgradeConfig;
    }

    public String getLatestVersion() {
        return upgradeConfig.getLatestVersion();
    }

    public String getMinimumRequiredVersion() {
        return upgradeConfig.getMinimumRequiredVersion();
    }

    public String getDownloadUrl() {
        return upgradeConfig.getDownloadUrl();
    }

    public String getReleaseNotes() {
        return upgradeConfig.getReleaseNotes();
    }

    public void setReleaseNotes(String releaseNotes) {
        upgradeConfig.setReleaseNotes(releaseNotes);
    }
}
