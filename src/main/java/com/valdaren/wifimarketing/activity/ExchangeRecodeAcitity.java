/*
 * Shows the user's exchange history. onCreate injects the views, sets the title and calls
 * getRecode, which sends a GET to the exchangerecode path with the saved token. A successful reply
 * goes to setRecode, which parses it with Gson and fills the list through a SimpleAdapter; the
 * adapter's keys "time" and "what" map onto the two text views of each row. A failed request only
 * shows a toast, so the list stays empty.
 */
package com.valdaren.wifimarketing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.entity.ExchangeEntity;
import com.valdaren.wifimarketing.entity.Obj;
import com.valdaren.wifimarketing.utils.HttpUtil;
import com.valdaren.wifimarketing.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换记录: one row per exchange, its time and what was exchanged.
 */
public class ExchangeRecodeAcitity extends BaseActivity {
	/**
	 * Exchange type 1..6 is index 0..5, the same options as ExchangeFragment offers.
	 */
	private static final String[] TYPES = { "1小时", "1天", "2天", "5天", "10天", "15天" };

	@ViewInject(R.id.actionbar_title)
	private TextView mTitleView;
	@ViewInject(R.id.recode_list)
	private ListView mListView;

	@OnClick({ R.id.actionbar_return })
	public void ClickMethod(View v) {
		finish();
	}

	private void getRecode() {
		// The token parameter comes from FinalLogin, so FinalLogin.initConfigUserString must
		// already have read a token for this request to carry one.
		String url = LoginActivity.loginUrl + "/exchangerecode?"
				+ FinalLogin.getTokenString();
		HttpUtil.getHttpUtils(this).send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.show(ExchangeRecodeAcitity.this, "服务器无响应");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				setRecode(responseInfo.result);
			}
		});
	}

	final void setRecode(String result) {
		ExchangeEntity entity = new Gson().fromJson(result, ExchangeEntity.class);
		// A nonzero code is a refusal: the server's msg is shown and no adapter is set.
		if (entity.code != 0) {
			ToastUtil.show(this, entity.msg);
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// A reply with code 0 but no data still sets an adapter, with zero rows.
		if (entity.data != null) {
			for (Obj obj : entity.data) {
				Map<String, Object> row = new HashMap<String, Object>();
				// obj.time is taken as milliseconds since the epoch, as new Date expects, and is
				// formatted in the device's time zone.
				row.put("time", format.format(new Date(obj.time)));
				// Types outside 1..6 give an empty name instead of an index error. For example,
				// type 3 picks TYPES[2], "2天", so cost 50 becomes "50金币兑换2天流量".
				String type = obj.type >= 1 && obj.type <= TYPES.length ? TYPES[obj.type - 1] : "";
				row.put("what", obj.cost + "金币兑换" + type + "流量");
				rows.add(row);
			}
		}
		mListView.setAdapter(new SimpleAdapter(this, rows, R.layout.recode_item,
				new String[] { "time", "what" }, new int[] { R.id.recode_time, R.id.recode_what }));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_recode);
		ViewUtils.inject(this);
		mTitleView.setText("兑换记录");
		getRecode();
	}
}
