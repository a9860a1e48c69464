/*
 * Runs one process-wide background thread that repeatedly sleeps, then counts a beat, stamps its
 * time and posts a HeartBeatEvent on the application event bus. Each sleep length comes from a
 * generator that combines a constant 5-second generator with a PullMessagesIntervalGenerator,
 * unless setHeartIntervalInMs has requested one. The thread is started by the first onCreate of
 * this service, and all its state is static, so every instance shares it. Subscribers can extend
 * SafeHeartBeatEventHandler to run work no more often than a chosen rest time and to skip beats
 * while that work is still running.
 */
package com.alvivel.android.lib.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alvivel.android.lib.app.intervalGenerator.ConstantIntervalGenerator;
import com.alvivel.android.lib.app.intervalGenerator.IntervalGenerator;
import com.alvivel.android.lib.app.intervalGenerator.IntervalGeneratorByAppVisibility;
import com.alvivel.android.lib.app.intervalGenerator.PullMessagesIntervalGenerator;
import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.LogUtil;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * 心跳检测服务
 */
public class HeartBeatService extends Service {


	private static Context context = CommonApplication.getContext();


	private static Logger LOGGER = LoggerFactory.getLogger(HeartBeatService.class);

	/**
	 * Supplies the sleep length of each round in milliseconds, because its next() value goes
	 * straight into Thread.sleep.
	 */
	private static IntervalGenerator intervalGenerator = new IntervalGeneratorByAppVisibility(
			new ConstantIntervalGenerator(5, TimeUnit.SECONDS), new PullMessagesIntervalGenerator());

	/**
	 * Starts at 5000 ms and is overwritten by each generator value or by setHeartIntervalInMs.
	 */
	private static volatile long heartIntervalInMs = 5 * 1000;// 定时器延迟

	private static volatile long heartBeatCount = 0;

	private static volatile long heartBeatTimestamp = 0;

	/**
	 * While true, the loop skips the generator and sleeps the requested value instead.
	 */
	private static volatile boolean intervalRequested = false;

	/**
	 * Single process-wide heartbeat thread. The loop never exits, and an interrupt only ends the
	 * current sleep; the loop then takes the next interval and sleeps again without posting a beat.
	 */
	private static Thread service = new Thread(new Runnable() {

		@Override
		public void run() {

			while (true) {
				try {
					// Each round takes the generator's value unless an interval was requested via the setter.
					if (!intervalRequested) {
						heartIntervalInMs = intervalGenerator.next();
					}
					LOGGER.debug("Heart Beat Service Interval {} Milliseconds", heartIntervalInMs);
					Thread.sleep(heartIntervalInMs);
					// Cleared after the sleep, not before it: if that sleep is interrupted, the
					// flag stays set and the next round sleeps the requested interval again.
					intervalRequested = false;
					heartBeatCount++;

					// The timestamp is stored before posting, so a subscriber handling this event
					// can read the time of the beat it belongs to.
					heartBeatTimestamp = System.currentTimeMillis();
					CommonApplication.getEventBus().post(new HeartBeatEvent());
				} catch (InterruptedException e) {
					LOGGER.error("InterruptedException: ", e);
				}
			}
		}
	});


	public static long getHeartBeatCount() {
		return heartBeatCount;
	}

	public static long getHeartBeatTimestamp() {
		return heartBeatTimestamp;
	}


	public long getHeartIntervalInMs() {
		return heartIntervalInMs;
	}

	/**
	 * Affects only the next sleep. The value is stored and marked as requested, then the interrupt
	 * ends the current sleep so the new interval counts from this call. For example, with 4000 ms
	 * left, calling with 1000 makes the next beat come about 1000 ms after the call.
	 */
	public static void setHeartIntervalInMs(long heartIntervalInMs) {
		HeartBeatService.heartIntervalInMs = heartIntervalInMs;
		intervalRequested = true;
		service.interrupt();
	}


	public static class HeartBeatEvent {
	}


	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// A Thread can be started only once, so the NEW check makes later onCreate calls in the
		// same process skip start(), which would otherwise throw IllegalThreadStateException.
		if (service != null && service.getState() == Thread.State.NEW) {
			service.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * Ends the current sleep without posting a beat. With no interval requested, the loop asks the
	 * generator for a fresh interval and starts sleeping again.
	 */
	public static void restart() {
		service.interrupt();
	}


	/**
	 * Subclasses implement run(). onEvent calls it on a beat only when it is not already running
	 * and at least restTimeInMs has passed since the last run ended.
	 */
	public static abstract class SafeHeartBeatEventHandler {

		public static final Logger LOGGER = LoggerFactory.getLogger(SafeHeartBeatEventHandler.class);

		private volatile long restTimeInMs = heartIntervalInMs;

		private volatile long lastTimestampOfRest = 0L;

		private volatile boolean isRunning = false;

		private SafeHeartBeatEventHandler(long restTimeInMs) {
			this.restTimeInMs = restTimeInMs;
		}

		/**
		 * Converts the delay to milliseconds, for example (2, SECONDS) gives 2000.
		 */
		protected SafeHeartBeatEventHandler(long delay, TimeUnit timeUnit) {
			this(TimeUnit.MILLISECONDS.convert(delay, timeUnit));
		}

		public final void onEvent(HeartBeatEvent event) {
			boolean isSkip = true;
			try {
				// lastTimestampOfRest starts at 0, so the first beat always passes the time check.
				// Example: with a rest of 2000 ms and the last run ending at t=10000, a beat at
				// t=11500 gives 12000-11500=500 and is skipped, while a beat at t=12000 gives 0
				// and runs.
				if (!isRunning && ((lastTimestampOfRest + restTimeInMs) - System.currentTimeMillis()) <= 0L) {
					isRunning = true;
					isSkip = false;
					run();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				// Once run() returns or throws, the end time becomes the start of the next rest
				// period. Skipped beats leave the rest period unchanged.
				isRunning = false;
				if (!isSkip) {
					lastTimestampOfRest = System.currentTimeMillis();

				}
			}
		}

		public abstract void run();
	}
}
