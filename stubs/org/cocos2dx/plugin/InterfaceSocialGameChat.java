// Stand-in for the cocos2d-x plugin framework's InterfaceSocialGameChat: the plugin type that the
// engine loads and the game drives. It holds just the methods that SocialGameChat implements.
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceSocialGameChat {

	public void configDeveloperInfo(Hashtable<String, String> cpInfo);

	public void setDebugMode(boolean debug);

	public String getSDKVersion();

	public String getPluginVersion();

	public void addSystemMessage(String msg);

	public void joinChatRoom(String roomid, String chatroominfo, String session);

	public void leaveChatRoom(String roomid);

	public void onNewUserJoin(int userid, String username);

	public void onCheckAnswerBack(String session, String msg, boolean isAnswer);

	public void setSystemUserName(String systemname);

	public void setCanShowAnswer(boolean bCanShowAnswer);

	public void setCanSendMessage(boolean bCanSendMessage);

	public void setChatViewSize(int width, int height);

	public void showDialogLayer(int alpha, int red, int green, int blue);

	public void dismissDialogLayer();
}
