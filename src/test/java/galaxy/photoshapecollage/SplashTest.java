/*
 * Runs Splash's gallery pick under Robolectric: a picked photo must reach Shapes_Activity with the
 * image in Glob.bmp and in the shown dialog's preview, and a cancelled pick must start nothing.
 */
package galaxy.photoshapecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends Screens
{
	@Test
	public void pickedPhotoOpensShapeScreenWithIt() throws Exception
	{
		Shapes_Activity shapes = next(pick(photo()), Shapes_Activity.class);
		assertEquals(LEFT, Glob.bmp.getPixel(5, 5));
		assertEquals(RIGHT, Glob.bmp.getPixel(35, 5));
		ImageView preview = ShadowDialog.getLatestDialog().findViewById(R.id.ivrotate);
		assertEquals(Glob.bmp, ((BitmapDrawable) preview.getDrawable()).getBitmap());
		assertEquals("https://play.google.com/store/apps/developer?id=YOUR_ACCOUNT_NAME",
				Splash.My_Data.get(0).get(Splash.TAG_ACCOUNT_LINK));
	}

	@Test
	public void cancelledPickOpensNothing()
	{
		// Clearing Glob.bmp first means the later null check can only pass if the cancelled pick
		// set nothing, not because an earlier test left a bitmap there.
		Glob.bmp = null;
		assertNull(shadowOf(pick(null)).getNextStartedActivity());
		assertNull(Glob.bmp);
	}
}
