/*
 * Connects the engine's chat plugin interface to a chat SDK singleton by copying each call's
 * arguments into final locals and posting the real call to the main thread through PluginWrapper,
 * so the work does not run on the caller's thread. The constructor has to run first: it keeps the
 * context for SDK setup and records itself in sInstance, which the join callback and the two
 * static entry points hand back to SocialGameChatWrapper. Results return to the engine as join
 * status codes and as result code 2 for dialog-layer clicks.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ct108.socialGameChatSdk.SocialGameChatSdk;
import com.ctsnschat.chat.callback.ChatCallBack;

import java.util.Hashtable;

public class SocialGameChat implements InterfaceSocialGameChat {
	
	/**
	 * Each construction overwrites this, so callbacks report to the most recently built plugin; if
	 * the static methods are called before any construction, they pass null.
	 */
	public static SocialGameChat sInstance = null;
	private static boolean isDebug = false;
	protected static String TAG="SocialGameChat";
	private Context mContext = null;

	public SocialGameChat(Context context) {
		mContext = context;
		sInstance = this;
		
		PluginWrapper.runOnMainThread(new Runnable() {		
			@Override
			public void run() {
				// The cast runs inside the posted Runnable, so a context that is not an Activity
				// fails on the main thread rather than in the constructor.
				SocialGameChatSdk.getInstance().init((Activity)mContext);
			}
		});
		
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
	}

	@Override
	public void setDebugMode(boolean debug) {
		isDebug = debug;
	}

	@Override
	public String getSDKVersion() {
		return "0.1.0";
	}

	@Override
	public String getPluginVersion() {
		return "0.1.0";
	}

	@Override
	public void addSystemMessage(String msg) {
		final String curMsg = msg;
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				SocialGameChatSdk.getInstance().addSystemMsg(curMsg);
			}
		});
		
	}

	@Override
	public void joinChatRoom(String roomid, String chatroominfo, String session) {
		// Final copies let the anonymous Runnable and callback capture the arguments.
		final String curRoomID = roomid;
		final String curChatRoomInfo = chatroominfo;
		final String curSession = session;
		
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				SocialGameChatSdk.getInstance().joinChatRoom(curRoomID, curChatRoomInfo, new ChatCallBack(){

					@Override
					public void onSuccess() {
						// The caller's session is echoed back so the completion can be matched to
						// its request; 0 with an empty message means success.
						SocialGameChatWrapper.onJoinChatRoomComplete(sInstance, curSession, 0, "");
					}

				
					@Override
					public void onError(int code, String error) {
						Log.d(TAG, "code="+code+";error="+error);
						// Failure is reported as status 1 with the SDK's error text; the numeric
						// code only reaches the log.
						SocialGameChatWrapper.onJoinChatRoomComplete(sInstance, curSession, 1, error);
					}

				
					@Override
					public void onProgress(int progress, String status) {
						// Progress is logged only and never forwarded to the engine.
						Log.d(TAG, "progress="+progress+";status="+status);
					}
	        		
	        	});
			}
		});		
	}

	@Override
	public void leaveChatRoom(String roomid) {
		final String curRoomID = roomid;
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				SocialGameChatSdk.getInstance().leaveChatRoom(curRoomID);
			}
		});		
	}

	@Override
	public void onNewUserJoin(int userid, String username) {
		// The SDK takes user ids as strings, so 42 becomes "42".
		final String curUserID = String.valueOf(userid);
		final String curUserName = username;
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				SocialGameChatSdk.getInstance().onNewUserJoin(curUserID, curUserName);
			}
		});
		
	}

	@Override
	public void onCheckAnswerBack(String session, String msg, boolean isAnswer) {
		final String curSession = session;
		final String curMsg = msg;
		final boolean curIsAnswer = isAnswer;
		
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Unlike the other calls, this one goes to GameChatWrapper rather than to the chat
				// SDK singleton.
				GameChatWrapper.getInstance().onCheckAnswerBack(curSession, curMsg, curIsAnswer);
			}
		});
		
				
	}

	@Override
	public void setSystemUserName(String systemname) {
		final String curSystemName = systemname;
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				SocialGameChatSdk.getInstance().setSystemUserName(curSystemName);
			}
		});
		
	}

	@Override
	public void setCanShowAnswer(boolean bCanShowAnswer) {
		// The SDK's flag has the opposite meaning, so showing answers (true) becomes no filtering
		// (false).
		final boolean bNeedFilterAnswer = (bCanShowAnswer == false);
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				SocialGameChatSdk.getInstance().setNeedFilterAnswer(bNeedFilterAnswer);
			}
		});
		
	}

	@Override
	public void setCanSendMessage(boolean bCanSendMessage) {
		final boolean canSendMessage = bCanSendMessage;
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				SocialGameChatSdk.getInstance().setCanSendMessage(canSendMessage);
			}
		});
		
	}


	@Override
	public void setChatViewSize(int width, int height) {
		final int curWidth = width;
		final int curHeight = height;
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				SocialGameChatSdk.getInstance().setChatViewSize(curWidth, curHeight);
			}
		});
		
	}

	@Override
	public void showDialogLayer(int alpha, int red, int green, int blue) {
		final int curAlpha = alpha;
		final int curRed = red;
		final int curGreen = green;
		final int curBlue = blue;
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				SocialGameChatSdk.getInstance().showDialogLayer(curAlpha, curRed, curGreen, curBlue);
			}
		});
	}

	@Override
	public void dismissDialogLayer() {
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				SocialGameChatSdk.getInstance().dismissDialogLayer();
			}
		});
	}

	/**
	 * Static entry point that passes an answer check to the wrapper, tagged with the current
	 * instance.
	 */
	public static void sdkCheckAnswer(String session, String answer){
		SocialGameChatWrapper.sdkCheckAnswer(sInstance, session, answer);
	}

	public static void sdkDialogLayerClicked(){
		// A dialog-layer click is reported as result code 2 with an empty message.
		SocialGameChatWrapper.onSocialGameChatResult(sInstance, 2, "");
	}
}
