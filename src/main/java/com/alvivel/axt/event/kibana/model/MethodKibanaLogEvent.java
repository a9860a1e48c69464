/*
 * Method-category log event whose two-argument setName joins the class and method names with a
 * dot.
 */
package com.alvivel.axt.event.kibana.model;

import org.apache.commons.lang3.StringUtils;

public class MethodKibanaLogEvent extends KibanaLogEvent {
    private static final String CLAZZ_METHOD_NAME_SEPARATOR = ".";

    public static MethodKibanaLogEvent create(){
        return new MethodKibanaLogEvent();
    }

    public MethodKibanaLogEvent(){
        super(METHOD_CATEGORY);
    }

    /**
     * For example, ("MainActivity", "onCreate") gives "MainActivity.onCreate"; StringUtils.join
     * treats a null part as empty.
     */
    public MethodKibanaLogEvent setName(String className, String methodName){
        return (MethodKibanaLogEvent)setName(StringUtils.join(className, CLAZZ_METHOD_NAME_SEPARATOR, methodName));
    }
}
