/*
 * Fills fields of an object with manager instances. For each field that AnnotationMethods groups
 * under an InjectManager annotation, the field's declared type is asked for its instance through a
 * static getInstance method. That instance is assigned to the field and collected into the
 * returned list.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.ext.AnnotationMethods;
import com.alvivel.axt.ext.InjectManager;
import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description :  自动注入managers
 */
public class ManagerInjector
{
    /**
     * If a field's type lacks a public getInstance, or the call or assignment fails, the error is
     * printed and the field is skipped, so it keeps its old value and adds nothing to the list.
     * Two fields of the same manager type add that manager twice.
     */
    public static <T extends BaseManager> List<T> inject(Object object)
    {
        List<T> list = Lists.newArrayList();
        final Map<InjectManager, Set<Field>> fieldsMap = AnnotationMethods.get(object.getClass()).tryInitializeFields(InjectManager.class).getFieldsMap(object, InjectManager.class);

        for (InjectManager injectManager : fieldsMap.keySet())
        {
            final Set<Field> fields = fieldsMap.get(injectManager);
            for (Field field : fields)
            {
                Class<?> managerClass = field.getType();
                try
                {
                    Method method = managerClass.getMethod("getInstance");
                    // The receiver is null because getInstance is static.
                    T manager = (T) method.invoke(null);

                    field.set(object, manager);

                    list.add(manager);
                }
                catch (NoSuchMethodException e)
                {
                    e.printStackTrace();
                }
                catch (InvocationTargetException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
            }

        }
        return list;
    }
}
