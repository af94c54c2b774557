// Stand-in for the mads ad SDK (an ad service, not rebuilt here). It reaches no ad server: an ad
// request answers "no ad" (NOAD), unless a test has handed it a response for the next request.
// Ad images and pixels are fetched from their addresses.
package com.mads.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MadsAdManager {

	private static AdResponse nextResponse;

	/** For tests: the response that the next ad request gets, once. */
	public static synchronized void setNextResponse(AdResponse response) {
		nextResponse = response;
	}

	public AdResponse requestAd(AdRequest adRequest, Activity activity) {
		synchronized (MadsAdManager.class) {
			AdResponse response = nextResponse;
			nextResponse = null;
			return response != null ? response : new AdResponse(AdResponse.Result.NOAD, null, null, null, null);
		}
	}

	/** Fetches the image at url; null when it cannot be had. */
	public Bitmap requestImage(String url, int timeItTook) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
