package net.sourceforge.zbar;

/**
 * Stand-in for zbar's image (the native library is not served): a Y800 (8-bit luminance) frame
 * and the crop to scan. As in zbar, a crop that runs past the frame is clamped to it.
 */
public class Image {

    final int width;
    final int height;
    int cropX, cropY, cropWidth, cropHeight;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        setCrop(0, 0, width, height);
    }

    public void setCrop(int x, int y, int w, int h) {
        cropX = Math.max(0, Math.min(x, width));
        cropY = Math.max(0, Math.min(y, height));
        cropWidth = Math.max(0, Math.min(x + w, width) - cropX);
        cropHeight = Math.max(0, Math.min(y + h, height) - cropY);
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
