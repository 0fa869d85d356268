package galaxy.photoshapecollage;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The effects of the effect dialog. Each returns a new bitmap of the same size, keeps each pixel's
 * alpha and leaves the bitmap it is given unchanged.
 */
public class ApplyFilter
{
	/** The new colour of one pixel. */
	interface PixelFilter
	{
		int apply(int pixel);
	}

	/** The new value of one channel: 0 red, 1 green, 2 blue. Kept within 0..255 afterwards. */
	interface ChannelFilter
	{
		double apply(int value, int channel);
	}

	static Bitmap filter(Bitmap src, PixelFilter f)
	{
		int w = src.getWidth(), h = src.getHeight();
		int[] pixels = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++)
		{
			pixels[i] = f.apply(pixels[i]);
		}
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, w, 0, 0, w, h);
		return out;
	}

	static Bitmap filter(Bitmap src, ChannelFilter f)
	{
		return filter(src, p -> Color.argb(Color.alpha(p),
				clamp(f.apply(Color.red(p), 0)), clamp(f.apply(Color.green(p), 1)),
				clamp(f.apply(Color.blue(p), 2))));
	}

	static int clamp(double value)
	{
		return (int) Math.max(0, Math.min(255, Math.round(value)));
	}

	public static Bitmap applyInvertEffect(Bitmap src)
	{
		return filter(src, (v, c) -> 255 - v);
	}

	public static Bitmap applyBrightnessEffect(Bitmap src, int value)
	{
		return filter(src, (v, c) -> v + value);
	}

	/** The distance from middle grey grows by ((100 + value) / 100) squared. */
	public static Bitmap applyContrastEffect(Bitmap src, double value)
	{
		double factor = Math.pow((100 + value) / 100, 2);
		return filter(src, (v, c) -> (v - 127.5) * factor + 127.5);
	}

	/** type 1 raises red, 2 green, 3 blue by percent. */
	public static Bitmap applyBoostEffect(Bitmap src, int type, float percent)
	{
		return filter(src, (v, c) -> c == type - 1 ? v * (1 + percent / 100) : v);
	}

	public static Bitmap applyColorFilterEffect(Bitmap src, double red, double green, double blue)
	{
		double[] scale = { red / 255, green / 255, blue / 255 };
		return filter(src, (v, c) -> v * scale[c]);
	}

	public static Bitmap applyShadingFilter(Bitmap src, int shadingColor)
	{
		return filter(src, p -> p & shadingColor | p & 0xFF000000);
	}

	/** Each channel goes to the nearest multiple of offset. */
	public static Bitmap applyDecreaseColorDepthEffect(Bitmap src, int offset)
	{
		return filter(src, (v, c) -> (v + offset / 2) / offset * offset);
	}

	/** About one pixel in fifty turns white. */
	public static Bitmap applyFleaEffect(Bitmap src)
	{
		Random random = new Random();
		return filter(src, p -> random.nextInt(50) == 0 ? p | 0x00FFFFFF : p);
	}

	/** Turns each colour's hue by degrees. */
	public static Bitmap applyTintEffect(Bitmap src, int degrees)
	{
		return filter(src, p -> {
			float[] hsv = new float[3];
			Color.colorToHSV(p, hsv);
			hsv[0] = (hsv[0] + degrees) % 360;
			return Color.HSVToColor(Color.alpha(p), hsv);
		});
	}
}
