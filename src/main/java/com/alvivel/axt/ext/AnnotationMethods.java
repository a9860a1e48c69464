/*
 * Caches, per class, which of its methods and fields carry a given annotation, then invokes those
 * methods or sets those fields on a target instance. get returns the one shared instance for a
 * type from a static map. tryInitializeMethods or tryInitializeFields must run for an annotation
 * class before lookups find anything. Each scans the ReflectionUtils scoped members between type
 * and queryStopClass once per annotation class. Members are grouped by annotation instance, and
 * annotation equality compares member values, so methods marked with the same value share one set.
 * invokeByAnnotation and setValueByAnnotation find that set with equals against an annotation
 * object supplied by the caller.
 */
package com.alvivel.axt.ext;

import com.alvivel.axt.utils.ReflectionUtils;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class AnnotationMethods {

  /**
   * Keyed by type only, so the queryStopClass from the first get call for a type is kept for later
   * calls.
   */
  private static final Map<Class, AnnotationMethods> CLASS_METHODS = Maps.newConcurrentMap();

  private Map<Annotation, Set<Method>> annotationMethods = Maps.newConcurrentMap();
  private Set<Class> initializedClassesForMethods = Sets.newConcurrentHashSet();

  private Map<Annotation, Set<Field>> annotationFields = Maps.newConcurrentMap();
  private Set<Class> initializedClassesForFields = Sets.newConcurrentHashSet();

  public final Class type;
  public final Class queryStopClass;

  private AnnotationMethods(Class type, Class queryStopClass) {
    this.type = type;
    this.queryStopClass = queryStopClass;
  }

  public static AnnotationMethods get(Class type, Class queryStopClass) {

    AnnotationMethods annotationMethods = CLASS_METHODS.get(type);

    if (annotationMethods == null) {
      annotationMethods = new AnnotationMethods(type, queryStopClass);
      CLASS_METHODS.put(type, annotationMethods);
    }

    return annotationMethods;

  }

  public static AnnotationMethods get(Class type) {
    return get(type, Object.class);
  }

  public <E extends Annotation> AnnotationMethods tryInitializeMethods(Class<E> annotationClass) {

    // A second call with the same annotation class returns without rescanning, so members are
    // indexed once per annotation class.
    if (!initializedClassesForMethods.contains(annotationClass)) {

      for (Method method : ReflectionUtils.getScopedMethods(type, queryStopClass)) {

        if (method.isAnnotationPresent(annotationClass)) {

          Annotation annotation = method.getAnnotation(annotationClass);
          Set<Method> methodSet = annotationMethods.get(annotation);

          if (methodSet == null) {
            methodSet = Sets.newConcurrentHashSet();
            annotationMethods.put(annotation, methodSet);
          }

          // Opens private and protected methods so that invoke does not fail access checks.
          method.setAccessible(true);
          methodSet.add(method);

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

          Annotation annotation = field.getAnnotation(annotationClass);
          Set<Field> fieldSet = annotationFields.get(annotation);

          if (fieldSet == null) {
            fieldSet = Sets.newConcurrentHashSet();
            annotationFields.put(annotation, fieldSet);
          }

          field.setAccessible(true);
          fieldSet.add(field);

        }

      }

      initializedClassesForFields.add(annotationClass);

    }

    return this;

  }

  public <E extends Annotation> void invokeByAnnotation(Object target, E annotation)
      throws InvocationTargetException, IllegalAccessException {

    Set<Method> methodSet = null;

    // The match uses equals, which compares annotation type and member values, so any annotation
    // object equal to a stored one, including one built at runtime, selects its methods.
    for (Annotation candidateAnnotation : annotationMethods.keySet()) {
      if (annotation.equals(candidateAnnotation)) {
        methodSet = annotationMethods.get(candidateAnnotation);
        break;
      }
    }

    if (methodSet != null && methodSet.size() > 0) {

      for (Method method : methodSet) {
        method.invoke(target);
      }

    }

  }


  public <E extends Annotation, T> void invokeByAnnotation(Object target, E annotation, T... args)
      throws InvocationTargetException, IllegalAccessException {

    Set<Method> methodSet = null;

    for (Annotation candidateAnnotation : annotationMethods.keySet()) {
      if (annotation.equals(candidateAnnotation)) {
        methodSet = annotationMethods.get(candidateAnnotation);
        break;
      }
    }

    if (methodSet != null && methodSet.size() > 0) {
      try {
        for (Method method : methodSet) {

          // A null args array means no arguments: a one-parameter method receives null, and any
          // other method is called with none. A non-null array is spread as the argument list.
          if (args == null) {
            if (method.getParameterTypes().length == 1) {
              method.invoke(target, (Object) null);
            } else {
              method.invoke(target);
            }

          } else {
            method.invoke(target, args);
          }

        }
      } catch (IllegalArgumentException e) {
        AxtRuntimeException axtRuntimeException = new AxtRuntimeException(e);
        axtRuntimeException.setCustomMessage(
            "Target: " + target.getClass().getSimpleName() + " Annotation: " + ((annotation instanceof OnEventStub) ? ((OnEventStub) annotation).value() : ""));

        throw axtRuntimeException;
      }

    }

  }


  public <E extends Annotation> Map<E, Set<Field>> getFieldsMap(Object target,
      Class<E> annotationClass) {
    Map<E, Set<Field>> fieldMap = Maps.newConcurrentMap();

    for (Annotation candidateAnnotation : annotationFields.keySet()) {
      // Collects each field set whose annotation is of annotationClass, keyed by each distinct
      // annotation value. The map is empty if tryInitializeFields was not run for that class.
      if (candidateAnnotation.annotationType() == annotationClass) {
        Set<Field> fieldSet = annotationFields.get(candidateAnnotation);
        if (fieldSet != null && fieldSet.size() > 0) {
          fieldMap.put((E) candidateAnnotation, fieldSet);
        }
      }
    }
    return fieldMap;
  }

  public <E extends Annotation> void setValueByAnnotation(Object target, E annotation,
      Object value) throws IllegalAccessException {

    Set<Field> fieldSet = null;

    for (Annotation candidateAnnotation : annotationFields.keySet()) {
      if (annotation.equals(candidateAnnotation)) {
        fieldSet = annotationFields.get(candidateAnnotation);
        break;
      }
    }

    if (fieldSet != null && fieldSet.size() > 0) {
      for (Field field : fieldSet) {
        // Writes the same value into every field that carries an equal annotation.
        field.set(target, value);
      }
    }

  }

}
