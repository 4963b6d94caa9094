/*
 * Shows a guide screen whose gift button reports task 2 as completed to the server and closes the
 * screen once the server accepts it. A click on getGiftBtn calls getWebBack, which builds a
 * committask URL and hands it to LoginActivity.openHttp. openHttp runs on a background thread, so
 * its callback posts the response to handler as message 1021. On the main thread, dealMsg parses
 * that body as a TaskEntity, shows its msg as a toast and finishes when code is 0.
 */
package com.valdaren.wifimarketing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaren.wifimarketing.R;
import com.google.gson.Gson;
import com.valdaren.wifimarketing.entity.CallbackFunction;
import com.valdaren.wifimarketing.entity.TaskEntity;
import com.valdaren.wifimarketing.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class HowToGetBackActivity extends BaseActivity {

	@ViewInject(R.id.right_button)//标题栏右侧按钮
	private ImageView mReturnView;
	@ViewInject(R.id.area_title)//标题
	private TextView mTitleView;
	
	@OnClick(value = { R.id.right_button,R.id.getGiftBtn})
	public void ClickMethod(View v) {
		switch (v.getId()) {
			case R.id.right_button://返回
				this.finish();
				break;
			case R.id.getGiftBtn:
				getWebBack(2);
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_to_get_back);
		// Injection must follow setContentView so the annotated fields and ClickMethod bind to
		// views of this layout; mTitleView is still null before this call.
		ViewUtils.inject(this);
		mTitleView.setText("新手引导");
		
	}
	
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			
			// 1021 is the only code handled here, and it is the one getWebBack's callback posts,
			// with the raw response body as obj.
			case 1021:
				dealMsg(msg.obj.toString());
				break;
			}
		
		}
		
	};	
	
	
	final void dealMsg(final String msgs){
		Gson gson = new Gson();
		// openHttp passes "{}" when the request fails, so this parse and toast also run for failed
		// requests.
		TaskEntity ts = gson.fromJson(msgs, TaskEntity.class);
		ToastUtil.show(getBaseContext(), ts.msg);
		if(ts.code==0){
			finish();
		}
	}
	/**
	 * 发送任务完成请求
	 * @param taskId
	 */
	private void getWebBack(int taskId){
		// The FinalLogin token is appended after the task id; the log line below prints the URL
		// without it.
		String url = LoginActivity.loginUrl+"/committask?"+"&taskid="+taskId+"&"+FinalLogin.getTokenString();
		Log.e("getuserdata",LoginActivity.loginUrl+"/committask?"+"&taskid="+taskId);
		LoginActivity.openHttp(url, new CallbackFunction(){
			public void func(String content){
				// This callback runs on openHttp's worker thread, so the body goes to the main
				// thread through handler rather than touching views here.
				handler.sendMessage(handler.obtainMessage(1021, content));
			}
		});
	}
}
