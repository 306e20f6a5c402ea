package model;

/**
 * What is known of a loaded image; app.image.ImageLoadListener hands it to its listener.
 */
public class ImageInfo {
}
