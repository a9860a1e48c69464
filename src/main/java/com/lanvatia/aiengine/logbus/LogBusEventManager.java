/*
 * Batches log events into per-key groups in a blocking queue and sends them from one worker thread
 * as HTTP POSTs to LogBus.logBusServer. addEvent and the worker share workQueue under its own
 * lock. The worker drains the queue about every 5 seconds, or sooner when flushEvents notifies it,
 * and before each post it waits until the network flag is set. On Android that flag follows a
 * connectivity callback; elsewhere it starts true. run must be called after construction to start
 * the worker.
 */
package com.lanvatia.aiengine.logbus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.lanvatia.aiengine.third.okhttp3.MediaType;
import com.lanvatia.aiengine.third.okhttp3.OkHttpClient;
import com.lanvatia.aiengine.third.okhttp3.Request;
import com.lanvatia.aiengine.third.okhttp3.RequestBody;
import com.lanvatia.aiengine.third.okhttp3.Response;
import com.lanvatia.aiengine.third.okhttp3.ResponseBody;
import com.lanvatia.aiengine.tun.XLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class LogBusEventManager
{
	private Thread workThread;
	private ScheduledExecutorService delayTimer;
	private Runnable runnable;
	private volatile boolean isRunning;
	private LinkedBlockingQueue<LogBusGroup> workQueue;
	private OkHttpClient okHttpClient;
	private Object netWorkDelayObj;
	private Object postDelayObj;
	private static final int MAX_GROUP_EVENT_COUNT = 50;
	private static final int MAX_ALL_CACHE_EVENT_COUNT = 5000;
	private static final String LOG_BUS_TAG = "LogBusEventManager";
	private boolean isAndroid;
	private volatile boolean isNetworkConnected;

	public LogBusEventManager(Object extraInfo)
	{
		isRunning = false;
		netWorkDelayObj = new Object();
		postDelayObj = new Object();
		isAndroid = false;
		isNetworkConnected = false;

		final Object msender = extraInfo;
		String jvm = System.getProperty("java.vm.name");
		// The VM name identifies the Android runtime; only there is a Context used for network
		// tracking.
		if(null != jvm && "Dalvik".equals(jvm))
		{
			isAndroid = true;
		}

		runnable = new Runnable()
		{
			@Override
			public void run()
			{
				while (true)
				{
					try
					{
						// Draining under the queue lock hands these groups to this thread;
						// addEvent can no longer find them, so they are not changed while being
						// posted.
						List<LogBusGroup> localQueue = new ArrayList<>();

						synchronized (workQueue)
						{
							workQueue.drainTo(localQueue);
						}

						for (LogBusGroup group : localQueue)
						{
							// Retry count 1 means a single HTTP attempt: a failure recurses with 0
							// and returns false, and the group is dropped either way.
							post(group, 1);
						}

						// Waits 5 seconds or until flushEvents notifies postDelayObj; an interrupt
						// ends the loop and the worker.
						delay(postDelayObj, 5);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
						break;
					}
				}
			}
		};

		workQueue = new LinkedBlockingQueue<LogBusGroup>();
		delayTimer = Executors.newSingleThreadScheduledExecutor();
		okHttpClient = new OkHttpClient()
						.newBuilder()
						.connectTimeout(20, TimeUnit.SECONDS)
						.readTimeout(20, TimeUnit.SECONDS)
						.build();

		// Without a usable Context the network is treated as always connected.
		if(isAndroid && null != extraInfo && extraInfo instanceof Context )
		{
			Context context = ((Context) msender).getApplicationContext();
			if(null != context)
			{
				registerNetworkCallback(context);
			}
			else
			{
				isNetworkConnected = true;
			}
		}
		else
		{
			isNetworkConnected = true;
		}
	}

	public void addEvent(LogBusContext context, int est, String reason)
	{
		if(null == context){return;}

		LogBusGroup group = null;
		int preCache = 0;
		synchronized (workQueue)
		{
			// Scans every group: the first with the same key, user and protocol and fewer than 50
			// events is chosen, while the counts of all groups are summed.
			for (LogBusGroup g: workQueue)
			{
				if(null == group && g.match(context, MAX_GROUP_EVENT_COUNT))
				{
					group = g;
				}

				int eventCount = g.getEventCount();
				preCache += eventCount;
			}

			if(null != group)
			{
				// At 5000 or more queued events the event is discarded. The cap is checked only
				// here, so a new group is still queued when nothing matches. A total of 4999 with
				// a matching group of 10 events appends.
				if(preCache < MAX_ALL_CACHE_EVENT_COUNT)
				{
					group.addEvent(est, reason, context.getConnId());
				}
				return;
			}

			LogBusGroup another = LogBusGroup.create(context.getAppKey(), context.getUserId(), context.getProcotol());
			another.addEvent(est, reason, context.getConnId());
			workQueue.offer(another);
		}
	}

	public void run()
	{

		// Guarded so repeated calls start only one worker thread.
		synchronized (this)
		{
			if(isRunning)
			{
				XLog.d(LOG_BUS_TAG, "LogBusEventManager-> run: LogBus is running");
				return;
			}
			isRunning = true;
			workThread = new Thread(runnable);
			workThread.start();
		}
	}

	public void flushEvents() {
		synchronized (postDelayObj) {
			postDelayObj.notify();
		}
	}

	private void registerNetworkCallback(Context context)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if(null == connectivityManager)
		{
			isNetworkConnected = true;
			return;
		}

		NetworkRequest request = new NetworkRequest.Builder()
				.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
				.build();
		connectivityManager.registerNetworkCallback(request,  new ConnectivityManager.NetworkCallback(){
			// Tracks every network with internet capability, and the flag stays true until the
			// last one is lost. Before the first onAvailable the flag is false and posting waits.
			private final Set<Network> availableNetworks = new HashSet<>();

			@Override
			public void onAvailable(Network network) {
				XLog.d(LOG_BUS_TAG, "LogBusEventManager-> networkCallback: The default network is now: " + network);
				synchronized (availableNetworks) {
					availableNetworks.add(network);
					isNetworkConnected = true;
				}
			}

			@Override
			public void onLost(Network network) {
				XLog.d(LOG_BUS_TAG, "LogBusEventManager-> networkCallback: The default network is now: " + network);
				synchronized (availableNetworks) {
					availableNetworks.remove(network);
					isNetworkConnected = !availableNetworks.isEmpty();
				}
			}
		});
	}

	private void waitNetWorkConnected() throws InterruptedException
	{
		// Polls every 3 seconds and blocks the worker for as long as it is offline.
		while (false == isNetworkConnected)
		{
			delay(netWorkDelayObj, 3);
		}
	}

	private synchronized void delay(Object lock, int seconds) throws InterruptedException
	{
		// A single-thread timer notifies the lock after the delay to end the wait; any other
		// notify on the same lock, such as flushEvents, ends it sooner.
		delayTimer.schedule(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (lock)
				{
					lock.notify();
				}
			}
		}, seconds * 1000, TimeUnit.MILLISECONDS);

		synchronized (lock)
		{
			lock.wait();
		}
	}

	private boolean post(LogBusGroup group, int retry)  throws InterruptedException
	{
		if(retry <= 0)
		{
			return false;
		}

		waitNetWorkConnected();

		// The body is the prefix "log=" plus the group's JSON, sent as plain text.
		RequestBody postBody = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), "log=" + group.toString());

		Request request = new Request.Builder()
							.url(LogBus.logBusServer)
							.addHeader("Connection", "close")
							.post(postBody)
							.build();

		try
		{
			Response response = okHttpClient.newCall(request).execute();
			if(response.code() == 200)
			{
				ResponseBody body = response.body();

				if(null == body)
				{
					XLog.d(LOG_BUS_TAG, "LogBusEventManager-> postToLogbus: faild, response body is null");
					return post(group, retry-1);
				}
				// body.string() reads the whole body, consuming it.
				XLog.d(LOG_BUS_TAG, "LogBusEventManager-> postToLogbus: success result = " + body.string());
				return true;
			}
			else
			{
				XLog.d(LOG_BUS_TAG, "LogBusEventManager-> postToLogbus: faild, response code = " + response.code());
				ResponseBody errorBody = response.body();
				if(null != errorBody)
				{
					errorBody.close();
				}
				return post(group, retry-1);
			}
		}
		catch (IOException e)
		{
			return post(group, retry-1);
		}
	}
}
