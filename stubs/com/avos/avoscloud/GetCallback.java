// Stand-in for the LeanCloud storage SDK (com.avos.avoscloud), which no registry serves.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
