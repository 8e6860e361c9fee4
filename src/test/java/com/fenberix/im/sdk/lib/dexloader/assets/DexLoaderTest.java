/*
 * Robolectric tests of the dex-loader helpers for the voice plugin jar. They check that a loader
 * is built after the jar is copied from the assets to the app's private files, and that later
 * calls return that same loader. They also check where copyAssets writes, depending on the
 * external storage state.
 */
package com.fenberix.im.sdk.lib.dexloader.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DexLoaderTest {

	private static final String JAR = "voice_plugin.jar";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void loaderIsMadeOnceFromTheCopiedJar() {
		Object loader = DexClassLoaderHelper.getDexClassLoader(context, JAR, null);

		assertNotNull(loader);
		assertTrue(new File(context.getFilesDir(), JAR).length() > 0);
		// This call names a jar that does not exist and still gets the first loader back, so the
		// loader is cached rather than built per name.
		assertSame(loader, DexClassLoaderHelper.getDexClassLoader(context, "missing.jar", null));
		// Building a loader straight from a missing file gives null.
		assertNull(DexClassLoaderHelper.createDexClassLoader(new File(context.getFilesDir(), "missing.jar").getPath(),
				context.getDir("dex", 0).getPath()));
		// Copying a missing asset to private files returns false rather than throwing.
		assertFalse(AssetsUtil.copyAssetToPrivateFiles(context, "missing.jar"));
	}

	@Test
	public void copyAssetsGoesToTheFolderOnlyWithExternalStorageAndKeepsAnOldCopy() throws Exception {
		File dir = folder.newFolder("voice");
		DexClassLoaderHelper.copyAssets(context, JAR, dir.getPath());
		assertTrue(new File(context.getFilesDir(), JAR).exists());
		// Before the storage state is set to mounted, only the private copy is made and the folder
		// stays empty.
		assertFalse(new File(dir, JAR).exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File old = new File(dir, JAR);
		Files.write(old.toPath(), "old".getBytes("UTF-8"));
		DexClassLoaderHelper.copyAssets(context, JAR, dir.getPath());
		// A file that already exists in the folder is left as it was by copyAssets.
		assertEquals("old", read(old));

		// With true as its last argument, copyAssetToDir replaces the old content with the asset's
		// bytes.
		assertTrue(AssetsUtil.copyAssetToDir(context, JAR, dir.getPath(), true));
		assertEquals(read(new File(context.getFilesDir(), JAR)), read(old));
		try {
			// A missing asset here throws a RuntimeException instead of returning false as
			// copyAssetToPrivateFiles does.
			AssetsUtil.copyAssetToDir(context, "missing.jar", dir.getPath(), false);
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
