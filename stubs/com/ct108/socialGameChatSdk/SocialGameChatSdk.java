// Stand-in for the chat SDK's SocialGameChatSdk, a small working replacement. The real SDK talks
// to a chat server and draws a full chat panel; this one keeps the room and its lines on the
// device and shows them in a plain panel: a list of lines over a one-line input.
package com.ct108.socialGameChatSdk;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ctsnschat.chat.callback.ChatCallBack;

import org.cocos2dx.plugin.SocialGameChat;

public class SocialGameChatSdk {

	private static final int ERROR_EMPTY_ROOM_ID = 1;

	private static SocialGameChatSdk sInstance = null;

	private Activity mActivity = null;
	private LinearLayout mMainLayout = null;
	private ArrayAdapter<String> mAdapter = null;
	private EditText mInput = null;
	private View mDialogLayer = null;
	private String mRoomID = null;
	private String mSystemUserName = null;
	private boolean mNeedFilterAnswer = false;
	private int mSession = 0;

	public static SocialGameChatSdk getInstance() {
		if (sInstance == null) {
			sInstance = new SocialGameChatSdk();
		}
		return sInstance;
	}

	public void init(Activity activity) {
		mActivity = activity;
		mDialogLayer = null;
		mRoomID = null;
		mSystemUserName = null;
		mNeedFilterAnswer = false;

		mAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		ListView listView = new ListView(activity);
		listView.setId(R.id.listview);
		listView.setAdapter(mAdapter);

		mInput = new EditText(activity);
		mInput.setId(R.id.input);
		mInput.setSingleLine(true);
		mInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
		mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				sendMessage(v.getText().toString());
				return true;
			}
		});

		mMainLayout = new LinearLayout(activity);
		mMainLayout.setId(R.id.mainLayout);
		mMainLayout.setOrientation(LinearLayout.VERTICAL);
		mMainLayout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		mMainLayout.addView(mInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		activity.addContentView(mMainLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private void sendMessage(String text) {
		if (text.length() == 0 || !mInput.isEnabled()) {
			return;
		}
		mInput.setText("");
		// The game decides whether the line is the answer, and sends its verdict back through
		// GameChatWrapper.onCheckAnswerBack.
		mSession++;
		SocialGameChat.sdkCheckAnswer(String.valueOf(mSession), text);
	}

	public void onCheckAnswerBack(String msg, boolean isAnswer) {
		if (isAnswer && mNeedFilterAnswer) {
			return;
		}
		mAdapter.add(msg);
	}

	public void joinChatRoom(String roomID, String info, ChatCallBack callBack) {
		if (TextUtils.isEmpty(roomID)) {
			callBack.onError(ERROR_EMPTY_ROOM_ID, "room id is empty");
			return;
		}
		mRoomID = roomID;
		mAdapter.clear();
		callBack.onSuccess();
	}

	public void leaveChatRoom(String roomID) {
		if (mRoomID != null && mRoomID.equals(roomID)) {
			mRoomID = null;
			mAdapter.clear();
		}
	}

	public void addSystemMsg(String msg) {
		mAdapter.add(mSystemUserName == null ? msg : mSystemUserName + ": " + msg);
	}

	public void setSystemUserName(String name) {
		mSystemUserName = name;
	}

	public void onNewUserJoin(String userID, String userName) {
		mAdapter.add(userName + " (" + userID + ") joined");
	}

	public void setNeedFilterAnswer(boolean needFilterAnswer) {
		mNeedFilterAnswer = needFilterAnswer;
	}

	public void setCanSendMessage(boolean canSendMessage) {
		mInput.setEnabled(canSendMessage);
	}

	public void setChatViewSize(int width, int height) {
		ViewGroup.LayoutParams params = mMainLayout.getLayoutParams();
		params.width = width;
		params.height = height;
		mMainLayout.setLayoutParams(params);
	}

	public void showDialogLayer(int alpha, int red, int green, int blue) {
		if (mDialogLayer == null) {
			mDialogLayer = new View(mActivity);
			mDialogLayer.setId(R.id.blackLayer);
			mDialogLayer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SocialGameChat.sdkDialogLayerClicked();
				}
			});
			mActivity.addContentView(mDialogLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mDialogLayer.setBackgroundColor(Color.argb(alpha, red, green, blue));
	}

	public void dismissDialogLayer() {
		if (mDialogLayer != null) {
			((ViewGroup) mDialogLayer.getParent()).removeView(mDialogLayer);
			mDialogLayer = null;
		}
	}
}
