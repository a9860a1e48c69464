/*
 * Configures how JsonResponseDeserializer links a host object to entities stored under another key
 * of the same response.
 */
package com.alvivel.axt.lib.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExtractFrom {

	/**
	 * json 中的键值
	 */
	String fromKey() default "";

	/**
	 * 根据fromkey提取的对象类型
	 */
	Class classType() default Object.class;

	/**
	 * 根据fromkey提取的内容是否为一个数组
	 */
	boolean linkedIsArray() default true;

	/**
	 * 要把提取好的对象放到对象所指定的哪个字段中
	 */
	String toProperty() default "";


	// Names the property passed to DeserializeUtil.getCustomElement along with the annotated
	// field's value; secondCustomMatchField names a host field whose value is passed as well.
	String firstCustomMatchField() default "";


	String secondCustomMatchField() default "";


	/**
	 * 从外层的 meta 中拿出其中字典出来
	 */
	boolean isMeta() default false;
}
