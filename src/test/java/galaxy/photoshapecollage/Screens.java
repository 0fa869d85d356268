package galaxy.photoshapecollage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Runs the screens as a user reaches them: Splash picks a photo, and each screen starts from the
 * intent that the screen before it started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Screens
{
	/** The photo: its left half is LEFT, its right half RIGHT. */
	static final int LEFT = Color.rgb(200, 100, 50), RIGHT = Color.rgb(20, 40, 60);

	@Before
	public void runEffectsInline()
	{
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static File photo() throws Exception
	{
		int[] pixels = new int[40 * 40];
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = i % 40 < 20 ? LEFT : RIGHT;
		Bitmap photo = Bitmap.createBitmap(pixels, 40, 40, Bitmap.Config.ARGB_8888);
		File file = File.createTempFile("photo", ".png");
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	static <T extends Activity> T next(Activity from, Class<T> type)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Splash, with the gallery's answer to its pick: photo, or a cancel when photo is null. */
	static Splash pick(File photo)
	{
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.findViewById(R.id.bpick).performClick();
		Intent request = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, request.getAction());
		shadowOf(splash).receiveResult(request, photo == null ? Activity.RESULT_CANCELED
				: Activity.RESULT_OK, photo == null ? null : new Intent().setData(Uri.fromFile(photo)));
		return splash;
	}

	static Shapes_Activity shapes() throws Exception
	{
		return next(pick(photo()), Shapes_Activity.class);
	}

	/** The shape screen after the effect dialog's Done, then its own Done. */
	static Final_Activity finalScreen(Shapes_Activity shapes)
	{
		ShadowDialog.getLatestDialog().findViewById(R.id.bdone).performClick();
		idle();
		shapes.findViewById(R.id.bdone).performClick();
		return next(shapes, Final_Activity.class);
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
}
