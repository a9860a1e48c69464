package com.alvivel.android.lib.app.subscriber;

import android.app.Activity;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.app.activity.BaseFrameActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base class for subscriber who wants to unregister itself from event bus after its host routine
 * ends. Usually this happens when
 * <ol>
 *     <li>Its host activity is finished</li>
 *     <li>Its host background service stops</li>
 *     <li>Its host is garbage collected</li>
 * </ol>
 */
public abstract class SelfUnregisterSubscriber {

    private static AtomicLong timestamp = new AtomicLong(0);
    private static int valve = 1000;

    protected WeakReference<Object> lifeHolder;

    protected SelfUnregisterSubscriber(Object lifeHolder) {
        // Request a GC when more than valve milliseconds passed since the last subscriber creation
        long existed = timestamp.get();
        long now = System.currentTimeMillis();
        // A lost race skips both the swap and the GC. Otherwise the timestamp advances on every
        // creation, so GC is requested only when the previous creation was more than valve ms ago.
        if (timestamp.compareAndSet(existed, now) && existed + valve < now) {
            System.gc();
        }
        // The weak reference keeps the subscriber from holding its host in memory.
        this.lifeHolder = new WeakReference<Object>(lifeHolder);
    }

    /**
     * Unregistering happens only when some event arrives after the host is collected, finishing or
     * destroyed.
     */
    public final void onEvent(Object event) {
        Object target = lifeHolder.get();
        if (lifeIsOver(target)) {
            CommonApplication.getEventBus().unregister(this);
        }
    }

    public boolean lifeIsOver(Object target) {
        if (target == null) {
            return true;
        } else if (target instanceof Activity) {
            boolean finishing = ((Activity) target).isFinishing();
            if (finishing) {
                return true;
            }
        }
        // This is not an else-if, so an Activity that is not finishing still reaches the destroyed
        // check.
        if (target instanceof BaseFrameActivity) {
            if (((BaseFrameActivity) target).isDestroyed()) {
                return true;
            }
        }

        return false;
    }
}
