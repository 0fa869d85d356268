/*
 * onCreate loads Glob.uri_path into the image view, and each share click builds a fresh
 * ACTION_SEND with that uri as EXTRA_STREAM.
 */
package galaxy.photoshapecollage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the image that Final_Activity.saveImg saved (Glob.uri_path) and shares it with another
 * app.
 */
public class Share_Activity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		((ImageView) findViewById(R.id.ivshare)).setImageURI(Glob.uri_path);
		findViewById(R.id.bshare).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_STREAM, Glob.uri_path);
				startActivity(Intent.createChooser(share, "Share Image"));
			}
		});
	}
}
