/*
 * Tests the avatar picture flow. chooseImageSour shows a dialog whose item starts an album pick
 * with request code 712. The picked image goes to android-crop for a 1:1 crop of at most 100 by
 * 100 pixels. The cropped file is then sent to the engine and deleted. A picture processed while
 * no upload is pending is kept as an encoded string for getOldUpload.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.soundcloud.android.crop.Crop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CameraAblumTest {

	private AppActivity activity;

	@Before
	public void start() {
		activity = TestHost.start();
	}

	/**
	 * A solid-colour ARGB bitmap, so any size gives valid content to encode.
	 */
	private static Bitmap picture(int width, int height) {
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.rgb(30, 120, 200));
		return picture;
	}

	/**
	 * Writes a JPEG at quality 90 into the file and returns that same file.
	 */
	private static File writeJpeg(File file, int width, int height) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		picture(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** Chooses the dialog's one item and gives back the 712 pick that it starts. */
	private ShadowActivity.IntentForResult choosePicture() {
		CameraAblum.chooseImageSour("Avatar", "Cancel", "From album", 42);
		TestHost.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Avatar", shadowOf(dialog).getTitle());
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		assertEquals("From album", shadowOf(dialog).getItems()[0]);
		shadowOf(dialog).clickOnItem(0);
		// Choosing the item alone already marks an upload as pending.
		assertEquals("upload", AppActivity.uploadStatus);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(712, pick.requestCode);
		return pick;
	}

	@Test
	public void pickedPictureIsCroppedAndHandedToTheEngine() throws Exception {
		ShadowActivity.IntentForResult pick = choosePicture();
		File source = writeJpeg(new File(activity.getCacheDir(), "source.jpg"), 300, 200);
		// The picker answers with a file URI, and that must start the crop activity next.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));

		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Crop.REQUEST_CROP, crop.requestCode);
		assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.intent.getComponent().getClassName());
		assertEquals(Uri.fromFile(source), crop.intent.getData());
		// The crop writes into temp_file_uri, the same file that temp_file_path names and that is
		// later read back.
		assertEquals(Uri.parse(CameraAblum.temp_file_uri), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(1, crop.intent.getIntExtra("aspect_x", 0));
		assertEquals(1, crop.intent.getIntExtra("aspect_y", 0));
		assertEquals(100, crop.intent.getIntExtra("max_x", 0));
		assertEquals(100, crop.intent.getIntExtra("max_y", 0));

		// the crop activity writes the picture to its output and returns that output
		File cropped = writeJpeg(new File(CameraAblum.temp_file_path), 100, 100);
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropped)));

		String engine = TestHost.logs("CameraAblum");
		// The engine log gives only a byte count, so the pattern just checks that one
		// cameraAblumDataBack line was logged.
		assertTrue(engine, engine.matches("(?s).*\ncameraAblumDataBack\\(\\d+ bytes\\)\n.*"));
		// After the hand-off, uid and uploadStatus are reset and the cropped file is deleted.
		assertEquals(0, AppActivity.uid);
		assertEquals("", AppActivity.uploadStatus);
		assertFalse(cropped.exists());
	}

	@Test
	public void cancelledPickClearsTheUpload() {
		ShadowActivity.IntentForResult pick = choosePicture();
		// A cancelled pick with null data starts no crop, sends nothing and clears the pending
		// upload.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

		assertFalse(TestHost.logs("CameraAblum").contains("cameraAblumDataBack"));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(0, AppActivity.uid);
		assertEquals("", AppActivity.uploadStatus);
	}

	@Test
	public void pictureWithNoUploadPendingIsKeptForGetOldUpload() {
		// uid 42 with an empty uploadStatus means no upload is pending, so process keeps the
		// picture instead of sending it.
		AppActivity.uid = 42;
		AppActivity.uploadStatus = "";
		CameraAblum.process(picture(100, 100));

		// The kept string is the uid, an underscore, then Base64 JPEG with each plus written as
		// %2B.
		String old = CameraAblum.getOldUpload();
		assertTrue(old.startsWith("42_"));
		assertFalse(old.contains("+"));
		// substring(3) drops the three characters of "42_". The decoded bytes must start with FF
		// D8, the JPEG start-of-image marker.
		byte[] jpeg = Base64.decode(old.substring(3).replace("%2B", "+"), Base64.DEFAULT);
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
	}
}
