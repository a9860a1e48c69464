/*
 * Marker annotation with no members, kept in source only.
 */
package com.alvivel.android.commonlib.operation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OperationActDestination {
}
