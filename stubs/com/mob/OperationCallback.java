// Stand-in for MobSDK (com.mob, MobTech), which no registry serves: the result callback type.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
