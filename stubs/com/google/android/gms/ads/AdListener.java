// Stand-in for Google Mobile Ads (AdMob), which no registry here serves: it never loads an ad.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}
}
