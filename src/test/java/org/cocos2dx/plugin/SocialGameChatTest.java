/*
 * Checks the plugin's behaviour against the on-device chat panel. Each test gets a fresh Activity
 * and plugin, plus a listener that records every game callback as one string in mGame. Each test
 * drives the plugin, idles the main looper, and then compares mGame and the chat list's rows with
 * expected lists. The listener answers each check with a verdict of exactly "apple", so answer
 * tests see the full round trip. Since plugin calls are posted, every check on views or rows must
 * come after idle().
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ct108.socialGameChatSdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialGameChatTest {

	private Activity mActivity;
	private SocialGameChat mPlugin;
	// What reached the game's listener, one string a call.
	private final List<String> mGame = new ArrayList<String>();

	@Before
	public void setUp() {
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
		mPlugin = new SocialGameChat(mActivity);
		// The listener is static, so setUp installs a new one in each test, bound to that test's
		// mGame and mPlugin.
		SocialGameChatWrapper.setListener(new SocialGameChatWrapper.Listener() {

			@Override
			public void onJoinChatRoomComplete(String session, int status, String msg) {
				mGame.add("join " + session + " " + status + " " + msg);
			}

			@Override
			public void sdkCheckAnswer(String session, String answer) {
				mGame.add("check " + session + " " + answer);
				// The verdict flows back synchronously, so by the time send() returns, the line
				// has been either added or filtered out.
				mPlugin.onCheckAnswerBack(session, answer, answer.equals("apple"));
			}

			@Override
			public void onSocialGameChatResult(int code, String msg) {
				mGame.add("result " + code + " " + msg);
			}
		});
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads rows straight from the adapter, so the result does not depend on which rows the list
	 * has drawn.
	 */
	private List<String> lines() {
		ListAdapter adapter = ((ListView) mActivity.findViewById(R.id.listview)).getAdapter();
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			lines.add((String) adapter.getItem(i));
		}
		return lines;
	}

	/**
	 * Mimics the user pressing send: onEditorAction fires the input's listener synchronously, and
	 * idle() then runs anything posted in response.
	 */
	private void send(String text) {
		EditText input = mActivity.findViewById(R.id.input);
		input.setText(text);
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		idle();
	}

	@Test
	public void sdkStartsOnTheMainThread() {
		// The panel must not exist while the looper still holds the posted start work, which is
		// why every other test idles before touching views.
		assertNull(mActivity.findViewById(R.id.mainLayout));
		idle();
		assertNotNull(mActivity.findViewById(R.id.mainLayout));
	}

	@Test
	public void joinReportsTheSessionAndStatus() {
		mPlugin.joinChatRoom("room-1", "info", "s1");
		mPlugin.joinChatRoom("", "info", "s2");
		idle();
		// Status 0 with an empty message means success. The empty room id gives status 1 with the
		// error text, and both calls are reported in call order.
		assertEquals(Arrays.asList("join s1 0 ", "join s2 1 room id is empty"), mGame);
	}

	@Test
	public void leaveClearsOnlyTheCurrentRoom() {
		mPlugin.joinChatRoom("room-1", "info", "s1");
		mPlugin.addSystemMessage("hello");
		// Leaving a room other than the joined one must leave the one system line in place.
		mPlugin.leaveChatRoom("room-2");
		idle();
		assertEquals(1, lines().size());
		mPlugin.leaveChatRoom("room-1");
		idle();
		assertEquals(0, lines().size());
	}

	@Test
	public void systemMessageShowsUnderTheSystemUserName() {
		mPlugin.setSystemUserName("Host");
		mPlugin.addSystemMessage("Round 1");
		idle();
		assertEquals(Arrays.asList("Host: Round 1"), lines());
	}

	@Test
	public void newUserShowsWithTheDecimalId() {
		mPlugin.onNewUserJoin(42, "Tom");
		idle();
		// The int id shows in decimal inside the parentheses, so 42 becomes "(42)".
		assertEquals(Arrays.asList("Tom (42) joined"), lines());
	}

	@Test
	public void answerCheckRoundTrip() {
		mPlugin.setCanShowAnswer(false);
		idle();
		send("pear");
		send("apple");
		// An empty send is ignored entirely, which is why mGame holds two checks for three sends.
		send("");
		// The sessions here are the strings "1" and "2", one for each non-empty send.
		assertEquals(Arrays.asList("check 1 pear", "check 2 apple"), mGame);
		// With answers hidden, the correct guess "apple" is dropped and only the wrong one is
		// listed. The input is cleared after each send either way.
		assertEquals(Arrays.asList("pear"), lines());
		assertEquals("", ((EditText) mActivity.findViewById(R.id.input)).getText().toString());

		// Turning showing back on lets a correct answer through, appended after the earlier row.
		mPlugin.setCanShowAnswer(true);
		idle();
		send("apple");
		assertEquals(Arrays.asList("pear", "apple"), lines());
	}

	@Test
	public void forbiddenSendingReachesNothing() {
		mPlugin.setCanSendMessage(false);
		idle();
		// Forbidding sending disables the input view itself, and the send below then reaches no
		// game method.
		assertFalse(mActivity.findViewById(R.id.input).isEnabled());
		send("pear");
		assertEquals(0, mGame.size());
	}

	@Test
	public void chatViewTakesTheSize() {
		mPlugin.setChatViewSize(300, 200);
		idle();
		ViewGroup.LayoutParams params = mActivity.findViewById(R.id.mainLayout).getLayoutParams();
		assertEquals(300, params.width);
		assertEquals(200, params.height);
	}

	@Test
	public void dialogLayerShowsReportsItsClickAndGoes() {
		mPlugin.showDialogLayer(128, 10, 20, 30);
		idle();
		// Color.argb(128, 10, 20, 30) packs alpha, red, green and blue into one int, so the
		// background must carry exactly the four arguments given.
		assertEquals(Color.argb(128, 10, 20, 30),
				((ColorDrawable) mActivity.findViewById(R.id.blackLayer).getBackground()).getColor());
		mActivity.findViewById(R.id.blackLayer).performClick();
		// The click needs no idle because it is handled synchronously, and it reaches the game as
		// a result callback with code 2 and an empty message.
		assertEquals(Arrays.asList("result 2 "), mGame);
		mPlugin.dismissDialogLayer();
		idle();
		// After dismissal, the layer's view is gone from the Activity, so looking it up by id
		// gives null.
		assertNull(mActivity.findViewById(R.id.blackLayer));
	}
}
