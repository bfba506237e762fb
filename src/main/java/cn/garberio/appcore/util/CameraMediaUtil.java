package cn.garberio.appcore.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picks images from the gallery (request code 1) or the camera (request code 2; the photo is
 * written to filePath, which the camera reaches through the app's FileProvider), and saves bitmaps
 * to the gallery.
 */
public final class CameraMediaUtil {
  public static String filePath = "";

  private CameraMediaUtil() {}

  public static String getFilePath() {
    return filePath;
  }

  public static void pickFromGallery(Activity activity) {
    pickFromGalleryMore(activity, 1);
  }

  public static void pickFromCamera(Activity activity) {
    pickFromCameraMore(activity, 2);
  }

  public static void pickFromGalleryMore(Context context, int requestCode) {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  public static void pickFromCameraMore(Context context, int requestCode) {
    File file = new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
    filePath = file.getAbsolutePath();
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT,
        FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  /** The file path behind a content or file Uri (the Uri's own path when the store has none). */
  public static String getRealPathFromUri(Context context, Uri uri) {
    if ("file".equals(uri.getScheme())) {
      return uri.getPath();
    }
    String[] projection = {MediaStore.Images.Media.DATA};
    try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
      }
    } catch (IllegalArgumentException ignored) {
      // no DATA column for this Uri
    }
    return uri.getPath();
  }

  /** Whether the bitmap was saved. */
  public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    if (uri == null) {
      return false;
    }
    try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
      return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    } catch (IOException e) {
      return false;
    }
  }
}
