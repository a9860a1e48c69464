package com.alvivel.android.lib.logger;

import org.slf4j.Logger;

// Creates loggers whose tag is the class's simple name, cut to TAG_MAX_LENGTH characters
public class LoggerFactory {
	
	static final int TAG_MAX_LENGTH = 23;

	public static Logger getLogger(Class clazz) {
		final String tag = clazz.getSimpleName();
        // Example: a 30-character simple name keeps only its first 23 characters. An anonymous
        // class has an empty simple name, which gives an empty tag.
        return org.slf4j.LoggerFactory.getLogger(tag.length() > TAG_MAX_LENGTH
					? tag.substring(0, TAG_MAX_LENGTH)
					: tag);
	}

}
