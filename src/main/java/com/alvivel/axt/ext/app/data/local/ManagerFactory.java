package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.ext.lib.util.GenericsUtils;

public class ManagerFactory {
	/**
	 * Synchronized so each manager class name gets one instance, stored in BaseManager.instances.
	 * If construction fails, a RuntimeException with the cause is thrown and nothing is cached, so the next call tries again.
	 */
	public synchronized static <E extends BaseManager> E getInstance(Class<E> clazz) {
		String key = clazz.getName();
		BaseManager instance = BaseManager.instances.get(key);
		if (instance == null) {
			Class modelClass = GenericsUtils.getFirstParameterizedType(clazz);
			try {
				instance = clazz.getDeclaredConstructor(modelClass.getClass()).newInstance(modelClass);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException("Error occured on getInstance's instance build of BaseManager", e);
			}
			if (instance != null) {
				BaseManager.instances.put(key, instance);
			}
		}
		return (E) instance;
	}
}
