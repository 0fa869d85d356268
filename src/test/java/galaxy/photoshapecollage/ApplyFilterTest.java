/*
 * Runs each ApplyFilter effect on a one-pixel bitmap of rgb(200, 100, 50) and compares the result
 * with values worked by hand. It then checks that the source pixel and alpha survive, and that the
 * flea effect whitens a plausible share of pixels.
 */
package galaxy.photoshapecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyFilterTest
{
	static final int PIXEL = Color.rgb(200, 100, 50);

	static Bitmap photo(int color, int size)
	{
		int[] pixels = new int[size * size];
		java.util.Arrays.fill(pixels, color);
		return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
	}

	static int pixel(Bitmap result)
	{
		return result.getPixel(0, 0);
	}

	@Test
	public void effectsChangeEachPixelByTheirRuleWithinZeroTo255()
	{
		Bitmap p = photo(PIXEL, 1);
		assertEquals(Color.rgb(55, 155, 205), pixel(ApplyFilter.applyInvertEffect(p)));
		assertEquals(Color.rgb(255, 180, 130), pixel(ApplyFilter.applyBrightnessEffect(p, 80)));
		// Factor 1.21: red (200 - 127.5) × 1.21 + 127.5 = 215.2, green 94.2, blue 33.7, rounded to
		// 215, 94, 34.
		assertEquals(Color.rgb(215, 94, 34), pixel(ApplyFilter.applyContrastEffect(p, 10)));
		// Factor 4 pushes red to 417.5 and blue below 0, clamped to 255 and 0; green 17.5 rounds
		// up to 18.
		assertEquals(Color.rgb(255, 18, 0), pixel(ApplyFilter.applyContrastEffect(p, 100)));
		assertEquals(Color.rgb(255, 100, 50), pixel(ApplyFilter.applyBoostEffect(p, 1, 40)));
		assertEquals(Color.rgb(200, 0, 0), pixel(ApplyFilter.applyColorFilterEffect(p, 255, 0, 0)));
		assertEquals(Color.rgb(200, 100, 0), pixel(ApplyFilter.applyShadingFilter(p, 0xFFFFFF00)));
		assertEquals(Color.rgb(0, 100, 50), pixel(ApplyFilter.applyShadingFilter(p, 0xFF00FFFF)));
		// Red: (200 + 16) / 32 × 32 = 192 by integer division.
		assertEquals(Color.rgb(192, 96, 64), pixel(ApplyFilter.applyDecreaseColorDepthEffect(p, 32)));
		// Red's hue 0 turns to 100, which at full saturation and value gives rgb(85, 255, 0).
		assertEquals(Color.rgb(85, 255, 0), pixel(ApplyFilter.applyTintEffect(photo(Color.RED, 1), 100)));
		assertEquals(PIXEL, pixel(p));
		assertEquals(0x80, Color.alpha(pixel(ApplyFilter.applyInvertEffect(photo(0x80FFFFFF & PIXEL, 1)))));
	}

	@Test
	public void fleaScattersWhiteSpecks()
	{
		Bitmap result = ApplyFilter.applyFleaEffect(photo(PIXEL, 100));
		int white = 0;
		for (int x = 0; x < 100; x++)
			for (int y = 0; y < 100; y++)
			{
				int c = result.getPixel(x, y);
				assertTrue(c == PIXEL || c == Color.WHITE);
				white += c == Color.WHITE ? 1 : 0;
			}
		// 10000 pixels at one in fifty give about 200 on average.
		assertTrue(white > 50 && white < 500);
	}
}
