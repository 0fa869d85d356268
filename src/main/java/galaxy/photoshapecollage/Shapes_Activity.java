/*
 * Lets the user turn a chosen photo into a shaped, framed picture and passes the rendered result
 * to the next screen. onCreate wires the views and at once opens a blocking dialog (ShowDialog),
 * where effects are previewed on Glob.bmp through the LoadImage background task. Confirming that
 * dialog places a SandboxView, built from Glob.bmp or the filtered bp, into shapelayout. Three
 * toggle buttons share the int flags frameMenuOpen, shapeMenuOpen and opacityMenuOpen, and opening
 * one panel hides the other two. Frame and shape picks record their positions in Glob and mask the
 * frame with the shape; done captures savelayout into Glob.bp and starts Final_Activity.
 */
package galaxy.photoshapecollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class Shapes_Activity extends Activity implements InterstitialAdListener {

	/**
	 * Root of the composed picture; the done button snapshots it through its drawing cache.
	 */
	static RelativeLayout savelayout;
	/**
	 * Holds the frame cut to the current shape, with the shape drawable as its background; its
	 * alpha follows sb_opacity.
	 */
	ImageView imagelayout;

	Bitmap single;
	Bitmap bitmap;
	Bitmap btmp;
	Gallery frame_gallery, shape_gallery;
	Animation out, in;
	ImageView bshape, bframe, bdone, bopacity;
	LinearLayout shapelayout;
	RelativeLayout rlseekbar;
	SandboxView view;
	SeekBar sb_opacity;

	/**
	 * Menu flags use 0 for closed and 1 for open. frame_applied becomes 1 on the first frame pick
	 * and is never reset here, so every later shape pick re-cuts the remembered frame instead of
	 * only swapping the background.
	 */
	int frameMenuOpen = 0, shapeMenuOpen = 0, frame_applied = 0,
			opacityMenuOpen = 0;
	int paintColor = Color.BLUE;
	/**
	 * bp holds the last bitmap written by LoadImage; the dialog's done button uses it once an
	 * effect is chosen.
	 */
	Bitmap bmp, bitEff, bp, b1;
	/**
	 * effect is set by the effect gallery before each LoadImage run and read in doInBackground to
	 * pick the filter.
	 */
	String effect, SINGLE_EFFECT;

	Bitmap effect_shepia;
	ImageView ivrotate;
	/**
	 * Full-screen ad created in showFBFull; this activity is its listener.
	 */
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shape_activity);

		bshape = (ImageView) findViewById(R.id.BSHAPE);
		bframe = (ImageView) findViewById(R.id.bframe);
		bdone = (ImageView) findViewById(R.id.bdone);
		bopacity = (ImageView) findViewById(R.id.bopacity);
		imagelayout = (ImageView) findViewById(R.id.imagelayout);
		frame_gallery = (Gallery) findViewById(R.id.frame_gallery);
		shape_gallery = (Gallery) findViewById(R.id.shape_gallery);
		savelayout = (RelativeLayout) findViewById(R.id.savelayout123);
		shapelayout = (LinearLayout) findViewById(R.id.shapelayout);
		rlseekbar = (RelativeLayout) findViewById(R.id.rlseekbar);
		sb_opacity = (SeekBar) findViewById(R.id.seekTraEff);

		in = AnimationUtils.loadAnimation(this, R.anim.in);
		out = AnimationUtils.loadAnimation(this, R.anim.out);

		// Starts the ad request before the rest of the screen is wired, so onAdLoaded can show it
		// whenever loading ends.
		showFBFull();
		
		final ImageAdapter_Frame adp1 = new ImageAdapter_Frame(Shapes_Activity.this,
				Glob.mThumbIds_overlay_small);
		frame_gallery.setAdapter(adp1);

		final ImageAdapter_shape adp2 = new ImageAdapter_shape(Shapes_Activity.this,
				Glob.shape_ids);
		shape_gallery.setAdapter(adp2);
		// Default shape background shown until a shape is picked.
		imagelayout.setBackgroundResource(R.drawable.s1);

		// The dialog cannot be cancelled, so the user must press done or cancel before reaching
		// the shape tools.
		ShowDialog();

		// Alpha is progress / 255f, so 255 gives 1.0 (fully opaque) and 128 gives about 0.50.
		sb_opacity.setProgress(255);
		sb_opacity.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			@SuppressLint("NewApi")
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				float alpha = progress / 255.0f;
				imagelayout.setAlpha(alpha);

			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}
		});

		bframe.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Opening this panel also clears the other two flags and hides their views, so the
				// next click on those buttons opens them instead of closing them.
				if (frameMenuOpen == 0) {
					shapeMenuOpen = 0;
					opacityMenuOpen=0;
					frameMenuOpen = 1;
					frame_gallery.startAnimation(out);
					frame_gallery.setVisibility(View.VISIBLE);
					rlseekbar.setVisibility(View.INVISIBLE);
					shape_gallery.setVisibility(View.INVISIBLE);
				} else {
					frameMenuOpen = 0;
					frame_gallery.startAnimation(in);
					frame_gallery.setVisibility(View.INVISIBLE);
				}
			}
		});

		bopacity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Same toggle as the frame button, applied to the opacity seekbar panel.
				if (opacityMenuOpen == 0) {
					frameMenuOpen = 0;
					shapeMenuOpen = 0;
					opacityMenuOpen = 1;
					frame_gallery.setVisibility(View.INVISIBLE);
					shape_gallery.setVisibility(View.INVISIBLE);
					rlseekbar.startAnimation(out);
					rlseekbar.setVisibility(View.VISIBLE);
				} else {
					opacityMenuOpen = 0;
					rlseekbar.startAnimation(in);
					rlseekbar.setVisibility(View.INVISIBLE);
				}
			}
		});

		bshape.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Same toggle again, applied to the shape gallery.
				if (shapeMenuOpen == 0) {
					frameMenuOpen = 0;
					shapeMenuOpen = 1;
					opacityMenuOpen=0;
					frame_gallery.setVisibility(View.INVISIBLE);
					rlseekbar.setVisibility(View.INVISIBLE);
					shape_gallery.startAnimation(out);
					shape_gallery.setVisibility(View.VISIBLE);
				} else {
					shapeMenuOpen = 0;
					shape_gallery.startAnimation(in);
					shape_gallery.setVisibility(View.INVISIBLE);
				}

			}
		});

		bdone.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View view) {

				Intent i = new Intent(getApplicationContext(),
						Final_Activity.class);
				// With the drawing cache enabled, getDrawingCache renders savelayout as it looks
				// now; the bitmap travels to the next screen through Glob.bp rather than through
				// the intent.
				savelayout.setDrawingCacheEnabled(true);
				btmp = savelayout.getDrawingCache();
				Glob.bp = btmp;

				// Supplies custom enter and exit animations for the transition.
				Bundle localBundle = ActivityOptions.makeCustomAnimation(
						getApplicationContext(), R.anim.animation1,
						R.anim.animation2).toBundle();
				startActivity(i, localBundle);

			}

		});

		frame_gallery.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// The frame position is kept so that a later shape pick can re-cut this frame.
				Glob.frame_position = position;
				Bitmap original = BitmapFactory.decodeResource(getResources(),
						Glob.frame_ids[position]);
				Bitmap mask = BitmapFactory.decodeResource(getResources(),
						Glob.shape_ids[Glob.shape_position]);

				// The frame is stretched to the mask's size so both bitmaps line up from 0,0; for
				// example, a 300x400 mask makes any frame 300x400.
				original = Bitmap.createScaledBitmap(original, mask.getWidth(),
						mask.getHeight(), true);
				Bitmap result = Bitmap.createBitmap(mask.getWidth(),
						mask.getHeight(), Config.ARGB_8888);

				// cut the frame image to the selected shape
				Canvas mCanvas = new Canvas(result);
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				// DST_IN keeps the frame already drawn only where the mask is opaque, multiplying
				// each pixel by the mask's alpha, so transparent mask pixels leave the result
				// transparent.
				PorterDuffXfermode pmode = new PorterDuffXfermode(
						PorterDuff.Mode.DST_IN);

				paint.setXfermode(pmode);

				// The frame must be drawn first so it is the destination when the mask is blended
				// over it.
				mCanvas.drawBitmap(original, 0, 0, null);

				mCanvas.drawBitmap(mask, 0, 0, paint);
				imagelayout.setImageBitmap(result);
				imagelayout.setScaleType(ScaleType.FIT_XY);
				// The shape drawable shows through wherever the masked result is transparent.
				imagelayout.setBackgroundResource(Glob.shape_ids[Glob.shape_position]);

				frame_applied = 1;
			}
		});

		shape_gallery.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				Glob.shape_position = position;
				
				// Without a frame, only the background shape changes. With one, the stored frame
				// is re-masked with the new shape, exactly as the frame gallery handler does.
				if (frame_applied == 0) {
					imagelayout.setBackgroundResource(Glob.shape_ids[position]);
				}

				else if (frame_applied == 1) {

					Bitmap original = BitmapFactory.decodeResource(
							getResources(), Glob.frame_ids[Glob.frame_position]);
					Bitmap mask = BitmapFactory.decodeResource(getResources(),
							Glob.shape_ids[position]);

					original = Bitmap.createScaledBitmap(original,
							mask.getWidth(), mask.getHeight(), true);
					Bitmap result = Bitmap.createBitmap(mask.getWidth(),
							mask.getHeight(), Config.ARGB_8888);

					Canvas mCanvas = new Canvas(result);
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					PorterDuffXfermode pmode = new PorterDuffXfermode(
							PorterDuff.Mode.DST_IN);

					paint.setXfermode(pmode);

					mCanvas.drawBitmap(original, 0, 0, null);

					mCanvas.drawBitmap(mask, 0, 0, paint);
					imagelayout.setImageBitmap(result);
					imagelayout.setScaleType(ScaleType.FIT_XY);

					imagelayout.setBackgroundResource(Glob.shape_ids[position]);

				}

			}
		});

	}

	/**
	 * Builds a full-screen translucent dialog whose preview, ivrotate, starts with Glob.bmp. Each
	 * gallery pick refreshes the preview, cancel closes this activity, and done installs a
	 * SandboxView in shapelayout.
	 */
	private void ShowDialog() {

		final Dialog dia = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dia.setCancelable(false);
		dia.setContentView(R.layout.dialog_rotate);

		ivrotate = (ImageView) dia.findViewById(R.id.ivrotate);
		ImageView bdone = (ImageView) dia.findViewById(R.id.bdone);
		ImageView bcancel = (ImageView) dia.findViewById(R.id.bcancel);
		final Gallery effect_list = (Gallery) dia
				.findViewById(R.id.effect_gallery1);
		// 0 means no effect is chosen, so the done button builds the view from Glob.bmp. 1 makes
		// it use bp.
		Glob.effect_applied = 0;
		ivrotate.setImageBitmap(Glob.bmp);

		effect_list.setAdapter(new Effect_Adapter(this));
		effect_list.setSpacing(2);
		effect_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Picking an effect switches the done button to bp; position 0 switches it back.
				Glob.effect_applied = position == 0 ? 0 : 1;
				// Position 0 restores the unfiltered preview without a background task. Positions
				// 1 to 10 each set an effect key and filter Glob.bmp off the UI thread.
				if (position == 0) {
					ivrotate.setImageBitmap(Glob.bmp);
				} else if (position == 1) {
					effect = "britness";
					new LoadImage().execute(Glob.bmp);
				} else if (position == 2) {
					effect = "contras";
					new LoadImage().execute(Glob.bmp);
				} else if (position == 3) {
					effect = "invert";
					new LoadImage().execute(Glob.bmp);
				} else if (position == 4) {
					effect = "cyan";
					new LoadImage().execute(Glob.bmp);
				} else if (position == 5) {
					effect = "yellow";
					new LoadImage().execute(Glob.bmp);
				} else if (position == 6) {
					effect = "boost";
					new LoadImage().execute(Glob.bmp);
				} else if (position == 7) {
					effect = "colorfilter";
					new LoadImage().execute(Glob.bmp);
				} else if (position == 8) {
					effect = "flea";
					new LoadImage().execute(Glob.bmp);
				} else if (position == 9) {
					effect = "depth32";
					new LoadImage().execute(Glob.bmp);
				} else if (position == 10) {
					effect = "tint";
					new LoadImage().execute(Glob.bmp);

				}
			}

		});

		bcancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				dia.dismiss();
				// Sends the ACTION_CLOSE broadcast, then finishes without building a shape view.
				sendBroadcast(new Intent("ACTION_CLOSE"));
				finish();
			}
		});

		bdone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (Glob.effect_applied == 0) {
					// Clears any earlier SandboxView so that only one sits in shapelayout.
					shapelayout.removeAllViews();
					view = new SandboxView(Shapes_Activity.this, Glob.bmp);
					shapelayout.addView(view);
					dia.dismiss();
				} else if (Glob.effect_applied == 1) {

					shapelayout.removeAllViews();
					// bp is the bitmap produced by the most recent LoadImage run.
					view = new SandboxView(Shapes_Activity.this, bp);
					shapelayout.addView(view);
					dia.dismiss();

				}
			}
		});
		dia.show();
	}

	/**
	 * Applies one ApplyFilter effect to Glob.bmp in the background while a non-cancelable progress
	 * dialog blocks input. The result is stored in bp and shown in the preview.
	 */
	private class LoadImage extends AsyncTask<Bitmap, String, Bitmap> {

		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pDialog = new ProgressDialog(Shapes_Activity.this);
			pDialog.setMessage("Loading Image ....");
			pDialog.show();
			pDialog.setCancelable(false);
		}

		/**
		 * Each branch overwrites bp. If a filter throws, the stack trace is printed and bp keeps
		 * its previous value, which is then returned.
		 */
		protected Bitmap doInBackground(Bitmap... args) {
			try {
				if (effect == "invert") {
					bp = ApplyFilter.applyInvertEffect(Glob.bmp);
				} else if (effect == "tint") {
					bp = ApplyFilter.applyTintEffect(Glob.bmp, 100);
				} else if (effect == "britness") {
					bp = ApplyFilter.applyBrightnessEffect(Glob.bmp, 80);
				} else if (effect == "boost") {
					bp = ApplyFilter.applyBoostEffect(Glob.bmp, 1, 40);
				} else if (effect == "colorfilter") {
					bp = ApplyFilter.applyColorFilterEffect(Glob.bmp, 255, 0, 0);
				} else if (effect == "contras") {
					bp = ApplyFilter.applyContrastEffect(Glob.bmp, 10);
				} else if (effect == "yellow") {
					bp = ApplyFilter.applyShadingFilter(Glob.bmp, Color.YELLOW);
				} else if (effect == "depth32") {
					bp = ApplyFilter.applyDecreaseColorDepthEffect(Glob.bmp, 32);
				} else if (effect == "flea") {
					bp = ApplyFilter.applyFleaEffect(Glob.bmp);
				} else if (effect == "cyan") {
					bp = ApplyFilter.applyShadingFilter(Glob.bmp, Color.CYAN);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return bp;
		}

		protected void onPostExecute(Bitmap image) {

			// A null result, for example when bp was never set, shows a toast instead of changing
			// the preview; the progress dialog is dismissed on both paths.
			if (image != null) {
				ivrotate.setImageBitmap(image);
				pDialog.dismiss();

			} else {
				pDialog.dismiss();
				Toast.makeText(Shapes_Activity.this,
						"Image Does Not exist or Network Error",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onError(Ad ad, AdError adError) {

	}

	/**
	 * Shows the ad as soon as the request started in showFBFull finishes loading.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		interstitial.show();
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	/**
	 * Returns true only when an active network exists and is connected or connecting; with no
	 * active network, it returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;

	}

	/**
	 * Requests a second interstitial from the other ad library, then immediately broadcasts
	 * ACTION_CLOSE and finishes. isLoaded is checked right after the request and again in the
	 * listener when loading completes.
	 */
	@Override
	public void onBackPressed() {

		final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(
				this);
		interstitialAd.setAdUnitId(Glob.AD_UNIT_ID);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

		interstitialAd.loadAd(adRequest);

		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			public void onAdFailedToLoad(int errorCode) {
			}
		});
		sendBroadcast(new Intent("ACTION_CLOSE"));
		finish();
	}

	/**
	 * Creates the interstitial with the id in Glob.fb_Intestitial and registers this activity, so
	 * its onAdLoaded callback can show the ad.
	 */
	void showFBFull() {

		interstitial = new InterstitialAd(this, Glob.fb_Intestitial);

		interstitial.setAdListener(this);

		interstitial.loadAd();
		
		// Shows the ad if it is already loaded at this point; otherwise onAdLoaded shows it.
		if (interstitial != null && interstitial.isAdLoaded()) {
			interstitial.show();
		}
	}



}
