package com.alvivel.logcollector.model;

import java.io.Serializable;

/**
 * Base of everything LogPersister writes to the log file: each model is written as one JSON
 * line with Gson.
 */
public abstract class LogBaseModel implements Serializable {
}
