/*
 * Reaches Final_Activity the way a user does, through Screens.finalScreen. It checks the overlay
 * of stickers and text, saving to external storage, sharing, the more-apps link, the ad banner and
 * going back. The static helpers turn user actions into view calls: gallery item clicks, dialog
 * buttons, seek bars and hand-built MotionEvents. sticker, text and pickColour run the main looper
 * afterwards, so anything queued on it has run before the next step. offline() clears the shadow
 * ConnectivityManager's active network, so the screen's connectivity checks find none.
 */
package galaxy.photoshapecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class FinalTest extends Screens
{
	static PhotoSortrView123 overlay(Final_Activity end)
	{
		return end.findViewById(R.id.photosortr123);
	}

	static void sticker(Final_Activity end, int position)
	{
		((Gallery) end.findViewById(R.id.gview)).performItemClick(null, position, position);
		idle();
	}

	/** Types text in the text dialog, picks the colour red, green, blue, then taps the font. */
	static void text(Final_Activity end, String text, int red, int green, int blue, int font)
	{
		end.findViewById(R.id.ivtext).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edtText)).setText(text);
		pickColour(dialog, red, green, blue, AlertDialog.BUTTON_POSITIVE);
		((GridView) dialog.findViewById(R.id.list)).performItemClick(null, font, font);
		idle();
	}

	/** Sets the colour picker's bars to red, green, blue and leaves it with button. */
	static void pickColour(Dialog textDialog, int red, int green, int blue, int button)
	{
		textDialog.findViewById(R.id.bcolor).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ArrayList<SeekBar> bars = new ArrayList<SeekBar>();
		// Bars are gathered depth first in layout order, and the first three are taken as red,
		// green and blue.
		seekBars(picker.getWindow().getDecorView(), bars);
		bars.get(0).setProgress(red);
		bars.get(1).setProgress(green);
		bars.get(2).setProgress(blue);
		picker.getButton(button).performClick();
		idle();
	}

	static void seekBars(View view, ArrayList<SeekBar> found)
	{
		if (view instanceof SeekBar)
			found.add((SeekBar) view);
		// The instanceof test in the condition ends the loop at once for a view that is not a
		// group.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			seekBars(((ViewGroup) view).getChildAt(i), found);
	}

	static void touch(View view, int action, float... xy)
	{
		// Each x,y pair in xy is one pointer whose id equals its index; the action must already
		// carry any pointer index, as the ACTION_POINTER_DOWN call below does.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Times, state, device, edge flags, source and flags are zero and both precisions are 1;
		// dispatchTouchEvent routes the event to the view's onTouchEvent.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	static void offline(Context context)
	{
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	@Test
	public void stickerIsLaidOverTheImageAndMovedAndZoomedByTouch() throws Exception
	{
		Final_Activity end = finalScreen(shapes());
		Gallery stickers = end.findViewById(R.id.gview);
		end.findViewById(R.id.ivsticker).performClick();
		assertEquals(View.VISIBLE, stickers.getVisibility());
		assertEquals(32, stickers.getAdapter().getCount());
		sticker(end, 0);
		PhotoSortrView123 overlay = overlay(end);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// Robolectric draws no frames: the sticker is placed when the overlay is drawn.
		overlay.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		Matrix m = overlay.matrices.get(0);
		float[] v = new float[9];
		m.getValues(v);
		// place() centres the sticker, putting its left edge at 102; the down at 150,150 below
		// falls inside it and picks it.
		assertEquals(102, v[Matrix.MTRANS_X], 0.01);
		touch(overlay, MotionEvent.ACTION_DOWN, 150, 150);
		// One finger moving by 10,20 shifts translation x to 112.
		touch(overlay, MotionEvent.ACTION_MOVE, 160, 170);
		// A second finger changes the pointer count, so this event only records midpoint 160,170
		// and spread 40.
		touch(overlay, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 140, 170, 180, 170);
		// Spread 60 with the same midpoint scales by 1.5 about x 160: 160 + 1.5 × (112 - 160) =
		// 88.
		touch(overlay, MotionEvent.ACTION_MOVE, 130, 170, 190, 170);
		m.getValues(v);
		assertEquals(1.5f, v[Matrix.MSCALE_X], 0.001);
		assertEquals(160 - 1.5f * 48, v[Matrix.MTRANS_X], 0.01);
		end.findViewById(R.id.ivsticker).performClick();
		assertEquals(View.GONE, stickers.getVisibility());
	}

	@Test
	public void textIsDrawnInThePickedColour() throws Exception
	{
		Final_Activity end = finalScreen(shapes());
		text(end, "Hi", 0, 200, 0, 2);
		// The text is added as a BitmapDrawable; one exact green pixel is enough, as glyph edges
		// can hold blended shades.
		Bitmap text = ((BitmapDrawable) overlay(end).pictures.get(0)).getBitmap();
		boolean green = false;
		for (int x = 0; x < text.getWidth(); x++)
			for (int y = 0; y < text.getHeight(); y++)
				green |= text.getPixel(x, y) == Color.rgb(0, 200, 0);
		assertTrue(green);
		end.findViewById(R.id.ivtext).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The bars move to red, but the negative button cancels, so the text field keeps the green
		// picked earlier.
		pickColour(dialog, 255, 0, 0, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Color.rgb(0, 200, 0), ((EditText) dialog.findViewById(R.id.edtText)).getCurrentTextColor());
	}

	@Test
	public void emptyTextSaysAddText() throws Exception
	{
		Final_Activity end = finalScreen(shapes());
		text(end, "", 0, 0, 0, 0);
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		assertEquals(0, overlay(end).pictures.size());
	}

	@Test
	public void removeTakesStickersAndTextsOff() throws Exception
	{
		Final_Activity end = finalScreen(shapes());
		end.findViewById(R.id.ivsticker).performClick();
		sticker(end, 1);
		text(end, "Hi", 0, 0, 0, 0);
		assertEquals(2, overlay(end).pictures.size());
		// One sticker and one text make two pictures, and the remove button clears both lists.
		end.findViewById(R.id.ivtextremove).performClick();
		assertEquals(0, overlay(end).pictures.size());
	}

	@Test
	public void saveWritesTheComposedImage() throws Exception
	{
		Final_Activity end = finalScreen(shapes());
		end.findViewById(R.id.ivsticker).performClick();
		sticker(end, 0);
		end.findViewById(R.id.ivsave).performClick();
		assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Photo Shape Collage").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Shape \\d+\\.png"));
		Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
		// The sticker's pixel 48,48 appears at 150,150 and the snapshot's pixel 5,5 is unchanged,
		// so the file holds the snapshot with the overlay drawn on top.
		assertEquals(BitmapFactory.decodeResource(end.getResources(), Glob.mThumbIds_emogies[0]).getPixel(48, 48),
				image.getPixel(150, 150));
		assertEquals(Glob.bp.getPixel(5, 5), image.getPixel(5, 5));
		assertEquals(Uri.fromFile(saved[0]), Glob.uri_path);
		// The last broadcast asks the media scanner to index the saved file's uri.
		ArrayList<Intent> sent = new ArrayList<Intent>(shadowOf(end.getApplication()).getBroadcastIntents());
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
		assertEquals(Glob.uri_path, sent.get(sent.size() - 1).getData());
		// After a successful save the screen goes on to Share_Activity.
		next(end, Share_Activity.class);
	}

	@Test
	public void aFailedSaveSaysSoAndSharesNothing() throws Exception
	{
		Final_Activity end = finalScreen(shapes());
		// A plain file where the folder belongs keeps the folder from being created, so the save
		// fails.
		new File(Environment.getExternalStorageDirectory(), "Photo Shape Collage").createNewFile();
		end.findViewById(R.id.ivsave).performClick();
		assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(end).getNextStartedActivity());
	}

	@Test
	public void shareSendsTheSavedImage() throws Exception
	{
		Final_Activity end = finalScreen(shapes());
		end.findViewById(R.id.ivsave).performClick();
		Share_Activity share = next(end, Share_Activity.class);
		assertNotNull(((ImageView) share.findViewById(R.id.ivshare)).getDrawable());
		share.findViewById(R.id.bshare).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Glob.uri_path, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void moreOpensTheAccountLinkOnlyWhenOnline() throws Exception
	{
		Final_Activity end = finalScreen(shapes());
		end.findViewById(R.id.ivmore).performClick();
		Intent view = shadowOf(end).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The link is the first entry Splash loaded from more_apps.json.
		assertEquals(Splash.My_Data.get(0).get(Splash.TAG_ACCOUNT_LINK), view.getDataString());
		offline(end);
		end.findViewById(R.id.ivmore).performClick();
		assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(end).getNextStartedActivity());
	}

	@Test
	public void bannerShowsOnlyOnline() throws Exception
	{
		RelativeLayout banner = finalScreen(shapes()).findViewById(R.id.adView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Online, the banner's first child is the com.facebook.ads AdView.
		assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
		Shapes_Activity shapes = shapes();
		// Going offline before Done means Final_Activity is created with no network.
		offline(shapes);
		assertEquals(View.GONE, finalScreen(shapes).findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void backReturnsAndTheNextDoneTakesAFreshSnapshot() throws Exception
	{
		Shapes_Activity shapes = shapes();
		Final_Activity end = finalScreen(shapes);
		// Picking shape 9 on the still-open shape screen changes pixel 5,5, so a different value
		// after the next Done shows Glob.bp was replaced by a new snapshot.
		int before = Glob.bp.getPixel(5, 5);
		end.onBackPressed();
		assertTrue(end.isFinishing());
		((Gallery) shapes.findViewById(R.id.shape_gallery)).performItemClick(null, 9, 9);
		idle();
		shapes.findViewById(R.id.bdone).performClick();
		next(shapes, Final_Activity.class);
		assertNotEquals(before, Glob.bp.getPixel(5, 5));
	}
}
