/*
 * Base class for Kibana log entries. The constructor creates this event's KibanaEvent with a
 * timestamp and a category, and fluent setters then fill it in. send builds a map with device,
 * app, optional user and event entries. It then either serializes the map to JSON for
 * KibanaLogSendHelper or dispatches it through EventCenter. The static constants are read from
 * Build, Device and AxtApplication once, when the class is first loaded.
 */
package com.alvivel.axt.event.kibana.model;

import android.os.Build;

import com.alvivel.android.lib.system.Device;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.event.kibana.utils.KibanaLogSendHelper;
import com.alvivel.axt.AXT;
import com.alvivel.axt.ext.app.event.EventCenter;
import com.alvivel.axt.model.UserV2;
import com.google.common.collect.Lists;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class KibanaLogEvent {

    public static final String PAGE_CATEGORY = "page";
    public static final String NETWORK_CATEGORY = "network";
    public static final String METHOD_CATEGORY = "method";
    public static final String CRASH_CATEGORY = "crash";
    public static final String DEFAULT_CATEGORY = "default";
    //CONSTANT
    public static final String DEVICE_ID = Device.getDeviceId();
    /**
     * These static fields are computed during class initialization, so AxtApplication's context
     * must exist before this class is first used.
     */
    public static final String APP_NAME = AxtApplication.getContext().getString(R.string.kibana_app_name);
    public static final String APP_ENVIRONMENT = AxtApplication.isDebugMode() ? "debug" : "release";
    public static final String RESOLUTION = Device.getResolution().toString();
    public static final String VERSION = AxtApplication.getAppVersion();
    public static final String MANUFACTURER = Build.MANUFACTURER;
    public static final String DEVICE_MODEL = Build.MODEL;
    public static final String ANDROID_VERSION = Build.VERSION.RELEASE;
    public static final String PLATFORM =AxtApplication.getPlatformName();



    /**
     * Null until toLogMap assigns them; kibanaEvent, by contrast, is set in the constructor.
     */
    protected KibanaDevice kibanaDevice;
    protected KibanaApp kibanaApp;
    protected KibanaOS kibanaOS;
    protected KibanaUser kibanaUser;
    protected KibanaEvent kibanaEvent;


    public KibanaLogEvent(String category){
        kibanaEvent = new KibanaEvent();
        kibanaEvent.setCtimestamp();

        // For example, a null, empty or whitespace category such as "  " becomes "default".
        category = StringUtils.isBlank(category) ? DEFAULT_CATEGORY : category;
        kibanaEvent.setCategory(category);
    }

    /**
     * Builds a new top-level map on each call, but the device, app and OS entries point to
     * singletons refilled here, so every map built shares them.
     */
    protected KibanaLogMap toLogMap(){
        // default map for all
        KibanaLogMap logMap = new KibanaLogMap();
        //OS
        kibanaOS = KibanaOS.getInstance().setName("android").setVersion(ANDROID_VERSION);
        //KibanaDevice
        kibanaDevice = KibanaDevice.getInstance().setOs(kibanaOS).setManufacture(MANUFACTURER)
                .setModel(DEVICE_MODEL).setType(PLATFORM).setResolution(RESOLUTION)
                .setName(DEVICE_MODEL).setUid(DEVICE_ID);
        logMap.put("device", kibanaDevice);

        //KibanaApp
        kibanaApp = KibanaApp.getInstance().setName(APP_NAME).setEnvironment(APP_ENVIRONMENT)
                .setVersion(VERSION).setBuild(VERSION);
        logMap.put("app", kibanaApp);

        //KibanaUser
        UserV2 currentUser = AxtApplication.getCurrentUser();
        // With no current user, the map simply has no user key.
        if (currentUser != null){
            kibanaUser = new KibanaUser();
            kibanaUser.setUid(currentUser.getId()).setMobile(currentUser.getMobilePhone());
            logMap.put("user", kibanaUser);
        }
        //Event
        logMap.put("event", kibanaEvent);
        return logMap;

    }

    /**
     * Uses false, so the map is dispatched through EventCenter and not sent directly.
     */
    public void send(){
        send(false);
    }

    // true sends the log directly, false dispatches it through the event center
    public void send(boolean isFinished){
        KibanaLogMap logMap = toLogMap();
        if(isFinished){
            // Serializes with KibanaLogMap as the declared type and sends a one-element list.
            ArrayList<String> msgs = Lists.newArrayList(AXT.getGson().toJson(logMap, KibanaLogMap.class));
            KibanaLogSendHelper.send(msgs);
        }else{
            EventCenter.dispatch(logMap);
        }
    }

    public KibanaLogEvent setName(String name){
        kibanaEvent.setName(name);
        return this;
    }

    public KibanaLogEvent setDuration(Long duration){
        // A null duration is ignored, which leaves any earlier duration in place.
        if ( null != duration){
            kibanaEvent.setDuration(duration);
        }
        return this;
    }

    /**
     * Overwrites the timestamp taken in the constructor with the current time.
     */
    public KibanaLogEvent setCtimestamp(){
        kibanaEvent.setCtimestamp();
        return this;
    }

    public KibanaLogEvent setCategory(String category){
        kibanaEvent.setCategory(category);
        return this;
    }

}
