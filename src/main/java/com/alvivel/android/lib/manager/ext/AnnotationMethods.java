/*
 * Caches, per class, the methods and fields that carry a given runtime annotation, then invokes
 * those methods or sets those fields on a target object. A caller first calls tryInitializeMethods
 * or tryInitializeFields for an annotation type. That call scans the class and its superclasses
 * below queryStopClass once and groups members by annotation instance, so @OnEvent("a") and
 * @OnEvent("b") land in different sets. invokeByAnnotation and setValueByAnnotation then look up
 * the set whose key equals the given annotation instance. Before initialization nothing matches,
 * and only a debug line is logged.
 */
package com.alvivel.android.lib.manager.ext;

import com.alvivel.android.lib.exceptions.AxtRuntimeException;
import com.alvivel.android.lib.logger.LoggerFactory;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

public class AnnotationMethods {

	private static final Logger LOGGER = LoggerFactory.getLogger(AnnotationMethods.class);

	/**
	 * One instance per inspected class, shared by every caller that asks for that class.
	 */
	private static final Map<Class, AnnotationMethods> CLASS_METHODS = Maps.newConcurrentMap();

	public final Class type;
	public final Class queryStopClass;
	/**
	 * Keyed by annotation instance: annotations of the same type with equal member values compare
	 * equal and share one method set.
	 */
	private Map<Annotation, Set<Method>> annotationMethods = Maps.newConcurrentMap();
	/**
	 * Annotation types already scanned, so repeated tryInitializeMethods calls for the same type
	 * do no work.
	 */
	private Set<Class> initializedClassesForMethods = Sets.newConcurrentHashSet();

	private Map<Annotation, Set<Field>> annotationFields = Maps.newConcurrentMap();
	private Set<Class> initializedClassesForFields = Sets.newConcurrentHashSet();

	private AnnotationMethods(Class type, Class queryStopClass) {
		this.type = type;
		this.queryStopClass = queryStopClass;
	}

	public static AnnotationMethods get(Class type, Class queryStopClass) {
		// Cached by type alone, so a later call with a different queryStopClass gets the first
		// instance and keeps its stop class.
		AnnotationMethods methods = CLASS_METHODS.get(type);

		if (methods == null) {
			methods = new AnnotationMethods(type, queryStopClass);
			CLASS_METHODS.put(type, methods);
		}

		return methods;
	}

	public static AnnotationMethods get(Class type) {
		return get(type, Object.class);
	}

	public <E extends Annotation> AnnotationMethods tryInitializeMethods(Class<E> annotationClass) {
		if (!initializedClassesForMethods.contains(annotationClass)) {
			// Includes private and inherited methods from type up to, but not including,
			// queryStopClass.
			for (Method method : ReflectionUtils.getScopedMethods(type, queryStopClass)) {
				if (method.isAnnotationPresent(annotationClass)) {

					E eventBus = method.getAnnotation(annotationClass);
					Set<Method> methods = annotationMethods.get(eventBus);

					if (methods == null) {
						methods = Sets.newConcurrentHashSet();
						annotationMethods.put(eventBus, methods);
					}

					// Needed so that private or otherwise inaccessible methods can later be
					// invoked through reflection.
					method.setAccessible(true);
					methods.add(method);
				}
			}

			initializedClassesForMethods.add(annotationClass);
		}

		return this;
	}
	
	public <E extends Annotation> AnnotationMethods tryInitializeFields(Class<E> annotationClass) {
		if (!initializedClassesForFields.contains(annotationClass)) {
			for (Field field : ReflectionUtils.getScopedFields(type, queryStopClass)) {
				if (field.isAnnotationPresent(annotationClass)) {
					E eventBus = field.getAnnotation(annotationClass);
					Set<Field> fields = annotationFields.get(eventBus);

					if (fields == null) {
						fields = Sets.newConcurrentHashSet();
						annotationFields.put(eventBus, fields);
					}

					field.setAccessible(true);
					fields.add(field);
				}
			}

			initializedClassesForFields.add(annotationClass);
		}

		return this;
	}

