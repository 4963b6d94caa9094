/*
 * Login screen for a phone number and a one-time password, plus the HTTP helpers other screens
 * call. getRandom asks the server to send a password and, when the reply contains 1@@@, starts a
 * 60-second TimeCount that locks the send button. goLogin checks the password, takes a
 * 32-character token from the reply, stores it under USER/TOKEN and starts FinalLogin.autoLogin.
 * openHttp and openPostHttp run each request on a new thread and call back on that thread, so
 * results reach the screen through handler (a LoginHandler) and mhandler.
 */
package com.valdaren.wifimarketing.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.entity.CallbackFunction;
import com.valdaren.wifimarketing.entity.WifiAdmin;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class LoginActivity extends BaseActivity {

	public static String TAG = "com.valdaren.LoginActivity";

	Context context;
	Handler handler = new LoginHandler(this);
	TimeCount time;
	private long firstTime=0;
	/**
	 * Base server address for the request URLs built here; the system property
	 * wifimarketing.server overrides the built-in default.
	 */
	public static String loginUrl = System.getProperty("wifimarketing.server", "http://203.0.113.10");
	@ViewInject(R.id.loginBtn)
	private Button mLoginBtnView;
	
	@ViewInject(R.id.mian_ramdom_code)
	Button mRamdom;
	
	@OnClick(value = { R.id.loginBtn ,R.id.mian_ramdom_code})
	public void ClickMethod(View v) {
		switch (v.getId()) {
		case R.id.loginBtn:
			doLogin();
			break;
		case R.id.mian_ramdom_code:
			getRandom();

			break;
		default:
			break;
		}
		
	}
	
	/**
	 * firstTime is set only in goLogin after its input checks pass, so taps rejected for empty
	 * fields do not start the window. Example: a request sent at t=0 makes a tap at t=3000 do
	 * nothing, while a tap at t=6000 submits again.
	 */
	public void doLogin(){ //5秒内不重复提交登录
		if((System.currentTimeMillis() - firstTime)>5000){
			goLogin();
		}
	}
	
	/**
	 * The countdown is created here because getRandom's network callback runs on a worker thread
	 * without a Looper, which a CountDownTimer needs. Message 4001 starts 60 s of one-second
	 * ticks.
	 */
	Handler mhandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what)
			{
			case 4001:
				time = new TimeCount(LoginActivity.this,60000 , 1000);
				time.start( );
				break;
			}	
		}
	};	
	
	/**
	 * 获取随机密码
	 */
	private void getRandom() {
		// Colons and dashes are stripped from the MAC before sending, e.g. aa:bb:cc:dd:ee:ff
		// becomes aabbccddeeff; with no MAC the method returns without any message.
		String addrmac = WifiAdmin.getWifiMacaddress(this);
		if(addrmac !=null && addrmac.length() >0){
			addrmac = addrmac.replaceAll(":", "");
			addrmac = addrmac.replaceAll("-", "");
		}else{
			return;
		}
		final EditText mobileView = (EditText)findViewById(R.id.login_mobile);
		if(mobileView.getText().toString().length()==0){
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String url = loginUrl+"/CheckLogin?actions=get&macaddr="+addrmac+"&mobile="+Uri.encode(mobileView.getText().toString())+"&version="+LoadingActivity.appVersionCode;
		openHttp(url, new CallbackFunction(){
			public void func(String content){
				// Success is judged only by the substring 1@@@ appearing anywhere in the body; the
				// else branch also receives openHttp's "{}" on network errors.
				if(content.indexOf("1@@@")>=0){
					handler.sendMessage(handler.obtainMessage(4000, "密码发送成功"));
					mhandler.sendMessage(mhandler.obtainMessage(4001,""));
				}else{
					System.out.println("密码发送失败！");
					handler.sendMessage(handler.obtainMessage(4000, "密码发送失败"));
				}
			}
		});
		System.out.println(url);
	}
	
	
	private void goLogin(){
		String addrmac = WifiAdmin.getWifiMacaddress(this);
		// Unlike getRandom, this method sends the MAC with its separators kept.
		if(addrmac !=null && addrmac.length() >0){
		}else{
			return;
		}
		
		final EditText mobileView = (EditText)findViewById(R.id.login_mobile);
		
		final EditText codeView = (EditText)findViewById(R.id.login_code);
		
		if(mobileView.getText().toString().length()==0){
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(codeView.getText().toString().length()==0){
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Recorded only after validation, so doLogin's 5-second guard counts from a request
		// actually sent.
		firstTime=System.currentTimeMillis();
		String url = loginUrl+"/CheckLogin?actions=check&macaddr="+addrmac+"&mobile="+Uri.encode(mobileView.getText().toString())+"&ycode="+Uri.encode(codeView.getText().toString())+"&version="+LoadingActivity.appVersionCode;
		openHttp(url, new CallbackFunction(){
			public void func(String content){
				int oki = content.indexOf("1@@@");
				if(oki>=0){
					// The token is the text after the next @@@ that follows 1@@@. For 1@@@x@@@T,
					// oki is 0, the search from index 4 finds @@@ at 5, post is 8 and res is T.
					// With no second @@@, indexOf returns -1 and post becomes 2, so res is the
					// body from its third character.
					int post = content.indexOf("@@@", oki+"1@@@".length())+"@@@".length();
					String res = content.substring(post);
					if(post>=0){
						// Only a trimmed remainder of exactly 32 characters is taken as a token;
						// anything else is printed and the login goes no further.
						if(res.trim().length()==32){
							String pass = "";
							try{
								// The stored value is Base64 of the phone number, an ampersand and
								// the token. Base64.DEFAULT adds a trailing newline, which trim()
								// removes before saving.
								pass = Base64.encodeToString((mobileView.getText().toString()+"&"+res.trim()).getBytes(), Base64.DEFAULT);
							}catch(Exception e){
								e.printStackTrace();
							}
							//将token保存到本地，以便使用
							SharedPreferences settings = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
							SharedPreferences.Editor ed = settings.edit();
							ed.putString("TOKEN", pass.trim());
							ed.commit();
							
							// The preferences are reloaded so FinalLogin sees the token just
							// committed before autoLogin uses it.
							FinalLogin.initConfigUserString(context);
							
							if(FinalLogin.getTokenString()!=null){
								//如果已获取到登录信息，则尝试进行自动登录
								FinalLogin.autoLogin(context, handler, LoadingActivity.appVersionCode);
							}
						}else{
							System.out.println(res+" zzzzz");
						}
					}
				}else{
					handler.sendMessage(handler.obtainMessage(4000, "验证失败！"));
				}
			}
		});
	}
	
	
	/**
	 * Each call performs a GET on a new thread and invokes function on that same thread. It passes
	 * the UTF-8 body on HTTP 200, or "{}" on another status or an I/O error. The client's
	 * connections are shut down in finally.
	 */
	public static void openHttp(final String url,final CallbackFunction function){
		new Thread(new Runnable(){

			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					int resCode = response.getStatusLine().getStatusCode();
					Log.i("", "resCode = " + resCode);
					// 200（成功）
					if (resCode == HttpStatus.SC_OK) {
						HttpEntity entity = response.getEntity();
						String sResponse = EntityUtils.toString(entity, "utf-8");
						Log.i("", "result = " + sResponse);
						System.out.println("openHttp Result:"+sResponse);
						if (function != null) {
							function.func(sResponse);
						}
						// Returning here skips the "{}" fallback below; finally still shuts the
						// client down first.
						return;
					}
				}catch (HttpHostConnectException e) {
					e.printStackTrace();
				}catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					client.getConnectionManager().shutdown();
				}
				if (function != null) {
					function.func("{}");
				};
			}
			
		}).start();
		
	}
	
	/**
	 * Same flow as openHttp, but the request is a POST with no body, so all parameters must travel
	 * in the URL.
	 */
	public static void openPostHttp(final String url,final CallbackFunction function){
		new Thread(new Runnable(){

			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(url);
				HttpResponse response;
				try {
					response = client.execute(post);
					int resCode = response.getStatusLine().getStatusCode();
					Log.i("", "resCode = " + resCode);
					// 200（成功）
					if (resCode == HttpStatus.SC_OK) {
						HttpEntity entity = response.getEntity();
						String sResponse = EntityUtils.toString(entity, "utf-8");
						Log.i("", "result = " + sResponse);
						System.out.println("openPostHttp Result:"+sResponse);
						if (function != null) {
							function.func(sResponse);
						}
						return;
					}
				}catch (HttpHostConnectException e) {
					e.printStackTrace();
				}catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					client.getConnectionManager().shutdown();
				}
				if (function != null) {
					function.func("{}");
				}
			}
		}).start();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);//注入view和事件
		
		// Kept for the network callbacks, which use context to open the USER preferences and to
		// start autoLogin.
		context = this;
		
    }
	

}
