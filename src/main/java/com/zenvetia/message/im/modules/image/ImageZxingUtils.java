/*
 * Detects whether an image holds a 1D barcode, QR code or Data Matrix code by running ZXing's
 * MultiFormatReader over it. Both overloads return true only when decoding yields a result. The
 * path overload first decodes the file at reduced size and recycles the bitmap it created. The
 * Bitmap overload scans the caller's bitmap as given. Exceptions thrown while decoding are caught
 * and give false.
 */
package com.zenvetia.message.im.modules.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.camera.BitmapLuminanceSource;
import com.uuzuche.lib_zxing.decoding.DecodeFormatManager;

import java.util.Hashtable;
import java.util.Vector;

public class ImageZxingUtils {

	public static boolean analyzeBitmap(String imgPath){
		Bitmap bmp;

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the image dimensions into options, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, options);
		// Calculate inSampleSize,图片会比较大
		options.inJustDecodeBounds = false;
		// Sample size is the height divided by 400 and truncated: an image 1800 pixels tall gives
		// 4, so it decodes at about 450 pixels. Anything under 400 tall gives 0, which is raised
		// to 1.
		int heightRatio = (int) (options.outHeight / (float) 400);
		if (heightRatio <= 0)
			heightRatio = 1;
		options.inSampleSize = heightRatio;
		bmp = BitmapFactory.decodeFile(imgPath,options);

		MultiFormatReader multiFormatReader = new MultiFormatReader();
		Hashtable<DecodeHintType,Object> hints = new Hashtable<>(2);
		Vector<BarcodeFormat> decodeFormats = new Vector<>();
		// The vector was just created empty, so this branch always runs and limits the reader to
		// these three format groups.
		if( decodeFormats.isEmpty() ){
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        }
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		multiFormatReader.setHints(hints);

		Result result = null;
		try {
			BitmapLuminanceSource mRGBLuminanceSource = new BitmapLuminanceSource(bmp);
			BinaryBitmap mBinaryBitmap = new BinaryBitmap(new HybridBinarizer(mRGBLuminanceSource));
			// decodeWithState keeps the hints set above; when no code is found it throws, and the
			// catch leaves result null so the method returns false.
			result = multiFormatReader.decodeWithState(mBinaryBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			// Runs on success and failure alike; the null check covers a file that failed to
			// decode, and recycling frees the bitmap this method allocated.
			multiFormatReader.reset();
			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
		}
		return result!=null;
	}

	/**
	 * Same scan on a caller-supplied bitmap, with no downsampling and no recycling, so the caller
	 * keeps ownership of it.
	 */
	public static boolean analyzeBitmap(Bitmap bmp){
		MultiFormatReader multiFormatReader = new MultiFormatReader();
		Hashtable<DecodeHintType,Object> hints = new Hashtable<>(2);
		Vector<BarcodeFormat> decodeFormats = new Vector<>();
		if( decodeFormats.isEmpty() ){
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        }
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		multiFormatReader.setHints(hints);

		Result result = null;
		try {
			BitmapLuminanceSource mRGBLuminanceSource = new BitmapLuminanceSource(bmp);
			BinaryBitmap mBinaryBitmap = new BinaryBitmap(new HybridBinarizer(mRGBLuminanceSource));
			result = multiFormatReader.decodeWithState(mBinaryBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result!=null;
	}
}
