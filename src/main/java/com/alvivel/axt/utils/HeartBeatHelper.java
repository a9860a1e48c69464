/*
 * Sends a teacher heartbeat immediately and then every two minutes until stopped; start restarts
 * the schedule and stop cancels it.
 */
package com.alvivel.axt.utils;

import com.alvivel.axt.service.teacher.TeacherHelper2;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HeartBeatHelper {
    private static Disposable disposable;
    private static Completable hbCompletable;

    public static void start() {
        // Built once and reused; start disposes any previous subscription before subscribing, so
        // only one schedule runs at a time.
        if (hbCompletable == null) {
            // onErrorComplete on each heartbeat keeps one failed request from ending the interval.
            hbCompletable = Observable
                    .interval(0,2, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.single())
                    .onErrorReturnItem(0L)
                    .flatMapCompletable(t -> TeacherHelper2.getInstance().startHeartBeat().onErrorComplete());
        }
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = hbCompletable.subscribe();
    }

    public static void stop() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
