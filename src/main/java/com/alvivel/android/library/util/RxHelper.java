/*
 * Builds RxJava transformers that run upstream work on the io scheduler and deliver results on the
 * Android main thread. The overloads that take a host also bind the stream to the host lifecycle
 * until an activity's DESTROY or a fragment's DESTROY_VIEW event, and can add ProgressUtil's
 * dialog. A null host, or a fragment without an activity, falls back to the plain scheduler
 * transformers. The two backoff transformers resubscribe after each error with a delay that grows
 * by one second per attempt, up to a given number of retries.
 */
package com.alvivel.android.library.util;

import com.alvivel.android.library.host.IActivityHost;
import com.alvivel.android.library.host.IFragmentHost;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Publisher;

public class RxHelper {

    /**
     * Shorthand for the three-argument overload with a cancelable dialog.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(IActivityHost activityHost, boolean showProgress) {
        return rxSchedulerHelper(activityHost, showProgress, true);
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(IActivityHost activityHost, boolean showProgress, boolean cancelable) {
        // Without a host there is no lifecycle or dialog to use, so only thread switching is
        // applied.
        if (activityHost == null) {
            return rxSchedulerHelper();
        }

        return observable -> {
            // Order matters: observeOn(mainThread) comes before the progress hooks, so hiding the
            // dialog runs on the main thread.
            Observable<T> retObservable = observable.subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .compose(activityHost.bindUntilEvent(ActivityEvent.DESTROY));
            // ProgressUtil shows the dialog when applyProgressBar is called, which happens here
            // when this transformer is composed onto a stream, not when the stream is subscribed.
            if (showProgress) {
                retObservable = retObservable.compose(ProgressUtil.applyProgressBar(activityHost, cancelable));
            }

            return retObservable;
        };
    }

    public static CompletableTransformer rxCompletableSchedulerHelper(IActivityHost activityHost, boolean showProgress) {
        return rxCompletableSchedulerHelper(activityHost, showProgress, true);
    }

    /**
     * Same chain as the Observable overload, for Completable; activityHost also serves as the
     * IPageHost that drives the dialog.
     */
    public static CompletableTransformer rxCompletableSchedulerHelper(IActivityHost activityHost, boolean showProgress, boolean cancelable) {
        if (activityHost == null) {
            return rxCompletableSchedulerHelper();
        }

        return completable -> {
            Completable retObservable = completable.subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread())
                                                   .compose(activityHost.bindUntilEvent(ActivityEvent.DESTROY));
            if (showProgress) {
                retObservable = retObservable.compose(ProgressUtil.applyProgressBarForCompletable(activityHost, cancelable));
            }

            return retObservable;
        };
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(IFragmentHost fragmentHost, boolean showProgress) {
        return rxSchedulerHelper(fragmentHost, showProgress, true);
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(IFragmentHost fragmentHost, boolean showProgress, boolean cancelable) {
        // A fragment with no activity gets only the plain scheduler transformer. ProgressUtil's
        // hide step dereferences getActivity(), so the dialog path needs an activity.
        if (fragmentHost == null || fragmentHost.getActivity() == null) {
            return rxSchedulerHelper();
        }

        return observable -> {
            Observable<T> retObservable = observable.subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .compose(fragmentHost.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            if (showProgress) {
                retObservable = retObservable.compose((ProgressUtil.applyProgressBar(fragmentHost, cancelable)));
            }

            return retObservable;
        };
    }

    public static CompletableTransformer rxCompletableSchedulerHelper(IFragmentHost fragmentHost, boolean showProgress) {
        return rxCompletableSchedulerHelper(fragmentHost, showProgress, true);
    }

    public static CompletableTransformer rxCompletableSchedulerHelper(IFragmentHost fragmentHost, boolean showProgress, boolean cancelable) {
        // Same fallback rule as the Observable fragment overload.
        if (fragmentHost == null || fragmentHost.getActivity() == null) {
            return rxCompletableSchedulerHelper();
        }

        return completable -> {
            Completable retObservable = completable.subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread())
                                                   .compose(fragmentHost.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            if (showProgress) {
                retObservable = retObservable.compose(ProgressUtil.applyProgressBarForCompletable(fragmentHost, cancelable));
            }

            return retObservable;
        };
    }

    /**
     * Thread switching only: subscription work runs on io and emissions arrive on the main thread,
     * with no lifecycle binding or dialog.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static CompletableTransformer rxCompletableSchedulerHelper() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retries an erroring Completable up to times times, waiting initialTimeInSeconds + n seconds
     * before the n-th retry; the error that exceeds the limit is the one the result fails with.
     */
    public static CompletableTransformer rxCompletableIncrementalBackOffRetry(final long initialTimeInSeconds, final long times) {
        return new CompletableTransformer() {
            @Override
            public CompletableSource apply(final Completable upstream) {
                return upstream.retryWhen(
                        new Function<Flowable<Throwable>, Publisher<Long>>() {
                            @Override
                            public Publisher<Long> apply(Flowable<Throwable> errorObservable) throws Exception {
                                // The counter lives inside the retryWhen handler, which RxJava
                                // invokes per subscription, so each subscriber keeps its own count
                                // starting from initialTimeInSeconds.
                                final AtomicLong counter = new AtomicLong(initialTimeInSeconds);
                                // Each error that passes takeWhile is mapped to a timer on the
                                // already incremented counter, and the timer's emission tells
                                // retryWhen to resubscribe.
                                return errorObservable
                                        .takeWhile(new Predicate<Throwable>() {
                                            @Override
                                            public boolean test(Throwable throwable) throws Exception {
                                                // Worked numbers: with an initial value of 2 and
                                                // times of 3, the first three errors wait 3, 4 and 5
                                                // seconds. The fourth error fails this test and is
                                                // rethrown, so the result ends with that error. With
                                                // times 0, the first error ends the same way.
                                                if (counter.getAndIncrement() - initialTimeInSeconds < times) {
                                                    return true;
                                                }
                                                // Throwing from the predicate sends the original
                                                // error down the handler stream, which makes
                                                // retryWhen terminate with it. Exceptions.propagate
                                                // rethrows an Error as it is and wraps any other
                                                // non-Exception throwable in a RuntimeException.
                                                if (throwable instanceof Exception) {
                                                    throw (Exception) throwable;
                                                }
                                                throw Exceptions.propagate(throwable);
                                            }
                                        })
                                        .flatMap(throwable -> Flowable.timer(counter.get(), TimeUnit.SECONDS));
                            }
                        });
            }
        };
    }

    /**
     * Observable counterpart of the Completable backoff, with the same counting, delays and final
     * error.
     */
    public static <T> ObservableTransformer<T, T> rxIncrementalBackOffRetry(final long initialTimeInSeconds, final long times) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.retryWhen(
                        new Function<Observable<Throwable>, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Observable<Throwable> errorObservable) throws Exception {
                                final AtomicLong counter = new AtomicLong(initialTimeInSeconds);
                                return errorObservable
                                        .takeWhile(new Predicate<Throwable>() {
                                            @Override
                                            public boolean test(Throwable throwable) throws Exception {
                                                // Worked numbers: an initial value of 1 and times of
                                                // 2 give waits of 2 and 3 seconds, and the third
                                                // error is rethrown. Subtracting
                                                // initialTimeInSeconds means only the retry count,
                                                // not the delay, is compared with times.
                                                if (counter.getAndIncrement() - initialTimeInSeconds < times) {
                                                    return true;
                                                }
                                                if (throwable instanceof Exception) {
                                                    throw (Exception) throwable;
                                                }
                                                throw Exceptions.propagate(throwable);
                                            }
                                        })
                                        .flatMap(throwable -> Observable.timer(counter.get(), TimeUnit.SECONDS));
                            }
                        });
            }
        };
    };
}
