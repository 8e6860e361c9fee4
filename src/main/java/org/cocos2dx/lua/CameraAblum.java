/*
 * Lets the native game layer pick a gallery photo, crop it square and receive it as JPEG bytes.
 * chooseImageSour stores the dialog texts and uid, posts message 2 to AppActivity's handler and
 * sets the temp file path; MyHandler shows the dialog and starts the picker with request 712.
 * onActivityResult hands the picked image to Crop, then passes the cropped file to process, which
 * sends bytes to native code or keeps them as Base64 depending on AppActivity.uploadStatus. All of
 * this state lives in static fields, so a second call before the first finishes overwrites the
 * first one's texts, uid and paths.
 */
package org.cocos2dx.lua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class CameraAblum {

	/**
	 * Dialog title, cancel label and the single item label, read by MyHandler when message 2 is
	 * handled.
	 */
	public static String title = "";
	public static String cancel = "";
	public static String choose = "";
	public static String temp_file_uri = "";
	public static String temp_file_path = "";
	/**
	 * Holds the last image kept as Base64; cleared when an image goes straight to native code
	 * instead.
	 */
	public static String oldUpload = "";

    @SuppressLint("NewApi")
    public static int byteSizeOf(Bitmap data) {
        // Before API 12 the size is row bytes times height, so a 100x100 ARGB_8888 bitmap gives
        // 400 × 100 = 40000; API 12 to 18 uses getByteCount and API 19 on uses
        // getAllocationByteCount.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return data.getRowBytes() * data.getHeight();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return data.getByteCount();
        } else {
            return data.getAllocationByteCount();
        }
    }

    /**
     * 相机相册回调
     * @param data JPEG 图片数据
     */
    public static native void cameraAblumDataBack(byte[] data);

    public static void chooseImageSour(String title, String cancel,
			String choose, int uid) {

        Log.d("CameraAblum", title);
        Log.d("CameraAblum", cancel);
        Log.d("CameraAblum", choose);
        CameraAblum.title = title;
        CameraAblum.cancel = cancel;
        CameraAblum.choose = choose;
        AppActivity.uid = uid;

        // 显示选择图片的对话框
        Message msg = Message.obtain();
        // 2 is the value MyHandler handles by showing the choose dialog; the message is queued, so
        // the paths below are set in this same call before any pick result can arrive.
        msg.what = 2;
        AppActivity.mHandler.sendMessage(msg);
        File cache_path = AppActivity.mHandler.mActivity.get().getExternalCacheDir();
        if (cache_path == null)//如果该方法返回为空，说明没有外部存储
            cache_path = AppActivity.mHandler.mActivity.get().getCacheDir();

        CameraAblum.temp_file_uri = "file://" + cache_path.getAbsolutePath() + "/temp.jpg";
        CameraAblum.temp_file_path = cache_path.getAbsolutePath() + "/temp.jpg";
    }

    public static String getOldUpload(){
		// With uid 42 and an empty oldUpload this returns "42_".
		return Integer.toString(AppActivity.uid) + "_" + oldUpload;
    }

    //支持Cocos Android 相机的返回结果
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("CameraAblum", "onActivityResult" + resultCode + "|" + requestCode);

        // A cancelled result skips straight to the cleanup below.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == Crop.REQUEST_CROP) {
                if (data != null) {
                    // The crop writes the image to its output file; an unreadable file gives null,
                    // which process only logs.
                    Bitmap donePic = BitmapFactory.decodeFile(CameraAblum.temp_file_path);
                    CameraAblum.process(donePic);
                    Log.d("CameraAblum", "get data success");
                }else{
                    Log.d("CameraAblum", "get data error");
                }
            } else if (requestCode == 712) {
                Uri cropUri;
                if (data != null) {
                    Uri originalUri = data.getData();
                    cropUri = Uri.parse(CameraAblum.temp_file_uri);
                    Crop.of(originalUri, cropUri).asSquare().withMaxSize(100, 100).start(AppActivity.mHandler.mActivity.get());
                }else{
                    Log.d("CameraAblum", "get data error2:");
                }
                return ;
            }
        }

        // Reached for cancelled results, crop results and any other request code: it resets the
        // upload status and uid and removes the temp image.
        AppActivity.uploadStatus = "";
        AppActivity.uid = 0;

        File tempFile = new File(CameraAblum.temp_file_path);
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    public static void process(Bitmap donePic) {
        try {
            if (donePic == null) {
                Log.d("CameraAblum", "get data error: data = 555");
            }else {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                donePic.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
                byte[] byteArray = outputStream.toByteArray();
                // "upload" is set when the user taps the dialog item; any other status stores the
                // image as Base64, with '+' replaced by %2B and the line breaks of Base64.DEFAULT
                // kept, for getOldUpload to return.
                if (AppActivity.uploadStatus.equals("upload")) {
                    cameraAblumDataBack(byteArray);
                    CameraAblum.oldUpload = "";
                } else {
                    String bMapString = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    bMapString = bMapString.replace("+", "%2B");
                    CameraAblum.oldUpload = bMapString;
                }
                outputStream.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.d("CameraAblum", "get data compress error");
        }
    }

    public static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a destroyed activity alive;
         * handleMessage does nothing once it is gone.
         */
        public final WeakReference<AppActivity> mActivity;

        public MyHandler(AppActivity activity) {
            mActivity = new WeakReference<AppActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            final AppActivity act = mActivity.get();
            if (act != null) {
                Log.d("MyHandler", Integer.toString(msg.what));
                switch (msg.what) {
                    case 2: {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);
                        alertDialog.setTitle(CameraAblum.title);
                        alertDialog.setNegativeButton(CameraAblum.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        String itemlist[] = {CameraAblum.choose};
                        alertDialog.setItems(itemlist, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 is the only item; it sets the status to "upload" before
                                // opening the picker so that process sends the result to native
                                // code.
                                switch (which) {
                                    case 0: {
                                        AppActivity.uploadStatus = "upload";
                                        Crop.pickImage(act, 712);
                                        break;
                                    }
                                }
                            }
                        });
                        alertDialog.show();
                        break;
                    }
                }
            }
        }
    }
}
