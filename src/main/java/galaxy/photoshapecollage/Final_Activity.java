/*
 * Shows the finished collage from Glob.bp, lets the user place stickers and rendered text over it,
 * then saves the composed layout as a PNG and opens the share screen. Taps arrive in finalclick,
 * which sends each one to the sticker gallery, the text dialog, removal of added items, saving, or
 * an external link. Stickers and text both end up in the PhotoSortrView123 overlay. Text is first
 * drawn into a bitmap with the chosen font and selectedColor. Saving captures the whole relsave
 * layout through its drawing cache, and ads load both on create and on save.
 */
package galaxy.photoshapecollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Final_Activity extends Activity implements InterstitialAdListener
{

	ImageView ivfinal;
	Gallery Galery_list;
	PhotoSortrView123 photosorter123;
	RelativeLayout relsave;
	EditText editAddText;
	Button bcolor;
	/**
	 * The text dialog's EditText, the color picker and AddText's paint all use this value. It
	 * lasts between dialogs, so the last picked color is the default the next time the dialog
	 * opens.
	 */
	int selectedColor = Color.BLUE;
	/**
	 * Font asset file names. The position tapped in the text dialog's font grid indexes this
	 * array. Asset lookup is case-sensitive, so the mixed-case extensions must match the stored
	 * file names exactly.
	 */
	String font[] = new String[]
			{ "a.ttf", "b.ttf", "c.ttf", "d.TTF",
					"e.TTF", "g.TTF", "h.TTF",
					"i.TTF", "j.TTF", "k.TTF",
					"l.TTF", "m.TTF", "n.OTF",
					"o.TTF" };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_activity);
		ivfinal = (ImageView) findViewById(R.id.ivfinal);
		relsave = (RelativeLayout) findViewById(R.id.rlsave123);
		Galery_list = (Gallery) findViewById(R.id.gview);
		photosorter123 = (PhotoSortrView123) findViewById(R.id.photosortr123);

		// Glob.bp must already be set by the previous screen; it is the base image under the
		// overlay.
		ivfinal.setImageBitmap(Glob.bp);
		
		showFBFull();

		RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adView);
		// The banner is created only when a network is present. Offline, the container is set to
		// GONE so it takes no space.
		if(isOnline())
		{
		adViewContainer.setVisibility(View.VISIBLE);
		AdView	adView = new AdView(this, Glob.fb_Banner, AdSize.BANNER_320_50); 
		adViewContainer.addView(adView);
		adView.loadAd();
		}
		else
		{
			adViewContainer.setVisibility(View.GONE);
		}
	}

	@SuppressLint("NewApi")
	public void finalclick(View v)
	{
		switch (v.getId())
		{
		case R.id.ivsticker:
			
			// This case is a toggle. Opening rebuilds the adapter and listener each time, and
			// closing only hides the strip.
			if (Galery_list.getVisibility() == View.GONE)
			{
				try
				{
					add_sticker();
				}

				catch (Exception e)
				{
				}

				Galery_list.setVisibility(View.VISIBLE);
			}
			else
			{
				Galery_list.setVisibility(View.GONE);
			}
			break;
		case R.id.ivtext:
			Galery_list.setVisibility(View.GONE);
			try
			{
				addtext();
			}
			catch (Exception e)
			{
			}
			break;
		case R.id.ivtextremove:
			photosorter123.removeImages1();
			break;
		case R.id.ivsave:
			Galery_list.setVisibility(View.GONE);
			try
			{
				saveImg();
			}
			catch (Exception e)
			{
			}
			break;
		case R.id.ivmore:
			Galery_list.setVisibility(View.GONE);
			if (isOnline())
			{
				try
				{
					// Reads the link from the first row of Splash.My_Data. An empty list or a
					// missing key throws, the catch swallows it, and nothing opens.
					String st = Splash.My_Data.get(0)
							.get(Splash.TAG_ACCOUNT_LINK).toString();
					Uri uri = Uri.parse(st);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				Toast.makeText(getApplicationContext(),
						"No Internet Conection Available", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	private void add_sticker()
	{
		ImageAdapter_Emogies adp = new ImageAdapter_Emogies(this,
				Glob.mThumbIds_emogies);
		Galery_list.setAdapter(adp);
		Galery_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id)
			{
				// The overlay may start hidden, so it is shown on the first sticker to make the
				// loaded image visible.
				if (photosorter123.getVisibility() == View.GONE)
				{
					photosorter123.setVisibility(View.VISIBLE);
				}

				// The adapter was built from this same array, so pos indexes mThumbIds_emogies
				// directly.
				photosorter123.loadImages1(Final_Activity.this, Glob.mThumbIds_emogies[pos]);
			}
		});

	}

	private void addtext()
	{
		try
		{
			final Dialog dia = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar);
			dia.setCancelable(true);
			dia.setContentView(R.layout.text_tab_text_dialog);
			// Kept in fields so colorpicker can recolor this field while the dialog is open.
			editAddText = (EditText) dia.findViewById(R.id.edtText);
			Button bclose = (Button) dia.findViewById(R.id.btnClose);
			bcolor = (Button) dia.findViewById(R.id.bcolor);
			
			editAddText.setTextColor(selectedColor);
			bcolor.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					colorpicker();
				}
			});
			bclose.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					dia.cancel();
				}
			});

			ListAdapter adp = new ListAdapter(this, font);
			GridView list = (GridView) dia.findViewById(R.id.list);
			list.setAdapter(adp);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id)
				{
					// Empty text only shows a toast. The overlay is still made visible and the
					// dialog still closes, so the user has to reopen it to type.
					if (editAddText.getText().toString().equals(""))
					{
						Toast.makeText(Final_Activity.this, "Add Text",
								Toast.LENGTH_SHORT).show();
					}
					else
					{
						AddText(editAddText.getText().toString(), pos);
					}
					if (photosorter123.getVisibility() == View.GONE)
					{
						photosorter123.setVisibility(View.VISIBLE);
					}
					dia.cancel();
				}
			});

			dia.show();

		}
		catch (Exception e)
		{
		}

	}

	private void AddText(String text, int fontPosition)
	{

// fontPosition is the grid position as passed, so it must stay below font.length (14).
Typeface typ = Typeface.createFromAsset(getAssets(), font[fontPosition]);
		
		Paint paint = new Paint();

		paint.setTextSize(100);
		paint.setTypeface(typ);

		paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(selectedColor);

		// Adding 0.5 then truncating rounds a non-negative value to the nearest pixel. For
		// example, a measured width of 312.4 becomes 312. With an ascent of -92.8, the baseline
		// becomes 93.
		int width = (int) (paint.measureText(text) + 0.5f);
		// round
		float baseline = (int) (-paint.ascent() + 0.5f);
		// The extra 50 px pads the bitmap below the descent. For example, 93 + 24.4 + 50 = 167.4
		// becomes a height of 167.
		int height = (int) (baseline + paint.descent() + 50);
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, paint);

		Drawable d = new BitmapDrawable(getResources(), image);
		
		// The overlay receives the rendered bitmap, not the string, so font and color are fixed
		// once the text is added.
		photosorter123.loadText(this, d);
		
		
	}
	
	public void colorpicker()
	{
	AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, selectedColor,
			new AmbilWarnaDialog.OnAmbilWarnaListener()
			{
				// Executes, when user click Cancel button
				@Override
				public void onCancel(AmbilWarnaDialog dialog)
				{}
				
				// Executes, when user click Ok button
				@Override
				public void onOk(AmbilWarnaDialog dialog, int color)
				{
					// The preview field and the stored color both change only on OK; cancel keeps
					// the old color.
					editAddText.setTextColor(color);
					selectedColor = color;
				}
			});
	dialog.show();
		
	}

	void saveImg()
	{

		final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(
				this);
		interstitialAd.setAdUnitId(Glob.AD_UNIT_ID);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		interstitialAd.loadAd(adRequest);
		// loadAd is asynchronous, so this check usually fails and the listener below shows the ad
		// once it has loaded.
		if (interstitialAd.isLoaded())
			interstitialAd.show();

		interstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				if (interstitialAd.isLoaded())
				{
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
			}

		});

		// The drawing cache renders relsave with everything placed on it, so the saved PNG matches
		// what is on screen.
		relsave.setDrawingCacheEnabled(true);

		Bitmap bitmap = relsave.getDrawingCache();

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/" + Glob.app_name);
		myDir.mkdirs();
		// The millisecond timestamp gives each save its own name, so the delete below matters only
		// if two saves fall in the same millisecond.
		File file = new File(myDir, "Shape " + System.currentTimeMillis()
				+ ".png");

		if (file.exists())
			file.delete();
		try
		{

			if (!file.exists())
				file.createNewFile();
			FileOutputStream ostream = new FileOutputStream(file);
			try
			{
				// PNG is lossless, so the quality value of 10 does not lower image quality.
				bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
			}
			finally
			{
				ostream.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Save Failed",
					Toast.LENGTH_SHORT).show();
			// On failure the method stops here, with no media scan and no share screen.
			return;
		}
		Toast.makeText(getApplicationContext(), "Save Successfully",
				Toast.LENGTH_SHORT).show();

		// The scan broadcast lets the media store index the new file. The same Uri is left in
		// Glob.uri_path for Share_Activity to read.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		Glob.uri_path = contentUri;
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);
		startActivity(new Intent(getApplicationContext(), Share_Activity.class));

	}

	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A network that is still connecting also counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting())
		{
			return true;
		}
		return false;
	}
	
	@Override
	public void onBackPressed()
	{
		// Turns off the drawing cache on Shapes_Activity's layout and broadcasts ACTION_CLOSE to
		// any registered receiver before closing this screen.
		Shapes_Activity.savelayout.setDrawingCacheEnabled(false);
		sendBroadcast(new Intent("ACTION_CLOSE"));
		finish();
		
	}
	
	/**
	 * Kept in a field because onAdLoaded shows it after the asynchronous load.
	 */
	private InterstitialAd interstitial;

	void showFBFull()
	{
        interstitial = new InterstitialAd(this, Glob.fb_Intestitial);
        interstitial.setAdListener(this);
        interstitial.loadAd();

        // Shows the ad if it is already loaded; otherwise onAdLoaded below shows it.
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
        }
			
			
	}

	/**
	 * Facebook listener callbacks: onAdLoaded shows the interstitial; the rest are empty, and
	 * errors are ignored.
	 */
	@Override
	public void onError(com.facebook.ads.Ad ad, AdError arg1)
	{
		
	}

	@Override
	public void onAdLoaded(com.facebook.ads.Ad ad)
	{
		// Runs only after loadAd in showFBFull completes, so interstitial is already assigned.
		interstitial.show();
	}

	@Override
	public void onAdClicked(com.facebook.ads.Ad ad)
	{
		
	}

	@Override
	public void onInterstitialDisplayed(com.facebook.ads.Ad ad)
	{
		
	}

	@Override
	public void onInterstitialDismissed(com.facebook.ads.Ad ad)
	{
		
	}


}
