package com.valdaren.wifimarketing.entity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.List;

/**
 * WiFi操作类, through Android's WifiManager.
 */
public class WifiAdmin {
	private WifiManager mWifiManager;

	public WifiAdmin(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
	}

	public boolean isWifiOpen() {
		return mWifiManager.isWifiEnabled();
	}

	public void startScan() {
		mWifiManager.startScan();
	}

	/**
	 * The name of the network now connected, without Android's quotes; "" when there is none.
	 */
	public String getSSID() {
		WifiInfo info = mWifiManager.getConnectionInfo();
		if (info == null || info.getSSID() == null) {
			return "";
		}
		return unquote(info.getSSID());
	}

	private static String unquote(String ssid) {
		if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			return ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}

	/**
	 * type 1 is an open network; any other type is WPA with the given password.
	 */
	public WifiConfiguration CreateWifiInfo(String ssid, String password, int type) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if (type == 1) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else {
			config.preSharedKey = "\"" + password + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		}
		return config;
	}

	/**
	 * Adds the network and enables it; true when the device is then connected to it.
	 */
	public boolean addNetwork(WifiConfiguration config) {
		int netId = mWifiManager.addNetwork(config);
		return netId != -1 && mWifiManager.enableNetwork(netId, true)
				&& getSSID().equals(unquote(config.SSID));
	}

	/**
	 * Enables the configured network of that name; false when none is configured.
	 */
	public boolean connectConfiguration(String ssid) {
		List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				if (config.SSID != null && unquote(config.SSID).equals(ssid)) {
					return mWifiManager.enableNetwork(config.networkId, true);
				}
			}
		}
		return false;
	}

	public static String getWifiMacaddress(Context context) {
		WifiInfo info = new WifiAdmin(context).mWifiManager.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}

	/**
	 * Opens the system's Wi-Fi settings, as a new task when newTask is true.
	 */
	public static void openSettingWifi(Context context, boolean newTask) {
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
