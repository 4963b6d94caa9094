/*
 * Sends the user's feedback text. The submit button calls sendMsg, which trims the text and
 * refuses it when empty. Otherwise it sends the text, URL-encoded, as the msg parameter of a GET
 * to the feedback path, along with the saved token. The server's returned msg is shown as a toast,
 * a failed request shows a fixed toast, and in both cases the text stays in the field.
 */
package com.valdaren.wifimarketing.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.entity.BaseEntity;
import com.valdaren.wifimarketing.utils.HttpUtil;
import com.valdaren.wifimarketing.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 意见反馈: the text goes to the server, whose message is shown.
 */
public class FeedMsgActivity extends BaseActivity {
	@ViewInject(R.id.actionbar_title)
	private TextView mTitleView;
	@ViewInject(R.id.feed_msg_text)
	private EditText mMsgView;

	@OnClick({ R.id.actionbar_return, R.id.feed_msg_submit })
	public void ClickMethod(View v) {
		switch (v.getId()) {
		case R.id.actionbar_return:
			finish();
			break;
		case R.id.feed_msg_submit:
			sendMsg();
			break;
		default:
			break;
		}
	}

	/**
	 * An empty text is not sent.
	 */
	private void sendMsg() {
		// Because the text is trimmed first, input made only of spaces counts as empty.
		String msg = mMsgView.getText().toString().trim();
		if (msg.length() == 0) {
			ToastUtil.show(this, "请先填写您的意见");
			return;
		}
		String url = LoginActivity.loginUrl + "/feedback?"
				+ FinalLogin.getTokenString() + "&msg=" + Uri.encode(msg);
		HttpUtil.getHttpUtils(this).send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String message) {
				ToastUtil.show(FeedMsgActivity.this, "服务器无响应");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The reply's msg is shown whatever its code, so this screen shows success and
				// refusal the same way.
				BaseEntity entity = new Gson().fromJson(responseInfo.result, BaseEntity.class);
				ToastUtil.show(FeedMsgActivity.this, entity.msg);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedmsg);
		ViewUtils.inject(this);
		mTitleView.setText("意见反馈");
	}
}
