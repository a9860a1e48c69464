// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2), which no registry serves.
// Marks a typed message field with the key it has in the message content.
package com.avos.avoscloud.im.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AVIMMessageField {
    String name();
}
