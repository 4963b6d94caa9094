/*
 * Shows the new-user task screen, which has five task steps. On creation it fetches the user's
 * data and marks each step's icon from one character of the returned task string. Tapping a task
 * row reports that task id to the server and shows the server's reply message. Both network
 * callbacks hand the raw response to the handler, tagged 1010 for the fetch and 1020 for a commit.
 * Parsing and view updates therefore run on the looper of the thread that created the activity.
 */
package com.valdaren.wifimarketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaren.wifimarketing.R;
import com.google.gson.Gson;
import com.valdaren.wifimarketing.entity.GetUserDataEntity;
import com.valdaren.wifimarketing.entity.TaskEntity;
import com.valdaren.wifimarketing.utils.HttpUtil;
import com.valdaren.wifimarketing.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class NewUserTaskActivity extends BaseActivity {
	/*
	 * 新手赚流量页面
	 */
	@ViewInject(R.id.actionbar_return)
	private ImageView mReturnView;
	@ViewInject(R.id.title)
	private TextView mTitleView;

	// 第一个步骤
	@ViewInject(R.id.iv_user_backgo_task)
	private ImageView mUserBackView;
	// 第二个步骤
	@ViewInject(R.id.iv_get_free_task)
	private ImageView mGetFreeView;
	// 第三步骤
	@ViewInject(R.id.iv_user_data_task)
	private ImageView mUserDataView;
	// 第四步骤
	@ViewInject(R.id.iv_down_app_task)
	private ImageView mDownTaskView;
	// 第五步骤
	@ViewInject(R.id.iv_exchange_task)
	private ImageView mExchangeView;

	/**
	 * Handles the two message codes posted by the request callbacks: 1010 carries the getuserdata
	 * JSON and 1020 carries a committask reply. Any other code is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1010:
				setTask(msg.obj.toString());
				break;
			case 1020:
				dealMsg(msg.obj.toString());
				break;
			default:
				break;
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_user_task);
		// Injection has to follow setContentView so that the @ViewInject fields resolve against
		// the inflated layout. The reply to getTask later writes to those fields.
		ViewUtils.inject(this);

		getTask();
		mTitleView.setText("新手赚流量");
	}

	/*
	 * 获得各个步骤是否已经完成
	 */
	private void getTask() {
		// The token string is appended directly after "?", so the request has no other query
		// parameters.
		String sb = LoginActivity.loginUrl + "/getuserdata?"
				+ FinalLogin.getTokenString();
		HttpUtil.getHttpUtils(this).send(HttpMethod.GET, sb, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.show(NewUserTaskActivity.this, "服务器无响应");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("getTask", responseInfo.result + "result");
				handler.sendMessage(handler.obtainMessage(1010, responseInfo.result));
			}
		});
	}

	/*
	 * 完成任务后Web后台及时反馈
	 */
	private void getWebBack(int taskid) {
		// With taskid 3 the request becomes loginUrl + "/committask?&taskid=3&" + token string.
		String sb = LoginActivity.loginUrl + "/committask?" + "&taskid="
				+ taskid + "&" + FinalLogin.getTokenString();
		HttpUtil.getHttpUtils(this).send(HttpMethod.GET, sb, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.show(NewUserTaskActivity.this, "服务器无响应");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e(responseInfo.result, responseInfo.result + "result");
				handler.sendMessage(handler.obtainMessage(1020, responseInfo.result));
			}
		});
	}

	/**
	 * Only a reply whose code is 0 updates the icons. Any other code leaves them as they were.
	 */
	final void setTask(String msgdata) {
		GetUserDataEntity getUserDataEntity = new Gson().fromJson(msgdata,
				GetUserDataEntity.class);
		if (getUserDataEntity.code == 0) {
			setUserTask(getUserDataEntity);
		}

	}

	/**
	 * The server's msg is shown whatever its code is. The step icons are not fetched again after a
	 * commit.
	 */
	final void dealMsg(String result) {
		TaskEntity taskEntity = new Gson().fromJson(result, TaskEntity.class);
		ToastUtil.show(getBaseContext(), taskEntity.msg);
	}

	/**
	 * The task string needs at least five characters, or substring throws. Steps one to four each
	 * read one character, and the fifth reads everything from index 4 onward. For "01010", steps
	 * 1, 3 and 5 see "0" and get task_tick, while steps 2 and 4 get add_magic. Any value other
	 * than exactly "0" gives add_magic.
	 */
	private void setUserTask(GetUserDataEntity getUserDataEntity) {
		String input = getUserDataEntity.task; // "01010"
		String first = input.substring(0, 1);
		String second = input.substring(1, 2);
		String third = input.substring(2, 3);
		String fourth = input.substring(3, 4);
		String last = input.substring(4);
		if (first.equals("0")) {
			mUserBackView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.task_tick));
		} else {
			mUserBackView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.add_magic));
		}

		if (second.equals("0")) {
			mGetFreeView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.task_tick));
		} else {
			mGetFreeView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.add_magic));
		}

		if (third.equals("0")) {
			mUserDataView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.task_tick));
		} else {
			mUserDataView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.add_magic));
		}

		if (fourth.equals("0")) {
			mDownTaskView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.task_tick));
		} else {
			mDownTaskView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.add_magic));
		}

		if (last.equals("0")) {
			mExchangeView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.task_tick));
		} else {
			mExchangeView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.add_magic));
		}
	}

	/**
	 * Task ids 1, 3, 4 and 5 are committed from their rows. The remaining id opens
	 * HowToGetBackActivity and sends nothing to the server.
	 */
	@OnClick({ R.id.actionbar_return, R.id.new_user_task_new_user_back,
			R.id.iv_how_to_get_back_task, R.id.new_user_task_user_data,
			R.id.new_user_task_down_task, R.id.new_user_task_exchange_1days })
	public void ClickMethod(View view) {
		switch (view.getId()) {
		case R.id.actionbar_return:
			finish();
			break;
		// 第一个步骤
		case R.id.new_user_task_new_user_back:
			getWebBack(1);
			break;
		case R.id.iv_how_to_get_back_task:
			startActivity(new Intent(this, HowToGetBackActivity.class));
			break;
		// 第三步骤
		case R.id.new_user_task_user_data:
			getWebBack(3);
			break;
		// 第四步骤
		case R.id.new_user_task_down_task:
			getWebBack(4);
			break;
		// 第五步骤
		case R.id.new_user_task_exchange_1days:
			getWebBack(5);
			break;
		default:
			break;
		}
	}

}
