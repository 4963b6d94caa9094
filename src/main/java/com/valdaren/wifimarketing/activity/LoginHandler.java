/*
 * Main-thread handler, shared by the loading and login screens, that turns result codes into
 * dialogs, toasts and Wi-Fi retries. Codes 100 and 200 and the default case read a link or text
 * from the Bundle key url. Code 100 opens that link and closes the screen, the default case closes
 * it on confirm, and 4000 toasts msg.obj. Codes 2 and 1 lead to checkWifi, which joins or adds the
 * network named wifiSSID on a worker thread. It then calls FinalLogin.autoLogin with this handler,
 * or posts code 1 to ask whether to keep searching. Several paths cast context to Activity to
 * finish it.
 */
package com.valdaren.wifimarketing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valdaren.wifimarketing.entity.WifiAdmin;
import com.valdaren.wifimarketing.utils.ToastUtil;

public class LoginHandler extends Handler {
	static public String wifiSSID = "得惠wifi";
	Context context;
	/**
	 * Reference to this handler for use inside the worker Runnable, where this refers to the
	 * Runnable.
	 */
	Handler handlerthis;
	public LoginHandler(Context c){
		context = c;
		handlerthis = this;
	}
	
	@Override
	public void handleMessage(Message msg) {
		final Bundle b = msg.getData();
		switch(msg.what){
		case 100://新版本更新回调界面
			new AlertDialog.Builder(context)
				.setTitle("系统提示")
					.setMessage("当前版本已过期，请点击下载新版本的得惠APP！")
						.setNegativeButton("下载", new DialogInterface.OnClickListener(){
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW);     
				                intent.setData(Uri.parse(b.getString("url")));     
				                context.startActivity(intent);
				                ((Activity)context).finish();
							}
							
						}).show();
			break;
		case 200:
			new AlertDialog.Builder(context)
				.setTitle("系统提示")
					.setMessage(b.getString("url"))
						.setNegativeButton("确定",new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
							
						}).show();
			break;
		case 2://无得惠WIFI情况下回调重试
			checkWifi();
			break;
		case 4000:
			ToastUtil.show(context, msg.obj.toString());
			break;
		case 1:
			new AlertDialog.Builder(context)
			.setTitle("系统提示")
				.setMessage("没有找到独角兽WiFi，继续查找还是退出系统？")
					.setPositiveButton("继续查找",new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							checkWifi();
						}
						
					}).setNegativeButton("退出系统",new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							((Activity)context).finish();
						}
						
					}).show();
			break;
		default:
			new AlertDialog.Builder(context)
				.setTitle("系统提示")
					.setMessage(b.getString("url"))
						.setNegativeButton("确定",new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog, int which) {
								((Activity)context).finish();
							}
							
						}).show();
			break;
		}
	}
	
	/**
	 * If Wi-Fi is off, only the settings screen is opened and no retry is scheduled; otherwise a
	 * scan starts and the remaining steps run on a new thread because they sleep.
	 */
	final void checkWifi(){
		final WifiAdmin admin = new WifiAdmin(context);
		if(!admin.isWifiOpen()){
			WifiAdmin.openSettingWifi(context, true);
			return;
		}
		admin.startScan();
		new Thread(new Runnable(){

			@Override
			public void run() {
				WifiConfiguration con = null;
				try {
					// Already on the target network: wait one second, then log in directly.
					if(wifiSSID.compareTo(admin.getSSID())==0){
						System.out.println("wifi 已连接");
						Thread.sleep(1000);
						FinalLogin.autoLogin(context, handlerthis,LoadingActivity.appVersionCode);
						return;
					}
					con = admin.CreateWifiInfo(wifiSSID, "", 1);
					// Tries to join up to 10 times, one second apart; the loop ending without a
					// match does not decide failure, the addNetwork check below does.
					for(int i=0; i<10; i++){//查找得惠WIFI，未找到继续等待。
						if(admin.connectConfiguration(wifiSSID)){//连接到得惠WIFI
							System.out.println("find wifi "+wifiSSID);
							break;
						}
						Thread.sleep(1000);
					}				
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(admin.isWifiOpen()&&admin.addNetwork(con)){
					FinalLogin.autoLogin(context, handlerthis,LoadingActivity.appVersionCode);
				}else{
					// Posting code 1 back to this handler shows the keep-searching dialog on the
					// main thread.
					Message m = new Message();
					m.what = 1;
					handlerthis.sendMessage(m);
				}
			}
			
		}).start();
	}
}
