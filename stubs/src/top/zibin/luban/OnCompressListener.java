/**
 * Stand-in for Luban's OnCompressListener (not served here): called on the main thread when
 * compression starts, once per compressed file, and on failure.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
