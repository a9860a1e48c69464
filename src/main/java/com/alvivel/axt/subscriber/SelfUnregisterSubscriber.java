/*
 * Subclasses pass their owner to the constructor. onEvent checks the weakly held owner on each
 * delivered event and unregisters this subscriber once lifeIsOver holds, so unregistering waits
 * for the next event.
 */
package com.alvivel.axt.subscriber;

import android.app.Activity;

import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.activity.BaseFrameActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 持有对象结束生命周期（被回收、isFinishing或已销毁）后自动从EventBus注销的subscriber
 */
public abstract class SelfUnregisterSubscriber {
    protected WeakReference<Object> lifeHolder;
    private static AtomicLong timestamp = new AtomicLong(0);

    private static int valve = 1000;

    protected SelfUnregisterSubscriber(Object holder) {
        long last = timestamp.get();
        long current = System.currentTimeMillis();
        // 距上次超过valve毫秒时触发一次GC，以便回收已结束的持有对象
        if (timestamp.compareAndSet(last, current)) {
            if (last + valve < current) {
                System.gc();
            }
        }
        lifeHolder = new WeakReference<>(holder);
    }

    public final void onEvent(Object event) {
        if (lifeIsOver(lifeHolder.get())) {
            CommonApplication.getEventBus().unregister(this);
        }
    }

    public boolean lifeIsOver(Object holder) {
        if (holder == null) return true;
        // BaseFrameActivity is also checked with isDestroyed, which covers an activity that is
        // destroyed but not reported as finishing.
        return (holder instanceof Activity && ((Activity) holder).isFinishing())
                || (holder instanceof BaseFrameActivity && ((BaseFrameActivity) holder).isDestroyed());
    }
}
