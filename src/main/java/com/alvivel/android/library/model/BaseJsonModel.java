/*
 * Abstract base for structured JSON models with String ids; the default id is an empty string.
 */
package com.alvivel.android.library.model;

public abstract class BaseJsonModel  implements IStructuredJsonModel, Persistable<String> {

    private static final long serialVersionUID = -3520386993166938943L;

    @Override
    public String getId() {
        return "";
    }
}
