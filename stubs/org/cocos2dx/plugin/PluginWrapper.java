// Stand-in for the cocos2d-x plugin framework's PluginWrapper: only runOnMainThread, which posts
// the Runnable to the main looper, so the caller returns before it runs.
package org.cocos2dx.plugin;

import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {

	public static void runOnMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
