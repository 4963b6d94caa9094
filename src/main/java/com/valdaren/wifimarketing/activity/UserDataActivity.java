/*
 * Shows and edits the signed-in user's profile. onCreate injects the views, builds three drop-down
 * pickers (interest, game type, sex) and requests the current profile. The reply passes through
 * the handler to setUserData, which fills the fields and keeps a copy in infoEntity. On submit,
 * getUserInput checks that each field is filled and that something differs from that copy, then
 * setUserInfo sends the values. The reply comes back through the same handler to
 * dealSetUserInfoToWeb, which toasts the outcome. Each picker pairs a label list, an adapter and a
 * popup window.
 */
package com.valdaren.wifimarketing.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdaren.wifimarketing.R;
import com.valdaren.wifimarketing.entity.BaseEntity;
import com.valdaren.wifimarketing.entity.UserInfoEntity;
import com.valdaren.wifimarketing.utils.HttpUtil;
import com.valdaren.wifimarketing.utils.ToastUtil;
import com.valdaren.wifimarketing.view.AbstractSpinerAdapter;
import com.valdaren.wifimarketing.view.AbstractSpinerAdapter.IOnItemSelectListener;
import com.valdaren.wifimarketing.view.CustemSpinerAdapter;
import com.valdaren.wifimarketing.view.SpinerPopWindow;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class UserDataActivity extends BaseActivity {
	/**
	 * Assigned in onCreate after initUi but before getUserInfo. The toasts in the HTTP callbacks
	 * and in dealSetUserInfoToWeb read it, so no request may start before the assignment.
	 */
	private Context context;
	@ViewInject(R.id.iv_actionbar_return)
	private ImageView mActionbarReturnView;
	@ViewInject(R.id.tv_actionbar_title)
	private TextView mActionbarTitleView;

	/**
	 * xUtils routes clicks on the five listed views here. Opening a picker first turns its arrow
	 * up, and the popup's dismiss listener turns it down again when the popup closes.
	 */
	@OnClick({ R.id.bt_submit, R.id.iv_actionbar_return, R.id.tv_like,
			R.id.tv_type, R.id.tv_sex })
	public void ClickMethod(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_return:
			finish();
			break;
		case R.id.bt_submit: {
			getUserInput();
			break;
		}
		case R.id.tv_like: {
			setLikeImageBack(true);
			showSpinWindowLike();
			break;
		}
		case R.id.tv_type: {
			setTypeImageBack(true);
			showSpinWindowType();
			break;
		}
		case R.id.tv_sex: {
			setSexImageBack(true);
			showSpinWindowSex();
			break;
		}
		default:
			break;
		}
	}

	private AbstractSpinerAdapter mAdapterLike;
	private AbstractSpinerAdapter mAdaptertype;
	private AbstractSpinerAdapter mAdapterSex;
	private SpinerPopWindow mSpinerPopWindowLike, mSpinerPopWindowType,
			mSpinerPopWindowSex;
	private PopupWindow.OnDismissListener Likelistener, Typelistener,
			Sexlistener;
	/**
	 * The index a picker reports is looked up in the same list its adapter was given, so each list
	 * and its adapter must keep the same order.
	 */
	private List<String> nameList_like = new ArrayList<String>();
	private List<String> nameList_type = new ArrayList<String>();
	private List<String> nameList_Sex = new ArrayList<String>();
	@ViewInject(R.id.tv_like)
	private TextView mTVLikeView;
	@ViewInject(R.id.tv_sex)
	private TextView mTVSexView;
	@ViewInject(R.id.tv_type)
	private TextView mTVTypeView;
	@ViewInject(R.id.bt_submit)
	private Button mSubmitView;
	@ViewInject(R.id.et_name)
	private EditText mNameView;
	@ViewInject(R.id.et_age)
	private EditText mAgeView;
	@ViewInject(R.id.et_occupation)
	private EditText mOccupationView;
	@ViewInject(R.id.im_like)
	private ImageView mLikeArrow;
	@ViewInject(R.id.im_type)
	private ImageView mTypeArrow;
	@ViewInject(R.id.im_sex)
	private ImageView mSexArrow;
	/**
	 * The last profile loaded from the server, used as the baseline for the no-change check in
	 * getUserInput. Until a load succeeds, it is a freshly constructed entity.
	 */
	private UserInfoEntity infoEntity = new UserInfoEntity();

	/**
	 * Appends to the three lists, so a second call would duplicate every label. Interest and
	 * game-type labels come from string-array resources, while the two sex labels are fixed here.
	 * Each popup gets its adapter, an item listener that copies the picked label into its text
	 * view, and a dismiss listener that resets its arrow.
	 */
	private void initPopWindws() {
		String[] likes = getResources().getStringArray(R.array.like);
		for (int i = 0; i < likes.length; i++) {
			nameList_like.add(likes[i]);
		}

		String[] types = getResources().getStringArray(R.array.type);
		for (int i = 0; i < types.length; i++) {
			nameList_type.add(types[i]);
		}

		nameList_Sex.add("男");
		nameList_Sex.add("女");

		mAdapterLike = new CustemSpinerAdapter(this);
		mAdapterLike.refreshData(nameList_like, 0);

		mAdaptertype = new CustemSpinerAdapter(this);
		mAdaptertype.refreshData(nameList_type, 0);

		mAdapterSex = new CustemSpinerAdapter(this);
		mAdapterSex.refreshData(nameList_Sex, 0);

		mSpinerPopWindowLike = new SpinerPopWindow(this);
		mSpinerPopWindowLike.setAdatper(mAdapterLike);

		mSpinerPopWindowType = new SpinerPopWindow(this);
		mSpinerPopWindowType.setAdatper(mAdaptertype);

		mSpinerPopWindowSex = new SpinerPopWindow(this);
		mSpinerPopWindowSex.setAdatper(mAdapterSex);

		listenerLike = new IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {
				setLikeText(pos);
			}
		};

		listenerType = new IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {
				setTypeText(pos);
			}
		};

		listenerSex = new IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {
				setSexText(pos);
			}
		};

		Likelistener = new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setLikeImageBack(false);
			}
		};

		Typelistener = new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setTypeImageBack(false);
			}
		};

		Sexlistener = new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setSexImageBack(false);
			}
		};

		mSpinerPopWindowLike.setItemListener(listenerLike);
		mSpinerPopWindowLike.setOnDismissListener(Likelistener);

		mSpinerPopWindowType.setItemListener(listenerType);
		mSpinerPopWindowType.setOnDismissListener(Typelistener);

		mSpinerPopWindowSex.setItemListener(listenerSex);
		mSpinerPopWindowSex.setOnDismissListener(Sexlistener);
	}

	private void initUi() {
		mActionbarTitleView.setText("个人资料");
		initPopWindws();
	}

	IOnItemSelectListener listenerLike;

	/**
	 * Called by the interest popup with the clicked index. The label it writes is what
	 * getUserInput later reads and sends.
	 */
	final void setLikeText(int pos) {
		if (pos >= 0 && pos <= nameList_like.size()) {
			String value = nameList_like.get(pos);
			mTVLikeView.setText(value);
		}
	}

	IOnItemSelectListener listenerSex;

	/**
	 * Only the two labels in nameList_Sex can be picked here. The third label, 未设置, reaches the
	 * view only from setUserData.
	 */
	final void setSexText(int pos) {
		if (pos >= 0 && pos <= nameList_Sex.size()) {
			String value = nameList_Sex.get(pos);
			mTVSexView.setText(value);
		}
	}

	IOnItemSelectListener listenerType;

	final void setTypeText(int pos) {
		if (pos >= 0 && pos <= nameList_type.size()) {
			String value = nameList_type.get(pos);
			mTVTypeView.setText(value);
		}
	}

	/**
	 * Up while the interest popup is open, down after it closes. The sex and type versions below
	 * follow the same pattern for their own arrows.
	 */
	final void setLikeImageBack(boolean up) {
		if (up) {
			mLikeArrow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.spinner_arrow_up));
		} else {
			mLikeArrow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.spinner_arrow_down));
		}
	}

	final void setSexImageBack(boolean up) {
		if (up) {
			mSexArrow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.spinner_arrow_up));
		} else {
			mSexArrow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.spinner_arrow_down));
		}
	}

	final void setTypeImageBack(boolean up) {
		if (up) {
			mTypeArrow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.spinner_arrow_up));
		} else {
			mTypeArrow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.spinner_arrow_down));
		}
	}

	/**
	 * Message codes that tie each network reply to its branch in handleMessage. msg.obj carries
	 * the raw response body.
	 */
	private final static int HANDLE_GET_USERDATA = 1008;
	private final static int HANDLE_SET_USERDATA = 1009;
	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper. The HTTP
	 * callbacks post here, and the JSON parsing and view updates run in handleMessage.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case HANDLE_GET_USERDATA: {
				setUserData(msg.obj.toString());
				break;
			}
			case HANDLE_SET_USERDATA: {
				dealSetUserInfoToWeb(msg.obj.toString());
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * 处理设置用户信息回包
	 */
	final void dealSetUserInfoToWeb(String result) {
		Gson gson = new Gson();
		// A code of 0 means the update was accepted. Any other code shows the server's msg text as
		// the toast.
		BaseEntity baseentity = gson.fromJson(result, BaseEntity.class);
		if (baseentity.code == 0) {
			ToastUtil.show(context, "更新成功");
		} else {
			ToastUtil.show(context, baseentity.msg);
		}
	}

	/**
	 * 获取当前用户信息
	 */
	private void getUserInfo() {
		// The token goes in the query string. The log line prints only the endpoint, without the
		// token.
		String url = LoginActivity.loginUrl + "/getuserinfo?"
				+ FinalLogin.getTokenString();
		Log.e("getuserinfo", LoginActivity.loginUrl + "/getuserinfo");
		HttpUtil.getHttpUtils(context).send(HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						handler.sendMessage(handler.obtainMessage(
								HANDLE_GET_USERDATA, response.result));
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.show(context, "服务器无响应");
					}
				});
	}

	/**
	 * 获取用户输入内容
	 */
	private void getUserInput() {
		// The checks run in screen order and stop at the first empty field, so one tap shows at
		// most one prompt. Whitespace-only input counts as empty because of trim.
		if (mNameView.getText().toString().trim().length() == 0) {
			ToastUtil.show(context, "请先填写您的姓名");
		} else if (mTVSexView.getText().toString().trim().length() == 0) {
			ToastUtil.show(context, "请先选择您的性别");
		} else if (mAgeView.getText().toString().trim().length() == 0) {
			ToastUtil.show(context, "请先填写您的年龄");
		} else if (mOccupationView.getText().toString().trim().length() == 0) {
			ToastUtil.show(context, "请先填写您的职业");
		} else if (mTVLikeView.getText().toString().trim().length() == 0) {
			ToastUtil.show(context, "请先选择您在上网的时候最喜欢的事");
		} else if (mTVTypeView.getText().toString().trim().length() == 0) {
			ToastUtil.show(context, "请先选择您喜欢的游戏类型");
		} else if (mTVLikeView.getText().toString().trim()
				.equals(infoEntity.interest)
				&& mTVTypeView.getText().toString().trim()
						.equals(infoEntity.lovegametype)
				&& mOccupationView.getText().toString().trim()
						.equals(infoEntity.job)
				&& mAgeView.getText().toString().trim()
						.equals(String.valueOf(infoEntity.age))
				&& mTVSexView.getText().toString().trim()
						.equals(infoEntity.sex_str)
				&& mNameView.getText().toString().trim()
						.equals(infoEntity.name)) {
			// Reached only when all six trimmed values equal infoEntity. Age is compared as text,
			// so a stored 25 matches "25", but "025" counts as a change. Sex compares the shown
			// label with sex_str, which setUserData set to the same label.
			ToastUtil.show(context, "您没做任何修改");
		} else {
			// At least one field differs. All six values are sent, not only the changed ones.
			setUserInfo();
		}
	}

	/**
	 * 处理获取到的用户资料
	 */
	final void setUserData(String result) {
		Gson gson = new Gson();
		UserInfoEntity entity = gson.fromJson(result, UserInfoEntity.class);
		// Only code 0 replaces infoEntity and refills the fields. On any other code, the screen
		// and the baseline stay as they were.
		if (entity.code == 0) {
			infoEntity = entity;
			mNameView.setText(entity.name); // 姓名
			mTVLikeView.setText(entity.interest); // 兴趣爱好
			mTVTypeView.setText(entity.lovegametype); // 偏爱游戏类型
			mAgeView.setText(entity.age + ""); // 年龄
			mOccupationView.setText(entity.job); // 职业
			// sex_str stores the label that is shown, so the change check compares label to label.
			// For example, a stored sex of 2 shows 女 and sets sex_str to 女. A value outside 0 to 2
			// sets neither.
			if (entity.sex == 0) {
				mTVSexView.setText("未设置");
				infoEntity.sex_str = "未设置";
			}
			if (entity.sex == 1) {
				infoEntity.sex_str = "男";
				mTVSexView.setText("男");
			}
			if (entity.sex == 2) {
				infoEntity.sex_str = "女";
				mTVSexView.setText("女");
			}
		}
	}

	/**
	 * 更新用户
	 */
	private void setUserInfo() {
		String name = mNameView.getText().toString().trim();
		String lovegametype = mTVTypeView.getText().toString().trim();
		String interest = mTVLikeView.getText().toString().trim();
		String job = mOccupationView.getText().toString().trim();
		String age = mAgeView.getText().toString().trim();
		String sex = mTVSexView.getText().toString().trim();
		// The age text is parsed as a decimal int, so "25" is sent as 25. The no-change check
		// above has already run on the text form.
		int age_int = Integer.parseInt(age);
		// Turns the label back into the server code: 男 becomes 1, 女 becomes 2 and 未设置 stays 0.
		int sex_int = 0;
		if (sex.equals("男")) {
			sex_int = 1;
		} else {
			sex_int = 0;
		}
		if (sex.equals("女")) {
			sex_int = 2;
		}
		// The request has no body. The token and every field go in the query string, the text
		// fields percent-encoded.
		String url = LoginActivity.loginUrl + "/setuserinfo?"
				+ FinalLogin.getTokenString() + "&name=" + Uri.encode(name) + "&sex="
				+ sex_int + "&age=" + age_int + "&job=" + Uri.encode(job) + "&interest="
				+ Uri.encode(interest) + "&lovegametype=" + Uri.encode(lovegametype);
		Log.e("getuserinfo", LoginActivity.loginUrl + "/setuserinfo");
		// POST is used, but all data travels in the URL. The reply is routed through the handler
		// to dealSetUserInfoToWeb. On failure, only a generic toast is shown, and infoEntity keeps
		// its old values.
		HttpUtil.getHttpUtils(context).send(HttpMethod.POST, url,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						handler.sendMessage(handler.obtainMessage(
								HANDLE_SET_USERDATA, response.result));
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.show(context, "服务器无响应");
					}
				});
	}

	private void showSpinWindowLike() {
		// The popup is given the text view's width so the list lines up under it. The width is
		// read at click time, after layout has run.
		mSpinerPopWindowLike.setWidth(mTVLikeView.getWidth());
		mSpinerPopWindowLike.showAsDropDown(mTVLikeView);
	}

	private void showSpinWindowSex() {
		mSpinerPopWindowSex.setWidth(mTVSexView.getWidth());
		mSpinerPopWindowSex.showAsDropDown(mTVSexView);
	}

	private void showSpinWindowType() {
		mSpinerPopWindowType.setWidth(mTVTypeView.getWidth());
		mSpinerPopWindowType.showAsDropDown(mTVTypeView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userdata);
		// Injection must come before initUi, which sets text on the injected title view.
		ViewUtils.inject(this);
		initUi();
		context = this;
		getUserInfo();
	}

}
