/**
 * Stand-in for Luban 1.1.x (not served here): on a background thread, each image path is
 * compressed (files up to ignoreBy KB are passed through unchanged; larger ones are decoded with
 * BitmapFactory, downsampled so the long side is at most 1280 px, and written with
 * Bitmap.compress as JPEG quality 60, or PNG when the picture has alpha) into the target dir.
 * The OnCompressListener gets onStart, then onSuccess per file or onError, on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Unlike Luban, this stub ignores EXIF orientation, so rotated photos are written unrotated. It
 * also picks PNG whenever Bitmap.hasAlpha is true, rather than only when a focusAlpha setting asks
 * for it.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            if (list != null) {
                paths.addAll(list);
            }
            return this;
        }

        /** Files of at most this many KB are not compressed. */
        public Builder ignoreBy(int size) {
            this.ignoreByKb = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> work = new ArrayList<>(paths);
            final OnCompressListener l = listener;
            final File dir = targetDir(context, targetDir);
            final int ignore = ignoreByKb;
            // onStart is posted only once here, for the whole batch, while Luban sends its start
            // message before each file it compresses.
            if (l != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onStart();
                    }
                });
            }
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String path : work) {
                        try {
                            final File result = compress(path, dir, ignore);
                            if (l != null) {
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        l.onSuccess(result);
                                    }
                                });
                            }
                        } catch (final Throwable e) {
                            if (l != null) {
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        l.onError(e);
                                    }
                                });
                            }
                        }
                    }
                }
            }, "luban");
            thread.setDaemon(true);
            thread.start();
        }
    }

    private static File targetDir(Context context, String targetDir) {
        File dir = targetDir != null && !targetDir.isEmpty()
                ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File compress(String path, File dir, int ignoreByKb) throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("not a file: " + path);
        }
        if (source.length() <= ignoreByKb * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a decodable image: " + path);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("could not decode " + path);
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        boolean png = bitmap.hasAlpha();
        File out = new File(dir, System.currentTimeMillis() + "_"
                + UUID.randomUUID().toString().substring(0, 8) + (png ? ".png" : ".jpg"));
        OutputStream stream = new FileOutputStream(out);
        try {
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                throw new IOException("could not write " + out);
            }
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
