package galaxy.photoshapecollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import org.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

/**
 * The launcher: loads the more-apps data, then asks the gallery for the photo that
 * Shapes_Activity works on.
 */
public class Splash extends Activity
{
	public static final String TAG_ACCOUNT_LINK = "account_link";
	/**
	 * The entries of assets/more_apps.json, keyed by the TAG_ names. Final_Activity's more button
	 * opens the first one's account link.
	 */
	public static ArrayList<HashMap<String, String>> My_Data = new ArrayList<HashMap<String, String>>();
	static final int PICK_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		loadMoreApps();
		findViewById(R.id.bpick).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			}
		});
	}

	void loadMoreApps()
	{
		try
		{
			InputStream in = getAssets().open("more_apps.json");
			JSONArray apps = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			My_Data.clear();
			for (int i = 0; i < apps.length(); i++)
			{
				HashMap<String, String> app = new HashMap<String, String>();
				app.put(TAG_ACCOUNT_LINK, apps.getJSONObject(i).getString(TAG_ACCOUNT_LINK));
				My_Data.add(app);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A picked photo becomes Glob.bmp and Shapes_Activity starts; a cancelled pick does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null)
		{
			try
			{
				InputStream in = getContentResolver().openInputStream(data.getData());
				Glob.bmp = BitmapFactory.decodeStream(in);
				in.close();
				startActivity(new Intent(this, Shapes_Activity.class));
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
