/*
 * Declares an empty final class with no fields or methods.
 */
package com.alvivel.axt.service.aofc;

public final class AOFCHelperError$$ExternalSyntheticBackport0 {}
