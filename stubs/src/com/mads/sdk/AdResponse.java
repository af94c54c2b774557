// Stand-in for the mads ad SDK (an ad service, not rebuilt here): the answer to an ad request,
// with its result and at most one of an image ad, a text ad or a transparent pixel.
package com.mads.sdk;

import java.util.List;

public class AdResponse {

	public enum Result { OK, NOAD, MADSNOAD }

	public static class Dimension {
		private final int width;
		private final int height;

		public Dimension(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	public static class ImageAd {
		private final String url;
		private final Dimension dimension;
		private final ClickBehaviour clickBehaviour;

		public ImageAd(String url, Dimension dimension, ClickBehaviour clickBehaviour) {
			this.url = url;
			this.dimension = dimension;
			this.clickBehaviour = clickBehaviour;
		}

		public String getUrl() {
			return url;
		}

		public Dimension getDimension() {
			return dimension;
		}

		public ClickBehaviour getClickBehaviour() {
			return clickBehaviour;
		}
	}

	public static class TextAd {
		private final String text;
		private final ClickBehaviour clickBehaviour;

		public TextAd(String text, ClickBehaviour clickBehaviour) {
			this.text = text;
			this.clickBehaviour = clickBehaviour;
		}

		public String getText() {
			return text;
		}

		public ClickBehaviour getClickBehaviour() {
			return clickBehaviour;
		}
	}

	public static class TransparentPixelAd {
		private final String pixelUrl;

		public TransparentPixelAd(String pixelUrl) {
			this.pixelUrl = pixelUrl;
		}

		public String getPixelUrl() {
			return pixelUrl;
		}
	}

	private final Result result;
	private final ImageAd imageAd;
	private final List<PositionedText> positionedTexts;
	private final TextAd textAd;
	private final TransparentPixelAd transparentPixelAd;

	public AdResponse(Result result, ImageAd imageAd, List<PositionedText> positionedTexts, TextAd textAd,
			TransparentPixelAd transparentPixelAd) {
		this.result = result;
		this.imageAd = imageAd;
		this.positionedTexts = positionedTexts;
		this.textAd = textAd;
		this.transparentPixelAd = transparentPixelAd;
	}

	public Result getResult() {
		return result;
	}

	public ImageAd getImageAd() {
		return imageAd;
	}

	public List<PositionedText> getPositionedTexts() {
		return positionedTexts;
	}

	public TextAd getTextAd() {
		return textAd;
	}

	public TransparentPixelAd getTransparentPixelAd() {
		return transparentPixelAd;
	}
}
