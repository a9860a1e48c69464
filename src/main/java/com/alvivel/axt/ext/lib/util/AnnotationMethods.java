/*
 * Finds, per class, the methods and fields that carry a given annotation so code can invoke or
 * assign them by annotation value. get hands out one shared instance per class from a static map.
 * tryInitializeMethods or tryInitializeFields must run for an annotation type first, because
 * invokeByAnnotation, setValueByAnnotation and getFieldsMap only search the maps those two fill.
 * Members are gathered from the class and its superclasses up to, but excluding, the stop class.
 * Keys are annotation instances, so members whose annotations have equal values share one set.
 */
package com.alvivel.axt.ext.lib.util;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

@Deprecated
public class AnnotationMethods {

    private static final Logger LOGGER = LoggerFactory.getLogger(AnnotationMethods.class);
    /**
     * Keyed by type alone; the stop class from the first get call for a type stays with that
     * instance, and later calls passing another stop class receive the same object.
     */
    private static final Map<Class, AnnotationMethods> CLASS_METHODS = Maps.newConcurrentMap();
    public final Class type;
    public final Class queryStopClass;
    private Map<Annotation, Set<Method>> annotationMethods = Maps.newConcurrentMap();
    /**
     * Annotation types already scanned, making tryInitializeMethods a no-op on repeat calls for
     * the same type.
     */
    private Set<Class> initializedClassesForMethods = Sets.newConcurrentHashSet();
    private Map<Annotation, Set<Field>> annotationFields = Maps.newConcurrentMap();
    private Set<Class> initializedClassesForFields = Sets.newConcurrentHashSet();

    private AnnotationMethods(Class type, Class queryStopClass) {
        this.type = type;
        this.queryStopClass = queryStopClass;
    }

    /**
     * The lookup and put are not atomic; two concurrent first calls may build two instances, and
     * the one put last stays in the map.
     */
    public static AnnotationMethods get(Class type, Class queryStopClass) {
        AnnotationMethods instance = CLASS_METHODS.get(type);
        if (instance == null) {
            instance = new AnnotationMethods(type, queryStopClass);
            CLASS_METHODS.put(type, instance);
        }
        return instance;
    }

    public static AnnotationMethods get(Class type) {
        return get(type, Object.class);
    }

    /**
     * Returns this so calls chain, e.g.
     * get(X.class).tryInitializeMethods(On.class).invokeByAnnotation(obj, on).
     */
    public <E extends Annotation> AnnotationMethods tryInitializeMethods(Class<E> clazz) {
        if (!this.initializedClassesForMethods.contains(clazz)) {
            List<Method> methods = ReflectionUtils.getScopedMethods(this.type, this.queryStopClass);
            for (Method method : methods) {
                if (method.isAnnotationPresent(clazz)) {
                    Annotation annotation = method.getAnnotation(clazz);
                    Set<Method> methodSet = this.annotationMethods.get(annotation);
                    if (methodSet == null) {
                        methodSet = Sets.newConcurrentHashSet();
                        this.annotationMethods.put(annotation, methodSet);
                    }
                    // Made accessible so private and inherited non-public methods can be invoked
                    // later.
                    method.setAccessible(true);
                    methodSet.add(method);
                }
            }
            // The type is marked done only after the full scan, so a scan that throws is retried
            // on the next call.
            this.initializedClassesForMethods.add(clazz);
        }
        return this;
    }

    public <E extends Annotation> AnnotationMethods tryInitializeFields(Class<E> clazz) {
        if (!this.initializedClassesForFields.contains(clazz)) {
            List<Field> fields = ReflectionUtils.getScopedFields(this.type, this.queryStopClass);
            for (Field field : fields) {
                if (field.isAnnotationPresent(clazz)) {
                    Annotation annotation = field.getAnnotation(clazz);
                    Set<Field> fieldSet = this.annotationFields.get(annotation);
                    if (fieldSet == null) {
                        fieldSet = Sets.newConcurrentHashSet();
                        this.annotationFields.put(annotation, fieldSet);
                    }
                    field.setAccessible(true);
                    fieldSet.add(field);
                }
            }
            this.initializedClassesForFields.add(clazz);
        }
        return this;
    }

    /**
     * Each matched method is called with no arguments on obj; an exception thrown inside one
     * arrives wrapped in InvocationTargetException and stops the methods not yet called. Call
     * order follows the concurrent set, not declaration order.
     */
    public <E extends Annotation> void invokeByAnnotation(Object obj, E annotation) throws
            InvocationTargetException, IllegalAccessException {
        Set<Method> methods = null;
        for (Annotation candidateAnnotation : this.annotationMethods.keySet()) {
            if (annotation.equals(candidateAnnotation)) {
                methods = this.annotationMethods.get(candidateAnnotation);
                break;
            }
        }
        if (null != methods && methods.size() > 0) {
            for (Method method : methods) {
                method.invoke(obj);
            }
        } else {
            LOGGER.debug("Method not found for annotation: {}", annotation);
        }
    }

    /**
     * Every matched method receives the same args, so each must accept them; a call with no extra
     * arguments passes an empty array, which reflection treats as a no-argument call.
     */
    public <E extends Annotation, T> void invokeByAnnotation(Object obj, E annotation, T... args) throws
            InvocationTargetException, IllegalAccessException {
        Set<Method> methods = null;
        for (Annotation candidateAnnotation : this.annotationMethods.keySet()) {
            if (annotation.equals(candidateAnnotation)) {
                methods = this.annotationMethods.get(candidateAnnotation);
                break;
            }
        }
        if (null != methods && methods.size() > 0) {
            for (Method method : methods) {
                if (args == null) {
                    method.invoke(obj);
                } else {
                    method.invoke(obj, args);
                }
            }
        } else {
            LOGGER.debug("Method not found for annotation: {}", annotation);
        }
    }

    public <E extends Annotation> Map<E, Set<Field>> getFieldsMap(Object obj, Class<E> clazz) {
        Map<E, Set<Field>> fields = Maps.newConcurrentMap();

        for (Annotation annotation : this.annotationFields.keySet()) {
            if (annotation.annotationType() == clazz) {
                Set<Field> fieldSet = this.annotationFields.get(annotation);
                if (null != fieldSet && fieldSet.size() > 0) {
                    fields.put((E) annotation, fieldSet);
                }
            }
        }
        return fields;
    }

    /**
     * Assigns value to every field whose annotation equals the given one; value must be assignable
     * to each, or Field.set throws.
     */
    public <E extends Annotation> void setValueByAnnotation(Object obj, E annotation, Object value) throws
            IllegalAccessException {
        Set<Field> fields = null;
        for (Annotation candidateAnnotation : this.annotationFields.keySet()) {
            if (annotation.equals(candidateAnnotation)) {
                fields = this.annotationFields.get(candidateAnnotation);
                break;
            }
        }
        if (null != fields && fields.size() > 0) {
            for (Field field : fields) {
                field.set(obj, value);
            }
        } else {
            LOGGER.debug("Field not found for annotation: {}", annotation);
        }
    }
}
