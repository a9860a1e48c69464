/*
 * Base for a transport session. It holds the listener hooks that EvalCallbackManager calls, a
 * lifecycle state that only moves forward, and a single one-shot or repeating timeout timer. State
 * advances one step at a time through INITIALIZED, CONNECTED, STARTED and STOPED, while DESTROYED
 * can be entered from any state. State and timer each have their own lock.
 */
package com.lanvatia.aiengine.tun;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

public abstract class EvalSession {
    public MsgListener   msgLsn;
    public ErrorListener errorLsn;

    private volatile State  mState = State.INITIALIZED;
    private Object          stateLock = new Object();
    private ScheduledExecutorService timeoutTimer;
    private Object                   timeoutTmLock = new Object();

    protected interface TimeoutListener {
        void onTimeout(EvalSession s);
    }

    protected enum State {
        INITIALIZED,
        CONNECTED,
        STARTED,
        STOPED,
        DESTROYED;

        public boolean isNextState(@Nonnull State other) {
            // Enum compareTo returns the difference between ordinals, so this holds only when
            // other is exactly one step later. CONNECTED.isNextState(STARTED) is true (1 - 2 =
            // -1), but INITIALIZED.isNextState(STARTED) gives -2 and is false.
            return compareTo(other) == -1;
        }
    }

    public interface ErrorListener {
        void onError(EvalSession s, Error e);
    }

    public interface MsgListener {
        void onMsg(EvalSession s, EvalMsg m);
    }

    public abstract void send(@Nonnull EvalMsg msg);

    public abstract void close();

    protected boolean isCompleted() {
        synchronized(stateLock) {
            return (mState == State.DESTROYED);
        }
    }

    protected void completed() {
        synchronized(stateLock) {
            moveToState(State.DESTROYED);
        }
    }

    protected State getCurrentState() {
        synchronized(stateLock) {
            return mState;
        }
    }

    /**
     * Returns false and leaves the state unchanged for a skipped step, a backward move or a
     * repeat. DESTROYED is always accepted, so once destroyed, no other state can be entered.
     */
    protected boolean moveToState(@Nonnull State targetState) {
        synchronized(stateLock) {
            boolean isMoved = false;
            if (targetState == State.DESTROYED) {
                mState = State.DESTROYED;
                return true;
            }

            if (mState.isNextState(targetState)) {
                mState = targetState;
                isMoved = true;
            }

            return isMoved;
        }
    }

    /**
     * Holding timeoutTmLock across both calls keeps another thread from starting a timer between
     * the stop and the restart.
     */
    protected void stopAndReStartTimeoutTm(final TimeoutListener lsn, int delaySec) {
        synchronized(timeoutTmLock) {
            stopTimeoutTm();
            startTimeoutTm(lsn, delaySec);
        }
    }

    protected void startTimeoutTm(final TimeoutListener lsn, int delaySec) {
        synchronized(timeoutTmLock) {
            startTimeoutTm(lsn, delaySec, 0);
        }
    }

    protected void startTimeoutTm(final TimeoutListener lsn, int delaySec, int timerPeriod) {
        synchronized(timeoutTmLock) {
            // A running timer is left as is and this start does nothing, so
            // stopAndReStartTimeoutTm is the way to reset the delay.
            if (timeoutTimer != null) return;

            timeoutTimer = Executors.newSingleThreadScheduledExecutor();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (lsn != null) {
                        lsn.onTimeout(EvalSession.this);
                    }
                }
            };

            if (timerPeriod <= 0) {
                // One-shot: delaySec 5 gives a single onTimeout after 5000 ms.
                timeoutTimer.schedule(runnable, (delaySec * 1000), TimeUnit.MILLISECONDS);
            } else {
                // Repeating: the first run comes after delaySec, then one every timerPeriod
                // seconds until stopTimeoutTm. For example, (lsn, 5, 2) fires at 5 s, 7 s, 9 s and
                // so on.
                timeoutTimer.scheduleAtFixedRate(runnable,
                                                (delaySec * 1000),
                                                (timerPeriod * 1000),
                                                TimeUnit.MILLISECONDS);
            }
        }
    }

    protected void stopTimeoutTm() {
        synchronized(timeoutTmLock) {
            if (timeoutTimer == null) return;

            // shutdownNow cancels pending runs and interrupts one in progress; the field is
            // cleared so the next start builds a fresh executor.
            timeoutTimer.shutdownNow();
            timeoutTimer = null;
        }
    }
}
