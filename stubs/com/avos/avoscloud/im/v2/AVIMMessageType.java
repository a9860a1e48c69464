// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2), which no registry serves.
// Marks a typed message class with its type number (the "_lctype" of its content).
package com.avos.avoscloud.im.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AVIMMessageType {
    int type();
}
