// Stand-in for the mads ad SDK (an ad service, not rebuilt here): what a click on an ad does, an
// "httpclick" to a web address or a "click2call" to a phone number.
package com.mads.sdk;

public class ClickBehaviour {

	private final String type;
	private final String url;

	public ClickBehaviour(String type, String url) {
		this.type = type;
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	/** A click2call's number as a tel: address; any other address as it is. */
	public String getProtocolWithUrl() {
		return type.equals("click2call") ? "tel:" + url : url;
	}
}
