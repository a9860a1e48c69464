/*
 * Runs queued EvalEvent tasks one at a time on a single worker thread, polling the deque every 10
 * ms while it is empty. Tasks normally join the tail. cancel puts a stop task at the head so it
 * runs before anything waiting, while stop puts it at the tail so pending work drains first. Once
 * a task returns ACTION_STOP, the loop clears the deque, ends, and refuses further events, so a
 * new instance is needed to run again. run must be called to start the thread; events offered
 * before that just wait.
 */
package com.lanvatia.aiengine.tun;

import java.util.Deque;
import java.util.concurrent.LinkedBlockingDeque;

class EvalEventManager {

    private Deque<EvalEvent> workDeque = new LinkedBlockingDeque<EvalEvent>();
    private volatile boolean isRunning = false;
    private volatile boolean isStoped = false;

    private static final String EventTAG = "EvalEventManager";

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // isRunning is never reset, so once the loop has ended, run will not start it again.
            isRunning = true;
            while (true) {
                EvalEvent event = workDeque.poll();
                if (event == null) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // ACTION_NONE and ACTION_CONTINUES behave the same, and any code other than
                    // ACTION_STOP keeps the loop alive.
                    int action = event.dispatch();
                    if (action == EvalEvent.ACTION_STOP) {
                        XLog.d(EventTAG, "EvalEventManager-> run: action stop");
                        // Events still queued behind the stop task are dropped without being
                        // dispatched.
                        workDeque.clear();
                        isStoped = true;
                        break;
                    } else {
                        XLog.d(EventTAG, "EvalEventManager-> run: action continues");
                    }
                }
            }
        }
    };

    private Thread workThread;

    public void offer(EvalEvent event) {
        if (isStoped) {
            XLog.d(EventTAG, "EvalEventManager-> offerEvent: stoped, recreate session again");
            return;
        }
        workDeque.offer(event);
    }

    public void offerFirst(EvalEvent event) {
        if (isStoped) {
            XLog.d(EventTAG, "EvalEventManager-> offerFirstEvent: stoped, recreate session again");
            return;
        }
        workDeque.offerFirst(event);
    }

    public void cancel(PreviousListener lsn) {
        if (isStoped) {
            XLog.d(EventTAG, "EvalEventManager-> cancel: stoped, recreate session again");
            return;
        }

        // Runs lsn.onPrevious on the worker thread just before the loop stops; a null lsn simply
        // stops the loop.
        offerFirst(() -> {
            if (lsn != null) {
                lsn.onPrevious();
            }
            return EvalEvent.ACTION_STOP;
        });
    }

    public void stop(PreviousListener lsn) {
        if (isStoped) {
            XLog.d(EventTAG, "EvalEventManager-> stop: stoped, recreate session again");
            return;
        }

        offer(() -> {
            if (lsn != null) {
                lsn.onPrevious();
            }
            return EvalEvent.ACTION_STOP;
        });
    }

    public void run() {
        synchronized (this) {
            if (isRunning) {
                XLog.d(EventTAG, "EvalEventManager-> run: Eval event loop is running");
                return;
            }

            workThread = new Thread(runnable);
            workThread.start();
        }
    }

    interface PreviousListener {
        void onPrevious();
    }
}
