/*
 * Checks that AboutActivity shows the versionName read through the package manager, prefixed by
 * "version:". It also checks that the back button finishes the screen with RESULT_CANCELED, since
 * no result is set.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.more;

import android.app.Activity;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void showsManifestVersionAndBackCancels() throws Exception {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		// Pinning the manifest value lets the displayed string below be written out literally.
		assertEquals("1.0", versionName);
		assertEquals("version:1.0", ((TextView) activity.findViewById(R.id.versiontv)).getText().toString());
		assertEquals("关于", ((TextView) activity.findViewById(R.id.city_title)).getText().toString());

		activity.findViewById(R.id.back_image).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
