/*
 * Calls the @OnEvent methods on target whose value equals eventName, indexing the target's runtime
 * class on first use. Invocation and access exceptions are printed and dropped, while
 * AxtRuntimeException from argument mismatches propagates.
 */
package com.alvivel.axt.ext;

import java.lang.reflect.InvocationTargetException;

public class Dispatcher {

  public static void dispatch(Object target, String eventName, Object... args) {

    try {
      AnnotationMethods.get(target.getClass()).tryInitializeMethods(OnEvent.class)
          .invokeByAnnotation(target, new OnEventStub(eventName), args);
    } catch (InvocationTargetException | IllegalAccessException e) {
      e.printStackTrace();
    }

  }

  public static void dispatch(Object target, String eventName) {
    // (Object[]) null passes a null array, not a one-element array holding null.
    Dispatcher.dispatch(target, eventName, (Object[]) null);
  }

}
