package com.brasaren.leying.utils;

import android.graphics.Bitmap;

/**
 * 高斯模糊
 */
public class GaussianBlurUtils {

	/**
	 * A blurred copy: a Gaussian kernel of the given radius (sigma radius / 3) run across the rows
	 * and then down the columns; edge pixels repeat outwards.
	 */
	public static Bitmap blur(Bitmap bitmap, int radius) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Sigma is at least 1, so a radius under 3 still blurs; radius 9 gives sigma 3. Radius 0
		// makes a one-tap kernel and an unchanged copy.
		float sigma = Math.max(radius / 3f, 1f);
		float[] kernel = new float[2 * radius + 1];
		float sum = 0;
		for (int i = -radius; i <= radius; i++) {
			kernel[i + radius] = (float) Math.exp(-i * i / (2 * sigma * sigma));
			sum += kernel[i + radius];
		}
		for (int i = 0; i < kernel.length; i++) {
			// The weights sum to 1, so a flat colour keeps its value.
			kernel[i] /= sum;
		}
		// Two int arrays of w * h are held at once, besides the bitmaps.
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		pass(pixels, tmp, w, h, kernel, radius, 1, w);
		// The steps swap: lines become columns and each tap moves down by w. The result goes back
		// into pixels.
		pass(tmp, pixels, h, w, kernel, radius, w, 1);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * Blurs lines of length n: pixel k of line l is at l * lineStep + k * step.
	 */
	private static void pass(int[] in, int[] out, int n, int lines, float[] kernel, int radius,
			int step, int lineStep) {
		for (int l = 0; l < lines; l++) {
			int base = l * lineStep;
			for (int k = 0; k < n; k++) {
				float a = 0, r = 0, g = 0, b = 0;
				for (int i = -radius; i <= radius; i++) {
					// Clamping the index repeats the edge pixel for taps past either end of the
					// line.
					int c = in[base + Math.min(n - 1, Math.max(0, k + i)) * step];
					float f = kernel[i + radius];
					a += f * (c >>> 24);
					r += f * ((c >> 16) & 0xff);
					g += f * ((c >> 8) & 0xff);
					b += f * (c & 0xff);
				}
				// Each channel is a weighted mean of 0..255 values with weights summing to 1, so
				// it stays in 0..255 and does not spill into its neighbour.
				out[base + k * step] = (Math.round(a) << 24) | (Math.round(r) << 16)
						| (Math.round(g) << 8) | Math.round(b);
			}
		}
	}
}
