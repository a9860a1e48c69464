/*
 * Holds process-wide singletons: a Gson set up with post-processors for Persistable types and a
 * Date adapter, a main-thread Handler, and the ORMLite connection source with its transaction
 * manager. The Handler and transaction manager are created lazily under the class lock, and the
 * connection source is read from the current session's database helper on first use. initialize
 * clears all of these plus both manager registries, then registers managers named in an asset file
 * and fills the model id-name cache. databaseSilentTransaction runs work through the shared
 * transaction manager and reports failures on the event bus instead of throwing.
 */
package com.alvivel.axt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.io.AssetsUtil;
import com.alvivel.axt.lib.gson.DateDeserializer;
import com.alvivel.axt.lib.gson.ExposeSkip;
import com.alvivel.axt.lib.gson.SerializeIdToObject;
import com.alvivel.axt.lib.gson.SerializePolymorphism;
import com.alvivel.axt.lib.gson.SerializedMethod;
import com.alvivel.axt.manager.BaseManager;
import com.alvivel.axt.manager.ManagerCenter;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.ext.app.error.GeneralError;
import com.alvivel.axt.service.Service;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import io.gsonfire.GsonFireBuilder;

import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class AXT {

    private final static Gson gson;

    private static Handler mainThreadHandler;

    private static TransactionManager transactionManager;

    private static ConnectionSource connectionSource = null;

    private static boolean initialized = false;

    static {
        // The post-processors run on every Persistable in registration order; HTML escaping is
        // off, so characters such as < and = are written literally in JSON.
        gson = new GsonFireBuilder()
                .enableExposeMethodResult()
                .registerPostProcessor(Persistable.class, new ExposeSkip.ExposeSkipPostProcessor())
                .registerPostProcessor(Persistable.class, new SerializedMethod.SerializedMethodPostProcessor())
                .registerPostProcessor(Persistable.class, new SerializeIdToObject.SerializeId2ObjPostProcessor())
                .registerPostProcessor(Persistable.class, new SerializePolymorphism.SerializePolymorphismPostProcessor())
                .registerPostProcessor(Persistable.class, new SerializePolymorphism.SerializePolymorphismToMethodPostProcessor())
                .createGsonBuilder()
                .registerTypeHierarchyAdapter(Date.class, new DateDeserializer())
                .disableHtmlEscaping()
                .create();
    }

    private AXT() {
    }

    public static Gson getGson() {
        return gson;
    }

    public synchronized static Handler getMainThreadHandler() {
        if (mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return mainThreadHandler;
    }

    public synchronized static TransactionManager getTransactionManager() {
        if (transactionManager == null) {
            // Built over the connection source, so after reset both are rebuilt together from the
            // current session.
            transactionManager = new TransactionManager(getConnectionSource());
        }
        return transactionManager;
    }

    /**
     * Dropping the connection source makes the next access read it again from the current session.
     */
    public static void reset() {
        AXT.connectionSource = null;
        AXT.transactionManager = null;
        AXT.mainThreadHandler = null;
        AXT.initialized = false;
        BaseManager.clear();
        com.alvivel.axt.ext.app.data.local.BaseManager.clear();
    }

    public static ConnectionSource getConnectionSource() {
        if (AXT.connectionSource == null) {
            // Needs a current session with a database helper the first time it is called or after
            // reset.
            AXT.connectionSource = AxtApplication.getCurrentSession().getDatabaseHelper().getConnectionSource();
        }
        return AXT.connectionSource;
    }

    public static void setConnectionSource(ConnectionSource conSource) {
        AXT.connectionSource = conSource;
    }

    public static void runOnUiThread(Runnable runnable) {
        getMainThreadHandler().post(runnable);
    }

    public synchronized static void initialize() {
        // Because reset clears the flag just before the check, the guard always passes and each
        // call rebuilds the registries.
        reset();
        if (!AXT.initialized) {
            initializeDataManagers();
            initializeModelNameIdNameCache();
            AXT.initialized = true;
        }
    }

    /**
     * Registers every concrete BaseManager subclass listed in the "com.alvivel.axt.manager" asset.
     */
    public static void initializeDataManagers() {
        // Each line of the asset is one fully qualified class name.
        List<String> classNameList = AssetsUtil.readLines(Utils.getApp(), "com.alvivel.axt.manager");
        for (String className : classNameList) {
            Class clazz;
            try {
                clazz = Class.forName(className);
                // Only concrete subclasses of BaseManager register; BaseManager itself and
                // abstract classes are skipped.
                if (BaseManager.class.isAssignableFrom(clazz) && BaseManager.class != clazz && !Modifier.isAbstract(clazz.getModifiers())) {
                    ManagerCenter.register(clazz);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // One unknown name stops initialization, so later names are never registered.
                throw new RuntimeException("Error occured on init managers", e);
            }
            // The ext package's manager of the same name, where there is one, registers with its
            // own center, which its cascades look up.
            try {
                com.alvivel.axt.ext.app.data.local.ManagerCenter.register((Class) Class.forName(
                        "com.alvivel.axt.ext.app.data.local." + clazz.getSimpleName()));
            } catch (ClassNotFoundException e) {
            }
        }
    }

    private static void initializeModelNameIdNameCache() {
        Service.initModelIdNameCache();
    }

    public static boolean hasJWTToken() {
        return StringUtils.isNotEmpty(JWTHandler.getSavedAccessToken());
    }

    public static Ion getIon(Context context) {
        return Ion.getDefault(context);
    }

    /**
     * Posts the error on the application event bus so a subscriber can report it.
     */
    public static void dispatchGeneralError(GeneralError.Type type, Throwable e, String message) {
        CommonApplication.getEventBus().post(new GeneralError(type, e, message));
    }

    /**
     * Runs the callable in one database transaction; a failure is dispatched as a database error
     * instead of being thrown.
     */
    public static <T> T databaseSilentTransaction(Callable<T> callable) {
        try {
            // Returns the callable's result when the transaction commits.
            return getTransactionManager().callInTransaction(callable);
        } catch (Exception e) {
            dispatchGeneralError(GeneralError.Type.DATABASE, e, "Fail to run transaction");
            // Null also signals failure, so a callable that can return null cannot be told apart
            // from a failed one.
            return null;
        }
    }
}
