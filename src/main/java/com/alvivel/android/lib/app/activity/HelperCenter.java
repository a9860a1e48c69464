/*
 * Creates helper objects reflectively through their public no-argument constructor and tags each
 * with a task id and the object it works for. For IHelper types it also links the dispatching
 * activity through setActivity.
 */
package com.alvivel.android.lib.app.activity;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.manager.IHelper;
import com.alvivel.android.lib.manager.ILiteHelper;

import org.slf4j.Logger;

public class HelperCenter {
    private static final Logger LOGGER = LoggerFactory.getLogger(HelperCenter.class);
    
    public static <E extends IHelper> E get(Class<E> e, ILiteDispatchActivity activity, String helperTaskID) {
        E helper = get(e, (Object) activity, helperTaskID);
        helper.setActivity(activity);
        return helper;
    }
    
    /**
     * @param targetObject 从这个对象中获取
     * @param baseHelperClass 具体的Helper父类
     * @param <E> 具体Helper类型
     */
    public static <E extends ILiteHelper> E get(Class<E> baseHelperClass, Object targetObject, String helperTaskID) {
        E helper = null;
        try {
            // Needs a public no-argument constructor. Any exception during creation or setup is
            // logged instead of thrown.
            helper = baseHelperClass.getConstructor().newInstance();
            helper.to(helperTaskID);
    
            helper.setTargetObject(targetObject);
            LOGGER.debug("Get {} for {} in {}", baseHelperClass.getSimpleName(), helperTaskID, targetObject.getClass().getSimpleName());
        } catch (Exception e1) {
            LOGGER.error("Get " + baseHelperClass.getSimpleName() + "failed", e1);
        }
        
        return helper;
    }
}
