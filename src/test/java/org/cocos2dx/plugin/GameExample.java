/*
 * Plays one scripted round of the chat plugin the way a game would, and prints what happens
 * instead of asserting anything. It creates the plugin by reflection on a Robolectric Activity. It
 * then registers a listener for the game's side and calls the plugin step by step. The listener
 * judges each guess against ANSWER and passes the verdict back through onCheckAnswerBack, so a
 * guess typed into the input goes to the game and back. Output lines start with "game:" for
 * listener calls, "==" for steps and "chat:" for list rows.
 */
package org.cocos2dx.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ct108.socialGameChatSdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example game: does the engine's and the game's part and no more. Run it with
 * mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	/**
	 * This is the only guess the listener accepts, and the match is case-sensitive, so "Apple" is
	 * judged wrong.
	 */
	private static final String ANSWER = "apple";

	private Activity mActivity;
	private InterfaceSocialGameChat mPlugin;

	@Test
	public void play() throws Exception {
		// setup() takes the Activity through create, start and resume, so views can be added to
		// its content and found by id later.
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// The engine's plugin loader creates the plugin by its class name with the game's Activity.
		mPlugin = (InterfaceSocialGameChat) Class.forName("org.cocos2dx.plugin.SocialGameChat")
				.getConstructor(Context.class).newInstance(mActivity);
		SocialGameChatWrapper.setListener(new SocialGameChatWrapper.Listener() {

			@Override
			public void onJoinChatRoomComplete(String session, int status, String msg) {
				System.out.println("game: join complete, session=" + session + " status=" + status + " msg=\"" + msg + "\"");
			}

			@Override
			public void sdkCheckAnswer(String session, String answer) {
				boolean isAnswer = ANSWER.equals(answer);
				System.out.println("game: check answer, session=" + session + " answer=\"" + answer + "\" isAnswer=" + isAnswer);
				// The verdict is sent back on the same call stack as the question, and the session
				// string is returned unchanged so that the verdict pairs with its guess.
				mPlugin.onCheckAnswerBack(session, answer, isAnswer);
			}

			@Override
			public void onSocialGameChatResult(int code, String msg) {
				System.out.println("game: result, code=" + code + " msg=\"" + msg + "\"");
			}
		});
		step("start, SDK " + mPlugin.getSDKVersion() + ", plugin " + mPlugin.getPluginVersion());

		mPlugin.setSystemUserName("Host");
		mPlugin.joinChatRoom("room-1", "Guess the fruit", "session-1");
		step("join room-1");
		mPlugin.joinChatRoom("", "no room", "session-2");
		step("join an empty room id");
		mPlugin.addSystemMessage("Round 1 begins");
		step("system message");
		mPlugin.onNewUserJoin(42, "Tom");
		step("user joins");

		mPlugin.setCanShowAnswer(false);
		// The input is looked up only after step() has idled the looper, because the panel is
		// built by work posted to the main thread.
		EditText input = mActivity.findViewById(R.id.input);
		input.setText("banana");
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		input.setText(ANSWER);
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		step("two guesses, answers not shown");

		mPlugin.setCanSendMessage(false);
		step("sending forbidden");
		System.out.println("   input enabled: " + input.isEnabled());
		mPlugin.setChatViewSize(480, 320);
		step("view size 480x320");
		ViewGroup.LayoutParams size = mActivity.findViewById(R.id.mainLayout).getLayoutParams();
		System.out.println("   panel: " + size.width + "x" + size.height);

		mPlugin.showDialogLayer(128, 0, 0, 0);
		step("dialog layer shown");
		System.out.println("   layer colour: #" + Integer.toHexString(((ColorDrawable) mActivity.findViewById(R.id.blackLayer).getBackground()).getColor()));
		mActivity.findViewById(R.id.blackLayer).performClick();
		step("dialog layer clicked");
		mPlugin.dismissDialogLayer();
		step("dialog layer dismissed");
		// Prints false if dismissal removed the layer's view, since findViewById then finds
		// nothing.
		System.out.println("   layer shown: " + (mActivity.findViewById(R.id.blackLayer) != null));

		mPlugin.leaveChatRoom("room-1");
		step("leave room-1");
	}

	/**
	 * Drains the main looper first, because the plugin's work is posted there rather than run
	 * inside the call. Without idle(), the list would still show the state from before the step.
	 */
	private void step(String name) {
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + name);
		ListAdapter lines = ((ListView) mActivity.findViewById(R.id.listview)).getAdapter();
		for (int i = 0; i < lines.getCount(); i++) {
			System.out.println("   chat: " + lines.getItem(i));
		}
	}
}