	public <E extends Annotation> void invokeByAnnotation(Object target, E event) throws InvocationTargetException, IllegalAccessException {
		Set<Method> methods = null;

		// Keys are matched with Annotation.equals, which compares annotation type and every member
		// value.
		for (Annotation e : annotationMethods.keySet()) {
			if (event.equals(e)) {
				methods = annotationMethods.get(e);
				break;
			}
		}

		if (methods != null && methods.size() > 0) {
			for (Method method : methods) {
				// Called with no arguments. A method that takes parameters makes invoke throw
				// IllegalArgumentException, which propagates, and an exception thrown inside the
				// method arrives wrapped in InvocationTargetException.
				method.invoke(target);
			}
		} else {
			LOGGER.debug("Method not found for annotation: {}", event);
		}
	}
	
    /**
     * A call with only target and event resolves to the two-argument overload, because Java tries
     * non-varargs methods first. For example, (t, ev, "x") passes "x" to each matched method.
     */
    public <E extends Annotation, T> void invokeByAnnotation(Object target, E event, T... args) throws InvocationTargetException, IllegalAccessException {
		Set<Method> methods = null;

		for (Annotation e : annotationMethods.keySet()) {
			if (event.equals(e)) {
				methods = annotationMethods.get(e);
				break;
			}
		}

		if (methods != null && methods.size() > 0) {
			try {
				for (Method method : methods) {
					// args is null only when a null array is passed explicitly. Then a
					// one-parameter method receives null and any other method receives nothing.
					if (args == null) {
						if (method.getParameterTypes().length == 1) {
							method.invoke(target, new Object[] { null });
						} else {
							method.invoke(target);
						}
					} else {
						method.invoke(target, args);
					}
				}
			} catch (IllegalArgumentException e) {
				// A wrong argument count or type becomes an AxtRuntimeException with a message
				// like "Target: MyHelper Annotation: x". Here x is the OnEventStub value, or empty
				// for any other annotation.
				AxtRuntimeException re = new AxtRuntimeException(e);
				String value = "";
				if (event instanceof OnEventStub) {
					OnEventStub stub = (OnEventStub) event;
					value = stub.value();
				}
				re.setCustomMessage("Target: " + target.getClass().getSimpleName() + " Annotation: " + value);
				throw re;
			}

		} else {
			LOGGER.debug("Method not found for annotation: {}", event);
		}
	}
    
    @SuppressWarnings("unchecked")
    public <E extends Annotation> Map<E, Set<Field>> getFieldsMap(Object target, Class<E> annotationClass) {
    	// A new map is built on each call, but the sets put into it are the cached ones held in
    	// annotationFields.
    	Map<E, Set<Field>> fieldMap = Maps.newConcurrentMap();
    	
    	for (Annotation e : annotationFields.keySet()) {
    		if (e.annotationType() == annotationClass) {// matched by annotation type, whatever its values
    			Set<Field> fields = annotationFields.get(e);
    			
    			// Only annotation keys with at least one field are returned, and nothing is
    			// returned unless tryInitializeFields ran first.
    			if (fields != null && fields.size() > 0) {
    				fieldMap.put((E) e, fields);
    			}
    		}
    	}
    	
    	return fieldMap;
    }
    
	public <E extends Annotation> void setValueByAnnotation(Object target, E fieldName, Object value) throws IllegalAccessException {
		Set<Field> fields = null;

		for (Annotation e : annotationFields.keySet()) {
			if (fieldName.equals(e)) {
				fields = annotationFields.get(e);
				break;
			}
		}

		if (fields != null && fields.size() > 0) {
			for (Field field : fields) {
				// Field.set throws IllegalArgumentException when value does not fit the field's
				// type, which stops the loop partway.
				field.set(target, value);
			}
		} else {
			LOGGER.debug("Field not found for annotation: {}", fieldName);
		}
	}

}
