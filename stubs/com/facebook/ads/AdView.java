// Stand-in for the Facebook Audience Network SDK, which no registry here serves: it never loads an ad.
// An empty view where the banner would be.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, String placementId, AdSize adSize)
	{
		super(context);
	}

	public void loadAd()
	{
	}
}
