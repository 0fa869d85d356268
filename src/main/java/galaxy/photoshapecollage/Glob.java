/*
 * Holds app-wide static state that the activities share. This includes bitmaps and the saved
 * image's Uri, passed from one screen to the next, ad and store identifiers, and the drawable id
 * tables that galleries index by position. Nothing here is synchronized or reset, so each value
 * stays until some screen overwrites it.
 */
package galaxy.photoshapecollage;

import android.graphics.Bitmap;
import android.net.Uri;

public class Glob
{
	/**
	 * Final_Activity shows this image on create, so it must be set before that activity starts.
	 */
	public static Bitmap bp;
	/**
	 * Final_Activity.saveImg sets this to the saved PNG's file Uri just before starting
	 * Share_Activity.
	 */
	public static Uri  uri_path;
	public static Bitmap bmp;
	
	public static String app_name="Photo Shape Collage";
	public static String P_Name="galaxy.photoshapecollage";
	/**
	 * Built once when the class initializes, so assigning P_Name later does not change this URL.
	 */
	public static String store_url= "https://play.google.com/store/apps/details?id="+P_Name;
	public static String BANNER_AD_PUB_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
	public static String AD_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
	public static String fb_Native = "YOUR_FB_NATIVE_PLACEMENT_ID";
	public static String fb_Intestitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	public static String fb_Banner = "YOUR_FB_BANNER_PLACEMENT_ID";

	/**
	 * Holds 32 sticker ids. Final_Activity uses the tapped gallery position as the index, so the
	 * order here is the order the user sees.
	 */
	public static int[] mThumbIds_emogies =
		{
				R.drawable.sticker_27, R.drawable.sticker_14,
				R.drawable.sticker_16, R.drawable.sticker_30,
				R.drawable.sticker_6, R.drawable.sticker_22,
				R.drawable.sticker_3, R.drawable.sticker_21,
				R.drawable.sticker_7, R.drawable.sticker_8,
				R.drawable.sticker_25, R.drawable.sticker_29,
				R.drawable.sticker_4, R.drawable.sticker_28,
				R.drawable.sticker_13, R.drawable.sticker_32,
				R.drawable.sticker_11, R.drawable.sticker_2,
				R.drawable.sticker_23, R.drawable.sticker_15,
				R.drawable.sticker_9, R.drawable.sticker_10,
				R.drawable.sticker_26, R.drawable.sticker_1,
				R.drawable.sticker_31, R.drawable.sticker_18,
				R.drawable.sticker_17, R.drawable.sticker_19,
				R.drawable.sticker_20, R.drawable.sticker_5,
				R.drawable.sticker_12, R.drawable.sticker_24 };
	
	/**
	 * Ten small ids, with the same count and numbering as frame_ids below.
	 */
	public static int[] mThumbIds_overlay_small = { R.drawable.overlay_pic_small1,
		R.drawable.overlay_pic_small2, R.drawable.overlay_pic_small3,
		R.drawable.overlay_pic_small4, R.drawable.overlay_pic_small5,
		R.drawable.overlay_pic_small6, R.drawable.overlay_pic_small7,
		R.drawable.overlay_pic_small8, R.drawable.overlay_pic_small9,
		R.drawable.overlay_pic_small10 };

	public static int[] frame_ids =
		{ R.drawable.overlay_pic1,
				R.drawable.overlay_pic2, R.drawable.overlay_pic3, R.drawable.overlay_pic4,
				R.drawable.overlay_pic5, R.drawable.overlay_pic6, R.drawable.overlay_pic7,
				R.drawable.overlay_pic8, R.drawable.overlay_pic9, R.drawable.overlay_pic10 };


	/**
	 * A boxed Integer[] rather than int[], so it cannot be passed where an int[] is expected, such
	 * as ImageAdapter_Frame's constructor. Index 0 is no_effect, followed by ten effects.
	 */
	public static Integer[] effect_ids =
		{	R.drawable.no_effect,
			R.drawable.effect1, R.drawable.effect2, R.drawable.effect3,
			R.drawable.effect4, R.drawable.effect5, R.drawable.effect6,
			R.drawable.effect7, R.drawable.effect8, R.drawable.effect9,
			R.drawable.effect10};

	/**
	 * Holds 34 shape ids. The numbers in the names skip values, so a name's number is not its
	 * index plus one; for example, index 11 is s13.
	 */
	public static int[] shape_ids =
		{ 
			R.drawable.s1, R.drawable.s2,
			R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6,
					R.drawable.s7,
					R.drawable.s8, R.drawable.s9, R.drawable.s10,
					R.drawable.s11, R.drawable.s13,
					R.drawable.s15, R.drawable.s17, R.drawable.s18,
					R.drawable.s20, R.drawable.s21,
					R.drawable.s22, R.drawable.s25, R.drawable.s27,
					R.drawable.s28, R.drawable.s30,
					R.drawable.s31, R.drawable.s32, R.drawable.s33,
					R.drawable.s34, R.drawable.s36,
					R.drawable.s37, R.drawable.s41, R.drawable.s42,
					R.drawable.s43, R.drawable.s44,
					R.drawable.s46, R.drawable.s48 };

	/**
	 * Both positions start at 0, the first entry of their tables.
	 */
	public static int shape_position=0;
	public static int frame_position=0;
	public static int effect_applied=0;
	protected static String pass_st;
	protected static Bitmap pass_bm;
	protected static Bitmap getdrawing;
	public static Bitmap store;
}
