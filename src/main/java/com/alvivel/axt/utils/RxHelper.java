/*
 * Builds RxJava transformers for Observable, Single and Completable that move subscription work
 * onto the io scheduler and delivery onto the Android main thread. Host-aware variants also end
 * the stream at a lifecycle event of the given activity or fragment host, and can add a progress
 * indicator from ProgressUtil on top. When no usable host is given they fall back to the plain
 * scheduler-only transformers. Two further transformers resubscribe a failing Observable or
 * Completable after a delay that grows with each attempt, and give up after a fixed count.
 */
package com.alvivel.axt.utils;

import com.alvivel.axt.host.IActivityHost;
import com.alvivel.axt.host.IFragmentHost;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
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
	 * The two-argument overloads pass cancelable as true to their three-argument counterparts.
	 */
	public static <T> ObservableTransformer<T, T> rxSchedulerHelper(IActivityHost activityHost, boolean showProgressBar) {
		return rxSchedulerHelper(activityHost, showProgressBar, true);
	}

	public static <T> SingleTransformer<T, T> rxSingleSchedulerHelper(IActivityHost activityHost, boolean showProgressBar) {
		return rxSingleSchedulerHelper(activityHost, showProgressBar, true);
	}

	public static CompletableTransformer rxCompletableSchedulerHelper(IActivityHost activityHost, boolean showProgressBar) {
		return rxCompletableSchedulerHelper(activityHost, showProgressBar, true);
	}

	public static <T> ObservableTransformer<T, T> rxSchedulerHelper(IActivityHost activityHost, boolean showProgressBar, boolean cancelable) {
		// The null check runs when the transformer is built, not when it is applied. A null host
		// yields the scheduler-only transformer, so neither lifecycle binding nor the progress
		// indicator is added, even when showProgressBar is true.
		if (activityHost == null) {
			return rxSchedulerHelper();
		} else {
			return upstream -> {
				// Order matters here: subscribeOn puts upstream work on io, observeOn hands
				// results to the main thread, and the stream is then cut off when the activity
				// reaches DESTROY.
				upstream = upstream.subscribeOn(Schedulers.io()).
						observeOn(AndroidSchedulers.mainThread()).
						compose(activityHost.bindUntilEvent(ActivityEvent.DESTROY));
				if (showProgressBar) {
					// This is composed after the lifecycle binding, so the progress wrapper sits
					// downstream of the main-thread switch and of the DESTROY cut-off.
					upstream = upstream.compose(ProgressUtil.applyProgressBar(activityHost, cancelable));
				}
				return upstream;
			};
		}
	}

	public static <T> SingleTransformer<T, T> rxSingleSchedulerHelper(IActivityHost activityHost, boolean showProgressBar, boolean cancelable) {
		if (activityHost == null) {
			return rxSingleSchedulerHelper();
		} else {
			return upstream -> {
				upstream = upstream.subscribeOn(Schedulers.io()).
						observeOn(AndroidSchedulers.mainThread()).
						compose(activityHost.bindUntilEvent(ActivityEvent.DESTROY));
				if (showProgressBar) {
					upstream = upstream.compose(ProgressUtil.applyProgressBarForSingle(activityHost, cancelable));
				}
				return upstream;
			};
		}
	}

	public static CompletableTransformer rxCompletableSchedulerHelper(IActivityHost activityHost,
                                                                      boolean showProgressBar, boolean cancelable) {
		if (activityHost == null) {
			return rxCompletableSchedulerHelper();
		} else {
			return upstream -> {
				upstream = upstream.subscribeOn(Schedulers.io()).
						observeOn(AndroidSchedulers.mainThread()).
						compose(activityHost.bindUntilEvent(ActivityEvent.DESTROY));
				if (showProgressBar) {
					upstream = upstream.compose(ProgressUtil.applyProgressBarForCompletable(activityHost, cancelable));
				}
				return upstream;
			};
		}
	}

	public static <T> ObservableTransformer<T, T> rxSchedulerHelper(IFragmentHost fragmentHost, boolean showProgressBar) {
		return rxSchedulerHelper(fragmentHost, showProgressBar, true);
	}

	public static <T> SingleTransformer<T, T> rxSingleSchedulerHelper(IFragmentHost fragmentHost, boolean showProgressBar) {
		return rxSingleSchedulerHelper(fragmentHost, showProgressBar, true);
	}

	public static CompletableTransformer rxCompletableSchedulerHelper(IFragmentHost fragmentHost, boolean showProgressBar) {
		return rxCompletableSchedulerHelper(fragmentHost, showProgressBar, true);
	}

	public static <T> ObservableTransformer<T, T> rxSchedulerHelper(IFragmentHost fragmentHost, boolean showProgressBar, boolean cancelable) {
		// A fragment host counts as unusable both when it is null and when getActivity() returns
		// null at build time; either case drops to the scheduler-only transformer.
		if (fragmentHost == null || fragmentHost.getActivity() == null) {
			return rxSchedulerHelper();
		} else {
			return upstream -> {
				// Fragments bind to DESTROY_VIEW rather than DESTROY, so emissions stop once the
				// fragment's view is torn down.
				upstream = upstream.subscribeOn(Schedulers.io()).
						observeOn(AndroidSchedulers.mainThread()).
						compose(fragmentHost.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
				if (showProgressBar) {
					upstream = upstream.compose(ProgressUtil.applyProgressBar(fragmentHost, cancelable));
				}
				return upstream;
			};
		}
	}

	public static <T> SingleTransformer<T, T> rxSingleSchedulerHelper(IFragmentHost fragmentHost, boolean showProgressBar, boolean cancelable) {
		if (fragmentHost == null || fragmentHost.getActivity() == null) {
			return rxSingleSchedulerHelper();
		} else {
			return upstream -> {
				upstream = upstream.subscribeOn(Schedulers.io()).
						observeOn(AndroidSchedulers.mainThread()).
						compose(fragmentHost.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
				if (showProgressBar) {
					upstream = upstream.compose(ProgressUtil.applyProgressBarForSingle(fragmentHost, cancelable));
				}
				return upstream;
			};
		}
	}

	public static CompletableTransformer rxCompletableSchedulerHelper(IFragmentHost fragmentHost,
                                                                      boolean showProgressBar, boolean cancelable) {
		if (fragmentHost == null || fragmentHost.getActivity() == null) {
			return rxCompletableSchedulerHelper();
		} else {
			return upstream -> {
				upstream = upstream.subscribeOn(Schedulers.io()).
						observeOn(AndroidSchedulers.mainThread()).
						compose(fragmentHost.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
				if (showProgressBar) {
					upstream = upstream.compose(ProgressUtil.applyProgressBarForCompletable(fragmentHost, cancelable));
				}
				return upstream;
			};
		}
	}

	/**
	 * This is the scheduler-only fallback, with no lifecycle binding: the stream keeps running and
	 * delivering on the main thread until it terminates or the caller disposes it.
	 */
	public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
		return observable -> observable.subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread());
	}

	public static <T> SingleTransformer<T, T> rxSingleSchedulerHelper() {
		return single -> single.subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread());
	}

	public static CompletableTransformer rxCompletableSchedulerHelper() {
		return single -> single.subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Retries after each error with a delay that grows by one second per attempt. After times
	 * retries, the next error is rethrown, so the result ends with that error.
	 */
	public static CompletableTransformer rxCompletableIncrementalBackOffRetry(final long initial, final long times) {
		return new CompletableTransformer() {
			@Override
			public CompletableSource apply(Completable upstream) {
				return upstream.retryWhen(new Function<Flowable<Throwable>, Publisher<Long>>() {
					@Override
					public Publisher<Long> apply(Flowable<Throwable> errors) throws Exception {
						// retryWhen calls this handler once per subscription, so each subscriber
						// gets its own counter starting at initial.
						AtomicLong delay = new AtomicLong(initial);
						// flatMap reads delay after takeWhile has incremented it, so the waits are
						// initial+1, initial+2 and so on, in seconds; each timer tick triggers one
						// resubscription. With times 0, the first error is rethrown at once.
						return errors
								.takeWhile(new Predicate<Throwable>() {
									@Override
									public boolean test(Throwable throwable) throws Exception {
										// getAndIncrement returns the old value, so index counts
										// the errors seen so far from 0 while delay moves one
										// ahead. With initial 2 and times 3, the first three
										// errors pass and delay becomes 3, 4 and 5. The fourth
										// error has index 3, which is not below 3, so it is
										// rethrown.
										long index = delay.getAndIncrement() - initial;
										if (index < times) {
											return true;
										}
										// Throwing from the predicate errors the handler stream,
										// which makes retryWhen end downstream with this same
										// error. Checked exceptions are rethrown as they are;
										// other throwables go through Exceptions.propagate.
										if (throwable instanceof Exception) {
											throw (Exception) throwable;
										}
										throw Exceptions.propagate(throwable);
									}
								})
								.flatMap(throwable -> Flowable.timer(delay.get(), TimeUnit.SECONDS));
					}
				});
			}
		};
	}

	/**
	 * This is the Observable counterpart of rxCompletableIncrementalBackOffRetry, with the same
	 * counting: it makes times retries, waiting from initial+1 up to initial+times seconds, and
	 * then the next error ends the stream.
	 */
	public static <T> ObservableTransformer<T, T> rxIncrementalBackOffRetry(final long initial, final long times) {
		return new ObservableTransformer<T, T>() {
			@Override
			public ObservableSource<T> apply(Observable<T> upstream) {
				return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
					@Override
					public ObservableSource<?> apply(Observable<Throwable> throwables) throws Exception {
						AtomicLong delay = new AtomicLong(initial);
						return throwables
								.takeWhile(new Predicate<Throwable>() {
									@Override
									public boolean test(Throwable throwable) throws Exception {
										// The counter logic matches the Completable version: index
										// is the number of earlier errors, and delay runs one
										// ahead of it.
										long index = delay.getAndIncrement() - initial;
										if (index < times) {
											return true;
										}
										if (throwable instanceof Exception) {
											throw (Exception) throwable;
										}
										throw Exceptions.propagate(throwable);
									}
								})
								.flatMap(throwable -> Observable.timer(delay.get(), TimeUnit.SECONDS));
					}
				});
			}
		};
	}
}
