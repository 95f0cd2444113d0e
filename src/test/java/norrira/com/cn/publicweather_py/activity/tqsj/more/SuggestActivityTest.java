/*
 * Sends feedback from SuggestActivity to the stub server. StubServer.received returns each
 * request's parameters to feedback.flow in arrival order. An empty submission still reaches the
 * server, becoming sent[0] with empty content, and is refused by toast while the screen stays
 * open. A filled one is thanked and the screen finishes.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.more;

import android.widget.EditText;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {

	@Test
	public void postsTheFeedbackAndShowsTheAnswerAnEmptyOneIsRefused() throws Exception {
		StubServer.start();
		StubServer.reset();
		final SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
		assertEquals("意见反馈", ((TextView) activity.findViewById(R.id.city_title)).getText().toString());

		activity.findViewById(R.id.suggestbtn).performClick();
		// The empty text is posted too, so the refusal arrives only after a round trip; hence the
		// wait rather than a direct read.
		Start.idle(5000, () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		((EditText) activity.findViewById(R.id.suggestet)).setText("希望增加空气质量预报");
		activity.findViewById(R.id.suggestbtn).performClick();
		// Success is signalled by the activity finishing, so the wait is on that, not on a toast.
		Start.idle(5000, () -> activity.isFinishing());
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		List<Map<String, String>> sent = StubServer.received(StubServer.API + "feedback.flow");
		assertEquals("", sent.get(0).get("content"));
		assertEquals("希望增加空气质量预报", sent.get(1).get("content"));
		assertTrue(activity.isFinishing());
	}
}
