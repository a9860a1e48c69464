/*
 * Maps model classes to their manager classes and hands out one cached manager per model class.
 * register records the mapping, and getManager builds a manager on first use or when the cached
 * one reports isExpired. reset drops built managers but keeps registrations. Lookup falls back to
 * superclasses, and if nothing is registered at all, AXT.initializeDataManagers runs before one
 * retry.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.AXT;
import com.alvivel.axt.ext.lib.util.GenericsUtils;
import com.alvivel.axt.model.BaseModel;
import com.google.common.collect.Maps;

import java.util.Map;

import org.slf4j.Logger;

public class ManagerCenter {

    private static final Logger LOGGER = LoggerFactory.getLogger(ManagerCenter.class);

    /**
     * Built managers by model class, replaced wholesale by reset.
     */
    private static Map<Class, DataManager> managerMapping = Maps.newConcurrentMap();
    /**
     * Registered manager class by model class, filled only by register.
     */
    private static Map<Class, Class<DataManager>> managerClassMapping = Maps.newConcurrentMap();

    /**
     * The model class is the manager's first generic type argument. A manager class without a
     * public getInstance is rejected with a RuntimeException and not recorded.
     */
    public static void register(Class<DataManager> managerClass) {
        Class modelClass = GenericsUtils.getFirstParameterizedType(managerClass);
        LOGGER.debug("register {} with {}", managerClass.getSimpleName(), modelClass.getSimpleName());

        try {
            managerClass.getMethod("getInstance");
        } catch (NoSuchMethodException e) {
            LOGGER.error("Error on register manager: " + managerClass.getSimpleName(), e);
            throw new RuntimeException("Error occured on ManagerCenter register for " + managerClass.getName(), e);
        }

        managerClassMapping.put(modelClass, managerClass);
    }


    public static void reset() {
        managerMapping = Maps.newConcurrentMap();
    }

    /**
     * An unregistered model throws, because handleError always throws, so the construction step
     * runs only with a found class.
     */
    public static <T extends BaseManager> T getManager(Class modelClass) {
        BaseManager manager = (BaseManager) managerMapping.get(modelClass);
        if (manager == null || manager.isExpired()) {
            Class<DataManager> managerClass = getManagerClass(modelClass);
            if (managerClass == null) {
                if (managerClassMapping.isEmpty()) {
                    AXT.initializeDataManagers();
                    managerClass = getManagerClass(modelClass);
                    if (managerClass == null) {
                        handleError(modelClass);
                    }
                } else {
                    handleError(modelClass);
                }
            }
            try {
                // modelClass.getClass() is Class.class, so this picks the manager's constructor
                // taking a Class and passes it the model class.
                manager = (BaseManager) managerClass.getDeclaredConstructor(modelClass.getClass()).newInstance(modelClass);
            } catch (Exception e) {
                LOGGER.error("Error on getManager with: " + modelClass.getSimpleName(), e);
                throw new RuntimeException("Error occured on ManagerCenter getManager for " + modelClass.getName(), e);
            }

            managerMapping.put(modelClass, manager);
        }

        LOGGER.debug("getManager {} with {}", manager, modelClass.getSimpleName());

        return (T) manager;
    }

    /**
     * Tries the model class, then each superclass, stopping before BaseModel, so a subclass model
     * uses its parent's manager unless it has its own.
     */
    private static Class<DataManager> getManagerClass(Class modelClass) {
        Class<DataManager> managerClass = null;

        Class cls = modelClass;
        while (cls != BaseModel.class) {
            managerClass = managerClassMapping.get(cls);
            if (managerClass != null) {
                break;
            }
            cls = cls.getSuperclass();
        }
        return managerClass;
    }

    private static void handleError(Class modelClass) {
        String errorMsg = "No manager for: " + modelClass.getSimpleName();
        LOGGER.error(errorMsg);
        throw new RuntimeException(errorMsg);
    }
}
