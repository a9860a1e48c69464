/*
 * Process-wide singleton map of device fields for logs. Construction reads RAM and CPU details
 * once into static caches and stores them under ram and cpu. KibanaLogEvent.toLogMap then sets the
 * OS, manufacturer, model, type, resolution, name and uid on every call through chained setters,
 * all of which write to and return INSTANCE. RAM comes from ActivityManager and CPU from a line
 * scan of /proc/cpuinfo, and either one becomes the empty string when it cannot be read.
 */
package com.alvivel.android.kibana.model;

import android.app.ActivityManager;
import android.content.Context;

import com.alvivel.android.kibana.util.Kibana;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 类描述：设备相关的道具
 *
 */
public class KibanaDevice extends KibanaLogMap {

	private static final String DEVICE_OS = "os";

	private static final String DEVICE_MANUFACTURE = "manufacture";

	private static final String DEVICE_MODEL = "model";

	private static final String DEVICE_TYPE = "type";

	private static final String DEVICE_RESOLUTION="resolution";

	private static final String DEVICE_NAME = "name";

	private static final String DEVICE_UID = "uid";

	private static final String DEVICE_RAM = "ram";

	private static final String DEVICE_CPU = "cpu";


	private static volatile KibanaDevice INSTANCE = null;

	/**
	 * The caches are filled only while still null, and the ram and cpu entries are written only
	 * here, so they keep their first values while the class stays loaded.
	 */
	private KibanaDevice() {
		if (cpuInfo == null) {
			cpuInfo = retrieveCpuInfo();
		}

		if (memInfo == null) {
			memInfo = retrieveMemInfo();
		}

		put(DEVICE_RAM, memInfo);
		put(DEVICE_CPU, cpuInfo);

	}

	/**
	 * Static, so they exist before any instance; null means not read yet.
	 */
	private static String cpuInfo;
	private static String memInfo;




	/**
	 * Uses the same double-checked locking as KibanaApp, so the constructor and its /proc read run
	 * at most once.
	 */
	public static KibanaDevice getInstance() {
		if (INSTANCE == null) {
			synchronized (KibanaDevice.class) {
				if (INSTANCE == null) {
					INSTANCE = new KibanaDevice();
				}
			}
		}
		return INSTANCE;
	}

	/*****
	 * methods
	 */

	public KibanaOS getOs() {
		return (KibanaOS) INSTANCE.get(DEVICE_OS);
	}

	public KibanaDevice setOs(KibanaOS os) {
		INSTANCE.put(DEVICE_OS, os);
		return INSTANCE;
	}

	/**
	 * Like every string getter here, this calls toString on the stored value and needs its setter
	 * to have run first.
	 */
	public String getManufacture() {
		return INSTANCE.get(DEVICE_MANUFACTURE).toString();
	}

	public KibanaDevice setManufacture(String manufacture) {
		INSTANCE.put(DEVICE_MANUFACTURE, manufacture);
		return INSTANCE;
	}

	public String getModel() {
		return INSTANCE.get(DEVICE_MODEL).toString();

	}

	public KibanaDevice setModel(String model) {
		INSTANCE.put(DEVICE_MODEL, model);
		return INSTANCE;
	}

	public String getType() {
		return INSTANCE.get(DEVICE_TYPE).toString();
	}

	public KibanaDevice setType(String type) {
		INSTANCE.put(DEVICE_TYPE, type);
		return INSTANCE;
	}

	public String getResolution() {
		return INSTANCE.get(DEVICE_RESOLUTION).toString();
	}

	public KibanaDevice setResolution(String resolution) {
		INSTANCE.put(DEVICE_RESOLUTION, resolution);
		return INSTANCE;
	}

	public String getName() {
		return INSTANCE.get(DEVICE_NAME).toString();
	}

	public KibanaDevice setName(String name) {
		INSTANCE.put(DEVICE_NAME, name);
		return INSTANCE;
	}

	public String getUid() {
		return INSTANCE.get(DEVICE_UID).toString();
	}

	public KibanaDevice setUid(String uid) {
		INSTANCE.put(DEVICE_UID, uid);
		return INSTANCE;
	}

	/**
	 * 获得内存信息
	 */
	private static String retrieveMemInfo() {
		try {
			Context context = Kibana.getContext();
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			if (activityManager != null) {
				activityManager.getMemoryInfo(memInfo);
				// totalMem is in bytes, so 4294967296 bytes becomes "4194304 kB".
				return String.valueOf(memInfo.totalMem / 1024) + " kB";
			}

		} catch (Exception e) {
			// Any failure, such as a missing context, is printed and swallowed; a null
			// ActivityManager skips the read, and both cases return the empty string.
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获得CPU信息
	 */
	private static String retrieveCpuInfo() {
		// HardWare: 硬件信息主要是看这个，有的机型会显示具体硬件，比如：mt6577
		String cpuInfo = retrieveSystemInfo("/proc/cpuinfo", "Hardware");
		// Model name: 型号信息：比如：ARMv6-compatible processor rev 7 (v6l)
		if (cpuInfo == null || cpuInfo.length() == 0) {
			// Fallback used when no line contains Hardware; if neither key is found, the result is
			// the empty string.
			cpuInfo = retrieveSystemInfo("/proc/cpuinfo", "model name");
		}

		return cpuInfo;
	}

	/**
	 * 根据文件路径读取文件内容，获取对应的参数值
	 */
	private static String retrieveSystemInfo(String path, String key) {
		// A blank path or key returns the empty string without opening a file.
		if (path == null || path.length() == 0 || key == null || key.length() == 0) {
			return "";
		}

		FileReader fr = null;
		BufferedReader br = null;
		try {
			fr = new FileReader(path);
			br = new BufferedReader(fr);
			String text;
			while ((text = br.readLine()) != null) {
				// A case-insensitive substring match on the whole line, so the first line
				// containing the key anywhere wins.
				if (text.toLowerCase().contains(key.toLowerCase())) {
					// Keeps the text after the first colon, trimmed: "Hardware\t: mt6577" gives
					// "mt6577"; a line with no colon makes indexOf return -1, so the whole line is
					// kept.
					return text.substring(text.indexOf(":") + 1).trim();
				}
			}
		} catch (Exception e) {
			// Any read error yields the empty string; the finally block still runs.
			return "";
		} finally {
			// Runs on every exit, including the return inside the loop, so the file is closed
			// whether or not a line matched.
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return "";
	}
}
