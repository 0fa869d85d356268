package galaxy.photoshapecollage;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (mvn -q test -Dtest=Start -Dphoto=path): opens the launcher screen, Splash, under
 * Robolectric. Given a photo, it answers Splash's gallery pick with it, as a gallery app would, and
 * reaches the shape screen. It writes a picture of the screen it reaches to target/screen.png.
 */
public class Start extends Screens
{
	@Test
	public void start() throws Exception
	{
		String photo = System.getProperty("photo");
		Activity screen = photo == null ? Robolectric.buildActivity(Splash.class).setup().get()
				: next(pick(new File(photo)), Shapes_Activity.class);
		idle();
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		root.draw(canvas);
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing())
				dialog.getWindow().getDecorView().draw(canvas);
		File file = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Reached " + screen.getClass().getSimpleName() + ": " + file.getAbsolutePath());
	}
}
