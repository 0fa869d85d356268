/*
 * Starts Shapes_Activity from a picked 40 by 40 photo, half LEFT and half RIGHT, with the effect
 * dialog already open. It checks the dialog's previews and its Done and Cancel buttons, the frame
 * cut by the chosen shape, the opacity bar, the panel buttons, the snapshot handed on by Done and
 * the back button.
 */
package galaxy.photoshapecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShapesTest extends Screens
{
	/**
	 * Works only for views showing a BitmapDrawable; any other drawable fails the cast.
	 */
	static Bitmap bitmap(ImageView view)
	{
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void effectPreviewsAndDonePlacesIt() throws Exception
	{
		Shapes_Activity shapes = shapes();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Gallery effects = dialog.findViewById(R.id.effect_gallery1);
		ImageView preview = dialog.findViewById(R.id.ivrotate);
		// There are eleven effects, and position 3 inverts, so pixel 5,5 of the left half goes
		// from 200, 100, 50 to 55, 155, 205.
		assertEquals(11, effects.getAdapter().getCount());
		effects.performItemClick(null, 3, 3);
		idle();
		assertEquals(Color.rgb(55, 155, 205), bitmap(preview).getPixel(5, 5));
		// The preview is a new bitmap; the picked photo is left as it was.
		assertEquals(LEFT, Glob.bmp.getPixel(5, 5));
		dialog.findViewById(R.id.bdone).performClick();
		LinearLayout shapelayout = shapes.findViewById(R.id.shapelayout);
		assertTrue(shapelayout.getChildAt(0) instanceof SandboxView);
		assertTrue(!dialog.isShowing());
		// Position 0, no effect, previews Glob.bmp itself rather than a copy.
		effects.performItemClick(null, 0, 0);
		assertEquals(Glob.bmp, bitmap(preview));
	}

	@Test
	public void noEffectAfterAnEffectPlacesTheOriginal() throws Exception
	{
		Shapes_Activity shapes = shapes();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Gallery effects = dialog.findViewById(R.id.effect_gallery1);
		effects.performItemClick(null, 3, 3);
		idle();
		effects.performItemClick(null, 0, 0);
		dialog.findViewById(R.id.bdone).performClick();
		SandboxView placed = (SandboxView) ((LinearLayout) shapes.findViewById(R.id.shapelayout)).getChildAt(0);
		// The placed picture is Glob.bmp itself, so the earlier inverted preview is dropped.
		assertEquals(Glob.bmp, ((BitmapDrawable) placed.pictures.get(0)).getBitmap());
	}

	@Test
	public void cancelLeavesTheScreen() throws Exception
	{
		Shapes_Activity shapes = shapes();
		ShadowDialog.getLatestDialog().findViewById(R.id.bcancel).performClick();
		assertTrue(shapes.isFinishing());
	}

	@Test
	public void frameIsCutToTheShapeAndANewShapeRecutsIt() throws Exception
	{
		Shapes_Activity shapes = shapes();
		ImageView image = shapes.findViewById(R.id.imagelayout);
		Gallery shapesGallery = shapes.findViewById(R.id.shape_gallery);
		shapesGallery.performItemClick(null, 4, 4);
		// A shape with no frame chosen leaves the image empty.
		assertEquals(null, image.getDrawable());
		((Gallery) shapes.findViewById(R.id.frame_gallery)).performItemClick(null, 2, 2);
		Bitmap cut = bitmap(image);
		int frame = BitmapFactory.decodeResource(shapes.getResources(), R.drawable.overlay_pic3)
				.getPixel(0, 0);
		// Pixel 5,5 keeps the frame's colour, while 100,100 lies outside the shape and is fully
		// transparent.
		assertEquals(frame, cut.getPixel(5, 5));
		assertEquals(0, Color.alpha(cut.getPixel(100, 100)));
		shapesGallery.performItemClick(null, 7, 7);
		// Shape 7 recuts into a new bitmap with the same frame and sets drawable s8 as the image's
		// background.
		assertNotSame(cut, bitmap(image));
		assertEquals(frame, bitmap(image).getPixel(5, 5));
		assertEquals(R.drawable.s8, shadowOf(image.getBackground()).getCreatedFromResId());
	}

	@Test
	public void seekBarSetsOpacity() throws Exception
	{
		Shapes_Activity shapes = shapes();
		SeekBar bar = shapes.findViewById(R.id.seekTraEff);
		View image = shapes.findViewById(R.id.imagelayout);
		// The bar starts at its top, 255, with the image opaque.
		assertEquals(255, bar.getProgress());
		assertEquals(1f, image.getAlpha(), 0);
		bar.setProgress(51);
		// 51 / 255 = 0.2.
		assertEquals(0.2f, image.getAlpha(), 0.001);
	}

	@Test
	public void openingOnePanelHidesTheOthers() throws Exception
	{
		Shapes_Activity shapes = shapes();
		View frames = shapes.findViewById(R.id.frame_gallery), shapeList = shapes.findViewById(R.id.shape_gallery),
				opacity = shapes.findViewById(R.id.rlseekbar);
		shapes.findViewById(R.id.bframe).performClick();
		assertEquals(View.VISIBLE, frames.getVisibility());
		shapes.findViewById(R.id.BSHAPE).performClick();
		assertEquals(View.VISIBLE, shapeList.getVisibility());
		// Opening a panel makes the others INVISIBLE, not GONE; a second press on the opacity
		// button closes its own panel.
		assertEquals(View.INVISIBLE, frames.getVisibility());
		shapes.findViewById(R.id.bopacity).performClick();
		assertEquals(View.VISIBLE, opacity.getVisibility());
		assertEquals(View.INVISIBLE, shapeList.getVisibility());
		shapes.findViewById(R.id.bopacity).performClick();
		assertEquals(View.INVISIBLE, opacity.getVisibility());
	}

	@Test
	public void doneHandsTheSnapshotToTheFinalScreen() throws Exception
	{
		Final_Activity end = finalScreen(shapes());
		assertNotNull(Glob.bp);
		assertEquals(Glob.bp, bitmap((ImageView) end.findViewById(R.id.ivfinal)));
		assertEquals(300, Glob.bp.getWidth());
		// The photo is fitted into the 300-wide snapshot, so 10 pixels left and right of the
		// middle fall in its left and right halves.
		assertEquals(LEFT, Glob.bp.getPixel(150 - 10, 150));
		assertEquals(RIGHT, Glob.bp.getPixel(150 + 10, 150));
	}

	@Test
	public void backLeavesTheShapeScreen() throws Exception
	{
		Shapes_Activity shapes = shapes();
		shapes.onBackPressed();
		assertTrue(shapes.isFinishing());
		// Back sends an ACTION_CLOSE broadcast first.
		assertEquals("ACTION_CLOSE", shadowOf(shapes.getApplication()).getBroadcastIntents().get(0).getAction());
	}
}
