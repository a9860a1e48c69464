package com.alvivel.android.lib.util;

/**
 * String checks, as in com.alvivel.android.utils.strings.Validator.
 */
public class Validator extends com.alvivel.android.utils.strings.Validator {
}
