// Stand-in for the mads ad SDK (an ad service, not rebuilt here): the publisher's ad request. The
// stand-in sends no request, so it keeps none of these.
package com.mads.sdk;

public class AdRequest {

	public void setPublisherId(String publisherId) {
	}

	public void setSecret(String secret) {
	}

	public void setType(String type) {
	}

	public void setUseLocation(boolean useLocation) {
	}

	public void setUseUdid(boolean useUdid) {
	}
}
