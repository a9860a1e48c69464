/*
 * Maps model classes to manager classes and lazily creates one manager per model class. register
 * records the mapping after checking that the manager class has a getInstance method. getManager
 * creates the manager on first use through its constructor that takes a Class, caches it, and
 * resolves unregistered subclasses by walking up to a registered superclass. If nothing is
 * registered yet, it calls AXT.initializeDataManagers once before giving up.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.AXT;
import com.alvivel.axt.model.BaseModel;
import com.alvivel.axt.utils.GenericsUtils;
import com.google.common.collect.Maps;

import java.util.Map;

public class ManagerCenter {
	private static Map<Class, Class<? extends BaseManager>> managerClassMapping = Maps.newConcurrentMap();
	private static Map<Class, BaseManager> managerMapping = Maps.newConcurrentMap();
	
	public static void register(Class<? extends BaseManager> managerClass) {
		// The model class is read from the manager's first generic type argument, so
		// HomeworkResultManager maps to HomeWorkResult.
		Class modelClass = GenericsUtils.getFirstParameterizedType(managerClass);
		try {
			managerClass.getMethod("getInstance");
		} catch ( NoSuchMethodException e) {
			throw new RuntimeException("Error occured on ManagerCenter register for " + managerClass.getName(), e);
		} 
		managerClassMapping.put(modelClass,managerClass);
	}
	
	/**
	 * Drops only the created managers; registrations stay, so later lookups build fresh instances.
	 */
	public static void reset() {
		managerMapping = Maps.newConcurrentMap();	
	}
	
	@SuppressWarnings("unchecked")
	public static<T extends BaseManager> T getManager(Class modelClass) {
		BaseManager manager = managerMapping.get(modelClass);
		if ( manager == null ) {
			Class managerClass = getManagerClass(modelClass);
			if ( managerClass == null ) {
				//maybe not initialized
				if ( managerClassMapping.isEmpty() ) {
					AXT.initializeDataManagers();
					managerClass = getManagerClass(modelClass);
					if ( managerClass == null ) {
						handleError(modelClass);
					}
				} else {
					handleError(modelClass);
				}
			}
			try {
				// modelClass.getClass() is Class, so this picks the manager's constructor taking a
				// single Class parameter and passes the model class to it.
				manager = (BaseManager) managerClass.getDeclaredConstructor(modelClass.getClass()).newInstance(modelClass);
			} catch (Exception e) {
				throw new RuntimeException("Error occured on ManagerCenter getManager for " + modelClass.getName(), e);
			} 
			managerMapping.put(modelClass, manager);
		}
		return (T) manager;
	}

	/**
	 * Stops before BaseModel, so BaseModel itself is never looked up, and the nearest registered
	 * ancestor wins.
	 */
	private static Class<? extends BaseManager> getManagerClass(Class modelClass) {
		Class managerClass = null;
		while(modelClass != BaseModel.class ) {
			managerClass = managerClassMapping.get(modelClass);
			if ( managerClass != null) {
				break;
			} else {
				modelClass = modelClass.getSuperclass();
			}
		}
		return managerClass;
	}
	
	private static void handleError(Class modelClass) {
		String msg = "No manager for: " + modelClass.getSimpleName();
		throw new RuntimeException(msg);
	}
}
