/*
 * Static helpers that read display, storage, identity and network state from Android system
 * services, mostly through a Context captured once at class load. Many of the network and
 * telephony queries catch their exceptions and return a fallback such as "unknown", "" or false
 * instead of throwing. getDeviceId builds one identifier lazily and stores it in Configuration
 * under "dev.uuid", which later lookups read first.
 */
package com.alvivel.android.lib.system;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.app.Configuration;
import com.alvivel.android.lib.util.Dimension;
import com.alvivel.android.lib.util.LogUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class Device {
    /**
     * Set once when the class loads; methods without a Context parameter use it, while isWifi uses
     * the one passed in.
     */
    public static Context context = CommonApplication.getContext();

    public static boolean isSdCardMounted() {
        // A card mounted read-only reports a different state, so this returns false for it.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static int getScreenWidthPx(){
        // Raw pixels from the current display metrics, not density-independent units.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    /*-------------------- 以下为设备相关 --------------------*/

    private static String deviceId;
    private static final Object deviceLock = new Object();

    public static String getDeviceId() {
        // Fast path returns the cached id without locking; only the first call builds it.
        if (deviceId == null) {
            return initDeviceId();
        } else {
            return deviceId;
        }
    }

    public static String initDeviceId() {
        if (deviceId == null) {
            synchronized (deviceLock) {
                // Checked again inside the lock so that only one thread builds and stores the id
                // when several arrive at once.
                if (deviceId == null) {
                    String uuid = Configuration.get("dev.uuid", null);
                    // A stored value wins, so the id stays the same for as long as Configuration
                    // keeps it.
                    if (StringUtils.isNotEmpty(uuid)) {
                        deviceId = uuid;
                    }else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // ANDROID_ID is used unless it is null or equals one fixed excluded value;
                        // in either of those cases a random UUID is used instead.
                        if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                            deviceId = androidId;
                        } else {
                            deviceId = UUID.randomUUID().toString();
                        }
                        // Persisted only when newly built, so a stored id is never overwritten
                        // here.
                        Configuration.put("dev.uuid", deviceId);
                    }
                }
            }
        }

        return deviceId;
    }
    
    public static String getDeviceInfo(Context context) {
        try {
                  // Produces text such as "MODEL:m1|PRODUCT:p1|BRAND:b1|qemu:0", with the first
                  // three parts lowercased; any exception gives "".
                  StringBuilder deviceInfo = new StringBuilder();
                  deviceInfo.append("MODEL:").append(Build.MODEL.toLowerCase());
                  deviceInfo.append("|PRODUCT:").append(Build.PRODUCT.toLowerCase());
                  deviceInfo.append("|BRAND:").append(Build.BRAND.toLowerCase());
                  deviceInfo.append("|qemu:").append(Os.getSystemProperty("ro.kernel.qemu"));
                  return deviceInfo.toString();
        } catch (Exception e) {
        }
        return "";
    }

    public static boolean isEmulator() {
        try {
            String deviceInfo = "sdk";

            // Checks run in order and the first hit returns true. For example, brand "Generic_x86"
            // lowercases to "generic_x86" and matches; any exception gives false.
            if (Build.MODEL.toLowerCase().indexOf(deviceInfo) > -1) {
                return true;
            } else if (Build.PRODUCT.toLowerCase().indexOf(deviceInfo) > -1) {
                return true;
            } else if (Build.BRAND.toLowerCase().indexOf("generic") > -1) {
                return true;
            } else if ("1".equals(Os.getSystemProperty("ro.kernel.qemu"))) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
    
    public static String getCurrentNetwork() {
    	try {
    		ConnectivityManager cManager = Os.getConnectivityManager();
    		if (cManager == null) {
    			return "unknown";
    		}
    		NetworkInfo[] infos = cManager.getAllNetworkInfo();
    		if (infos == null) {
    			return "unknown";
    		}
    		for (NetworkInfo info : infos) {
    			if (info == null)
    				continue;
    			// Only the first connected entry is described, even if several are connected.
    			if (info.getState() == NetworkInfo.State.CONNECTED) {
    				StringBuffer networkStateBuf = new StringBuffer();

    				// For example, type "MOBILE" with subtype "LTE" and no extra info gives
    				// "MOBILE LTE".
    				if (!TextUtils.isEmpty(info.getTypeName())) {
    					networkStateBuf.append(info.getTypeName());
    				}
    				if (!TextUtils.isEmpty(info.getSubtypeName())) {
    					networkStateBuf.append(" ");
    					networkStateBuf.append(info.getSubtypeName());
    				}
    				if (!TextUtils.isEmpty(info.getExtraInfo())) {
    					networkStateBuf.append(" ");
    					networkStateBuf.append(info.getExtraInfo());
    				}
    				// Reached when the type, subtype and extra info are all empty.
    				if (TextUtils.isEmpty(networkStateBuf.toString())) {
    					networkStateBuf.append("unknown");
    				}
    				return networkStateBuf.toString();
    			}
    		}
    		return "unknown";
    	} catch (Exception e) {
    		LogUtil.e(e);
    		return "unknown";
    	}
    }
    
    public static void vibrate(long ms) {
        try {
            Vibrator vibrator = Os.getVibrator();
            // Any exception, including a null vibrator, is logged and swallowed.
            vibrator.vibrate(ms);
        } catch (Exception e) {
        	LogUtil.e(e);
        }
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Looks only at the active network; no active network gives false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }
    
    public static String getWifiMAC() {
    	try {
    		String macAddress = "";
    		WifiManager wifiManager = Os.getWifiManager();
    		if (wifiManager == null) {
    			return macAddress;
    		}
    		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    		if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
    			// Colons are stripped: "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
    			macAddress = wifiInfo.getMacAddress().replaceAll(":", "");
    		} else {
    			// Returns null here but "" when there is no manager or an exception occurs, so
    			// callers must handle both.
    			return null;
    		}
    		return macAddress;
    	} catch (Exception e) {
    		e.printStackTrace();
		}
    	return "";
    }
    
    public static String getDnsInfo(){
    	
    	String dNS = "unknown";
    	
    	try {
    		// Reached through reflection because android.os.SystemProperties is not part of the
    		// public SDK; get is static, so invoke receives a null receiver.
    		Class<?> classType = Class.forName("android.os.SystemProperties");
    		Method getMethod = classType.getMethod("get", new Class<?>[] { String.class });
    		ArrayList<String> serversArray = new ArrayList<String>();
    		String[] dNSNames = new String[]{"net.dns1","net.dns2","net.dns3","net.dns4"};
    		int len = dNSNames.length;
			for (int i = 0; i < len; i++) {
				String value = (String) getMethod.invoke(null, dNSNames[i]);
				// Blank values and repeats are skipped, so each server appears once, in dns1 to
				// dns4 order.
				if (value != null && !"".equals(value) && !serversArray.contains(value)) {
					serversArray.add(value);
				}
			}
			int serversCount = serversArray.size();
			StringBuffer dNSBuf = new StringBuffer();
			for (int i = 0; i < serversCount; i++) {
				String server = serversArray.get(i);
				dNSBuf.append(server);
				dNSBuf.append(";");
			}
			dNS = dNSBuf.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "unknown";
		}
    	
		return dNS;
	}
    
    public static String getNetworkInfo() {
        try {
        	final TelephonyManager tm = Os.getTelephonyManager();
			// Gives text like "NetworkCountryIso=xx;NetworkOperator=12345;...;PhoneType=GSM;"; any
			// exception, including a null manager, gives "unknown".
			String networkInfo = new StringBuffer()
				.append("NetworkCountryIso=").append(tm.getNetworkCountryIso()).append(";")
				.append("NetworkOperator=").append(tm.getNetworkOperator()).append(";")
				.append("NetworkOperatorName=").append(tm.getNetworkOperatorName()).append(";")
				.append("NetworkType=").append(getNetworkTypeName(tm.getNetworkType())).append(";")
				.append("PhoneType=").append(getPhoneTypeName(tm.getPhoneType())).append(";")
				.toString();
            return networkInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    private static String getNetworkTypeName(int networkType) {
	    // Any code without a case, including newer network types, maps to "UNKNOWN".
	    switch (networkType) {
	    case TelephonyManager.NETWORK_TYPE_GPRS:
	        return "GPRS";
	    case TelephonyManager.NETWORK_TYPE_EDGE:
	        return "EDGE";
	    case TelephonyManager.NETWORK_TYPE_UMTS:
	        return "UMTS";
	    case TelephonyManager.NETWORK_TYPE_CDMA:
	        return "CDMA";
	    case TelephonyManager.NETWORK_TYPE_EVDO_0:
	        return "CDMA - EvDo rev. 0";
	    case TelephonyManager.NETWORK_TYPE_EVDO_A:
	        return "CDMA - EvDo rev. A";
	    case TelephonyManager.NETWORK_TYPE_1xRTT:
	        return "CDMA - 1xRTT";
	    case 8: // Telephony.Mobile.NETWORK_TYPE_HSDPA:
	        return "HSDPA";
	    case 9: // Telephony.Mobile.NETWORK_TYPE_HSUPA:
	        return "HSUPA";
	    case 10: // Telephony.Mobile.NETWORK_TYPE_HSPA:
	        return "HSPA";
	    case TelephonyManager.NETWORK_TYPE_IDEN:
	        return "iDEN";
	    default:
	        return "UNKNOWN";
	    }
    }
    private static String getPhoneTypeName(int phoneType) {

		  // Unmatched phone types fall through the empty default to the "UNKNOWN" return below.
		  switch (phoneType) {

		  case TelephonyManager.PHONE_TYPE_NONE:
		   return "NONE";

		  case TelephonyManager.PHONE_TYPE_GSM:
		   return "GSM";

		  case TelephonyManager.PHONE_TYPE_CDMA:
		   return "CDMA";

		  default :
		  }

		  return "UNKNOWN";
    }
    
    //判断是否为联通3g网络
    public static boolean isWcdma(){
    	boolean isWcdma = false;
    	TelephonyManager tm = Os.getTelephonyManager();
    	int networkType = tm.getNetworkType();
    	int phoneType = tm.getPhoneType();
    	// All three conditions must hold: operator code, phone type and one of the three network
    	// types.
    	if( tm.getNetworkOperator().equals("46001")		//联通的tm.getNetworkOperator()返回“46001”
    			&& phoneType == 1 						//PHONE_TYPE_GSM联通是GSM
    			&& (networkType == 8					//NETWORK_TYPE_HSDPA
    			|| networkType == 9						//NETWORK_TYPE_HSUPA
    			|| networkType == 10)){					//NETWORK_TYPE_HSPA
    		isWcdma = true;
        }
    	return isWcdma;
    }

    public static boolean isWifiOpen(Activity activity) {
        WifiManager wifiManager = Os.getWifiManager();
        // Reports whether the Wi-Fi radio is switched on, not whether it is connected.
        return wifiManager.isWifiEnabled();
    }
    
    public static boolean isNetworkConnected() {
        try {
        	ConnectivityManager cManager = Os.getConnectivityManager();
        	if (cManager == null) 
        		return false;
        	NetworkInfo[] infos = cManager.getAllNetworkInfo();
        	if (infos == null) 
        		return false;
        	for (NetworkInfo info : infos) {
        		if (info == null)
        			continue;
        		// True as soon as any entry is connected; a null manager, a null array or an
        		// exception gives false.
        		if (info.getState() == NetworkInfo.State.CONNECTED) {
        			return true;
        		}
        	}
        } catch (Exception e) {} 
        return false;
    }
    
    public static String getIpAddress() {
        String ip = "";
        try {
            // Interfaces are visited in enumeration order, so the result may be an IPv6 address;
            // "" is returned when none qualifies or on SocketException.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // the first non-loopback address is returned
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return ip;
    }

    public static long getRomTotalSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // The product is computed in long, so 4096-byte blocks times 1,000,000 blocks gives
        // 4,096,000,000 bytes without int overflow.
        return blockSize * totalBlocks;
    }

    public static long getRomAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Counts only the blocks available to applications, which can be fewer than the free
        // blocks.
        return blockSize * availableBlocks;
    }
    
    public static Dimension getResolution() {
    	// Width first, then height, both in pixels.
    	return Dimension.of(getScreenWidthPx(), getScreenHeightPx());
    }
    
    public static boolean hasCamera() {
		PackageManager pm = context.getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

}
