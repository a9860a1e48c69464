package com.alvivel.axt.manager;

import com.alvivel.axt.utils.GenericsUtils;

public class ManagerFactory {
    
    /**
     * Synchronized so two threads cannot build two managers for the same class. One instance is
     * cached per class name. If construction fails, nothing is cached and a RuntimeException with
     * the cause is thrown, so the next call tries again.
     */
    public static synchronized <E extends BaseManager> E  getInstance(Class<E> clazz){
        String classKey = clazz.getName();
        BaseManager instance = BaseManager.instances.get(classKey);
        if (instance == null) {
            Class entityClazz = GenericsUtils.getFirstParameterizedType(clazz);
            try {
                instance = (BaseManager) clazz.getDeclaredConstructor(entityClazz.getClass()).newInstance(
                        entityClazz);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("Error occured on getInstance's instance build of BaseManager", e);
            }
            if (instance != null) {
                BaseManager.instances.put(classKey, instance);
            }
        }
        return (E)instance;
    }

}
