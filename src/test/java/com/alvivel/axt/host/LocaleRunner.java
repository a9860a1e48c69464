package com.alvivel.axt.host;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

/**
 * Host part: the device's language, set before the app boots. -Dlocale=zh (or zh-CN, en-US...)
 * becomes Robolectric's qualifiers (zh-rCN), so the device's configuration and Locale.getDefault()
 * are that language's from the Application's start on.
 */
public class LocaleRunner extends RobolectricTestRunner {

    public LocaleRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector().bind(GlobalConfigProvider.class, (GlobalConfigProvider) LocaleRunner::config).build());
    }

    private static Config config() {
        String locale = System.getProperty("locale", "").trim();
        if (locale.isEmpty()) return new Config.Builder().build();
        String[] parts = locale.split("[-_]");
        String qualifiers = parts[0].toLowerCase();
        if (parts.length > 1) {
            qualifiers += "-r" + parts[1].toUpperCase();
        } else if (qualifiers.equals("zh")) {
            qualifiers += "-rCN";
        }
        return new Config.Builder().setQualifiers(qualifiers).build();
    }
}
