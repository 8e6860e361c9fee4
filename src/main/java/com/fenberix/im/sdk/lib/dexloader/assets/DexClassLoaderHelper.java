/*
 * Builds one DexClassLoader over a jar shipped in the app's assets: the jar is copied into the
 * private files directory and loaded from there. The result is cached in a static field, so later
 * calls return it without copying again.
 */
package com.fenberix.im.sdk.lib.dexloader.assets;

import android.content.Context;
import android.os.Build;

import com.fenberix.im.sdk.lib.YvLoginInit;
import com.fenberix.im.sdk.lib.util.DeviceUtil;

import dalvik.system.DexClassLoader;

import java.io.File;

/**
 * 加载 DexClassLoader 工具类
 * 
 */
public class DexClassLoaderHelper {

	private static final String TAG = DexClassLoaderHelper.class.getSimpleName();
	
	/**
	 * Stays null if the copied jar is missing, so the next call copies and tries again.
	 */
	private static DexClassLoader loader = null;

	/**
	 * 获取DexClassLoader
	 * @param context 上下文
	 * @param targetFile (Jar文件名)
	 * @param strOutDir (未使用，Jar文件始终拷贝到应用私有目录)
	 * @return DexClassLoader
	 */
	public static DexClassLoader getDexClassLoader(Context context, String targetFile,String strOutDir) {
		if (loader == null) {
			AssetsUtil.copyAssetToPrivateFiles(context, targetFile);
			String path = context.getFilesDir().getAbsolutePath();
			if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// On API 14 and later, optimized dex goes to the private "dex" directory from
				// getDir; older versions write it into the files directory itself.
				File dexDataDir = context.getDir("dex", Context.MODE_PRIVATE);
				loader = createDexClassLoader(path+File.separator+targetFile, dexDataDir.getAbsolutePath());
			} else {
				loader = createDexClassLoader(path+File.separator+targetFile, path);
			}
		}
		return loader;
	}

	/**
	 * 创建DexClassLoader
	 * @param targetFile Jar文件路径
	 * @param strOutDir 优化后dex的输出目录
	 * @return 文件不存在时返回null
	 */
	public synchronized static DexClassLoader createDexClassLoader(String targetFile, String strOutDir) {
		File dexFile = new File(targetFile);
		if (dexFile.exists()) {
			// Using the parent of the system class loader keeps the application's own classes out
			// of the lookup chain, so the jar resolves against platform classes and itself.
			return new DexClassLoader(dexFile.toString(), strOutDir, null, ClassLoader.getSystemClassLoader().getParent());
		}
		return null;

	}

	/**
	 * 拷贝源文件到安装目录
	 * @param context 上下文
	 * @param targetFile Jar文件名
	 * @param strOutDir 有外部存储时的目标目录
	 */
	public static void copyAssets(Context context, String targetFile, String strOutDir) {
		if(DeviceUtil.hasExternalStorage(context)){
			AssetsUtil.copyAssetToDir(context, targetFile, strOutDir, false);
		}else{
			AssetsUtil.copyAssetToPrivateFiles(context, targetFile);
		}
	}

}
