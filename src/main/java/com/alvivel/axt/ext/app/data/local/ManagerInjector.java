/*
 * Fills the fields of a target object annotated with InjectManager. Each value comes from calling
 * the field type's public static no-argument getInstance reflectively, and every manager set is
 * collected into the returned list.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.manager.ext.AnnotationMethods;
import com.alvivel.android.lib.manager.ext.InjectManager;
import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ManagerInjector {

	public static <T extends BaseManager> List<T> inject(Object findViewTarget) {
		List<T> managers = Lists.newArrayList();
		// 尝试初始化InjectManager注解相关的字段
		AnnotationMethods am = AnnotationMethods.get(findViewTarget.getClass()).tryInitializeFields(InjectManager.class);
		// 获取目标类下所有具有InjectManager注解的字段，以及其注解的集合
		Map<InjectManager, Set<Field>> annotatedFields = am.getFieldsMap(findViewTarget, InjectManager.class);

		for (InjectManager key : annotatedFields.keySet()) { // 遍历InjectManager注解集合
			Set<Field> fields = annotatedFields.get(key);
			for (Field field : fields) {
				Class<?> typeClass = field.getType();
				// A field whose type lacks getInstance, or whose call or assignment fails, is
				// printed and skipped; the remaining fields are still filled.
				try {
					Method getInstance = typeClass.getMethod("getInstance");
					// Invoking with a null receiver works only because getInstance is static.
					BaseManager manager = (BaseManager) getInstance.invoke(null);
					field.set(findViewTarget, manager);
					managers.add((T) manager);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();  
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return managers;
	}
}
