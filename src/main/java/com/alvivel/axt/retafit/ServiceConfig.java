package com.alvivel.axt.retafit;

import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.service.Service;

import org.apache.commons.lang3.StringUtils;

/**
 * Base URLs of the servers that AxtApplication.initServer sets up.
 */
public class ServiceConfig {

    /**
     * Host of the upgrade and report server, from the "as_host" meta-data. It ends in "/", so
     * AS_HOST + "v2/" is the API root.
     */
    public static final String AS_HOST =
            StringUtils.appendIfMissing(CommonApplication.getMetaData("as_host"), "/");

    /**
     * The current AXT server: the stored CURRENT_URL when one was chosen, else the "current_url"
     * meta-data.
     */
    public static String getBaseUrlCurrent() {
        return Service.Url.getBaseUrlCurrent();
    }
}
