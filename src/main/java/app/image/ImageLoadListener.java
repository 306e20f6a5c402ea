/*
 * Callback for one image load: one method receives the result, the other the exception.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

import model.ImageInfo;

public interface ImageLoadListener {
    void onLoaded(Bitmap bitmap, ImageInfo imageInfo, Uri cacheFilePath, Uri downloadFilePath);

    void onError(Exception e);
}
