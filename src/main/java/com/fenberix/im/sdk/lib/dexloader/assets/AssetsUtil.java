/*
 * Copies a file bundled in the app's assets to disk in 1024-byte chunks, either into the app's
 * private files area or into a given directory. The first method reports failure by returning
 * false, the second by throwing.
 */
package com.fenberix.im.sdk.lib.dexloader.assets;

import android.content.Context;

import com.fenberix.im.sdk.lib.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtil {
	
	private static String TAG = "AssetsUtil";
	

	/*
	 * Copy an asset to /data/data/...../files, accessible only to this
	 * application.
	 */
	public static boolean copyAssetToPrivateFiles(Context context, String fileName) {
		// Becomes true only after the loop and both closes finish; any exception, such as a
		// missing asset, leaves it false.
		boolean isSuccess = false;
		try {
			InputStream is = context.getAssets().open(fileName);
			// openFileOutput in private mode truncates an existing file, so each call rewrites the
			// copy from scratch.
			FileOutputStream os = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			final byte[] data = new byte[1024];
			int bytesRead = 0;
			while ((bytesRead = is.read(data)) > 0) {
				os.write(data, 0, bytesRead);
			}
			is.close();
			os.close();
			isSuccess = true;
		} catch (Exception e) {
			Logger.error(TAG, "e:" + e.toString());
		}
		return isSuccess;
	}

	/*
	 * Copy an asset into the given directory. An existing file is kept unless
	 * isForceReplace is set. Throws a RuntimeException if the copy fails.
	 */
	public static boolean copyAssetToDir(Context context, String fileName, String strOutDir, boolean isForceReplace) {
		InputStream is = null;
		OutputStream os = null;
		File outDir = new File(strOutDir);

		if (!outDir.exists()) {
			outDir.mkdirs();
		}

		try {
			File outputFile = new File(outDir, fileName);
			// An existing file is accepted without comparing it to the asset, so a stale copy
			// stays unless isForceReplace is true.
			if (outputFile.exists()) {
				if (!isForceReplace) {
					return true;
				}
				outputFile.delete();
			}
			is = context.getAssets().open(fileName);
			os = new FileOutputStream(outputFile);
			if (null != is) {
				final byte[] data = new byte[1024];
				int bytesRead = 0;
				while ((bytesRead = is.read(data)) > 0) {
					os.write(data, 0, bytesRead);
				}
			}
		} catch(Exception e) {
			Logger.error(TAG, "e:" + e.toString());
			throw new RuntimeException("yayavoice_for_assets_2016052403.jar is not found ...");
		}finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (Exception e) {
				Logger.error(TAG, "e:" + e.toString());
			}
		}

		// Every failure path throws, so this method never returns false.
		return true;
	}

}
