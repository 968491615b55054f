// Stand-in for the chat SDK's ChatCallBack: how SocialGameChatSdk reports a call's outcome.
package com.ctsnschat.chat.callback;

public interface ChatCallBack {

	public void onSuccess();

	public void onError(int code, String error);

	public void onProgress(int progress, String status);
}
