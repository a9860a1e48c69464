// Stand-in for the ButterKnife class of butterknife (old 4.x "inject" API plus the 8+/10.x "bind" API).
// butterknife-runtime 10.2.3 (served) supplies Unbinder, internal.Utils and DebouncingOnClickListener;
// this class finds the checked-in generated X$$ViewInjector / X_ViewBinding classes by reflection.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ButterKnife {
    private static final String TAG = "ButterKnife";
    private static final Method NO_INJECTOR;
    private static final Map<Class<?>, Method> INJECTORS = new LinkedHashMap<>();
    private static final Map<Class<?>, Constructor<? extends Unbinder>> BINDINGS = new LinkedHashMap<>();

    static {
        try {
            NO_INJECTOR = ButterKnife.class.getDeclaredMethod("noInjector");
        } catch (NoSuchMethodException e) {
            throw new AssertionError(e);
        }
    }

    private ButterKnife() {
        throw new AssertionError("No instances.");
    }

    @SuppressWarnings("unused")
    private static void noInjector() {
    }

    /** Looks a view up in the source the old generated injectors were given. */
    public enum Finder {
        VIEW {
            @Override
            public View findById(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            public View findById(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        },
        DIALOG {
            @Override
            public View findById(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }
        };

        public abstract View findById(Object source, int id);
    }

    // ---- old API: X$$ViewInjector.inject(Finder, X, Object) ----

    public static void inject(Activity target) {
        inject(target, target, Finder.ACTIVITY);
    }

    public static void inject(View target) {
        inject(target, target, Finder.VIEW);
    }

    public static void inject(Object target, View source) {
        inject(target, source, Finder.VIEW);
    }

    static void inject(Object target, Object source, Finder finder) {
        Method inject = findInjectorForClass(target.getClass());
        if (inject == NO_INJECTOR) {
            return;
        }
        try {
            inject.invoke(null, finder, target, source);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to inject views for " + target, e);
        } catch (InvocationTargetException e) {
            throw unwrap("Unable to inject views for " + target, e);
        }
    }

    private static boolean isFrameworkClass(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }

    private static synchronized Method findInjectorForClass(Class<?> cls) {
        Method inject = INJECTORS.get(cls);
        if (inject != null) {
            return inject;
        }
        if (cls == null || isFrameworkClass(cls)) {
            return NO_INJECTOR;
        }
        inject = findInjectMethod(cls);
        if (inject == null) {
            inject = findInjectorForClass(cls.getSuperclass());
        }
        INJECTORS.put(cls, inject);
        return inject;
    }

    private static Method findInjectMethod(Class<?> cls) {
        Class<?> injector;
        try {
            injector = Class.forName(cls.getName() + "$$ViewInjector", true, cls.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        for (Method m : injector.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (m.getName().equals("inject") && Modifier.isStatic(m.getModifiers())
                    && types.length == 3 && types[0] == Finder.class && types[1].isAssignableFrom(cls)) {
                return m;
            }
        }
        return null;
    }

    // ---- new API: X_ViewBinding(X, View) ----

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    public static Unbinder bind(Object target, View source) {
        Class<?> targetClass = target.getClass();
        Constructor<? extends Unbinder> constructor = findBindingConstructorForClass(targetClass);
        if (constructor == null) {
            return Unbinder.EMPTY;
        }
        try {
            return constructor.newInstance(target, source);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        } catch (InvocationTargetException e) {
            throw unwrap("Unable to create binding instance.", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Constructor<? extends Unbinder> findBindingConstructorForClass(Class<?> cls) {
        if (BINDINGS.containsKey(cls)) {
            return BINDINGS.get(cls);
        }
        if (cls == null || isFrameworkClass(cls)) {
            return null;
        }
        Constructor<? extends Unbinder> constructor;
        try {
            Class<?> bindingClass = Class.forName(cls.getName() + "_ViewBinding", true, cls.getClassLoader());
            constructor = (Constructor<? extends Unbinder>) bindingClass.getConstructor(cls, View.class);
        } catch (ClassNotFoundException e) {
            constructor = findBindingConstructorForClass(cls.getSuperclass());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Unable to find binding constructor for " + cls.getName(), e);
        }
        BINDINGS.put(cls, constructor);
        return constructor;
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    private static RuntimeException unwrap(String message, InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        // This stub logs a checked cause before wrapping it; ButterKnife's own bind rethrows
        // runtime exceptions and errors and wraps other causes the same way, but without logging.
        Log.e(TAG, message, cause);
        return new RuntimeException(message, cause);
    }
}
