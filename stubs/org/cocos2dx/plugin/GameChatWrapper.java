// Stand-in for the chat SDK's bridge GameChatWrapper: hands the game's answer-check verdict to
// the SDK stand-in, SocialGameChatSdk.
package org.cocos2dx.plugin;

import com.ct108.socialGameChatSdk.SocialGameChatSdk;

public class GameChatWrapper {

	private static GameChatWrapper sInstance = null;

	public static GameChatWrapper getInstance() {
		if (sInstance == null) {
			sInstance = new GameChatWrapper();
		}
		return sInstance;
	}

	public void onCheckAnswerBack(String session, String msg, boolean isAnswer) {
		SocialGameChatSdk.getInstance().onCheckAnswerBack(msg, isAnswer);
	}
}
