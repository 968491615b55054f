// Stand-in for the cocos2d-x plugin framework's SocialGameChatWrapper. In the engine these calls
// reach the game's listener; here they go to the one Listener that the game sets, and are dropped
// while none is set.
package org.cocos2dx.plugin;

public class SocialGameChatWrapper {

	public interface Listener {
		public void onJoinChatRoomComplete(String session, int status, String msg);

		public void sdkCheckAnswer(String session, String answer);

		public void onSocialGameChatResult(int code, String msg);
	}

	private static Listener sListener = null;

	public static void setListener(Listener listener) {
		sListener = listener;
	}

	public static void onJoinChatRoomComplete(InterfaceSocialGameChat plugin, String session, int status, String msg) {
		if (sListener != null) {
			sListener.onJoinChatRoomComplete(session, status, msg);
		}
	}

	public static void sdkCheckAnswer(InterfaceSocialGameChat plugin, String session, String answer) {
		if (sListener != null) {
			sListener.sdkCheckAnswer(session, answer);
		}
	}

	public static void onSocialGameChatResult(InterfaceSocialGameChat plugin, int code, String msg) {
		if (sListener != null) {
			sListener.onSocialGameChatResult(code, msg);
		}
	}
}
