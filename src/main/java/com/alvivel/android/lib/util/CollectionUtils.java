package com.alvivel.android.lib.util;

import com.alvivel.android.utils.collection.CollectionUtil;

/**
 * The collection helpers of this library are those of
 * com.alvivel.android.utils.collection.CollectionUtil; callers here use this name.
 */
public class CollectionUtils extends CollectionUtil {
}
