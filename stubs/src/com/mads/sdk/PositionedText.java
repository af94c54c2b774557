// Stand-in for the mads ad SDK (an ad service, not rebuilt here): a text shown with an image ad,
// named by its place ("above ad", "below ad").
package com.mads.sdk;

public class PositionedText {

	private final String name;
	private final String text;

	public PositionedText(String name, String text) {
		this.name = name;
		this.text = text;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}
}
