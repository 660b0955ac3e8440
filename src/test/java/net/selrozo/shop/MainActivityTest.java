/*
 * Checks that the app's launcher entry is MainActivity and that each row of its list starts the
 * matching class in MainActivity.SCREENS. Each started screen must then build from that intent
 * without finishing. The server is reset and the login key set before any screen is created.
 */
package net.selrozo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher lists the entry screens and each row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensEveryEntryScreen() throws Exception {
		MallStub.logIn();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		ListView list = activity.getListView();
		assertEquals(MainActivity.SCREENS.length, list.getAdapter().getCount());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Position and id are both i. getNextStartedActivity removes the intent it returns, so
			// each pass sees only its own row's launch.
			list.performItemClick(null, i, i);
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(MainActivity.SCREENS[i].getName(), opened.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.buildActivity((Class<Activity>) MainActivity.SCREENS[i], opened).setup().get();
			assertFalse(screen.isFinishing());
			System.out.println(list.getAdapter().getItem(i) + " -> " + screen.getClass().getSimpleName());
		}
	}
}
