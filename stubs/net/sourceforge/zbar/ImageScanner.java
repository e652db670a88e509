/*
 * Unlike zbar, which reports every symbol found in an image, a scan here yields at most one
 * symbol.
 */
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for zbar's scanner (the native library is not served): hands the cropped luminance
 * to ZXing. Like zbar it reads along rows (X_DENSITY) and along columns (Y_DENSITY, here by
 * turning the crop a quarter) and only the enabled symbologies.
 */
public class ImageScanner {

    /** zbar symbology numbers and the ZXing formats they stand for. */
    private static final Map<Integer, BarcodeFormat[]> FORMATS = new HashMap<Integer, BarcodeFormat[]>();

    static {
        FORMATS.put(8, new BarcodeFormat[] {BarcodeFormat.EAN_8});
        FORMATS.put(9, new BarcodeFormat[] {BarcodeFormat.UPC_E});
        FORMATS.put(10, new BarcodeFormat[] {BarcodeFormat.EAN_13});
        FORMATS.put(12, new BarcodeFormat[] {BarcodeFormat.UPC_A});
        FORMATS.put(13, new BarcodeFormat[] {BarcodeFormat.EAN_13});
        FORMATS.put(14, new BarcodeFormat[] {BarcodeFormat.EAN_13});
        FORMATS.put(25, new BarcodeFormat[] {BarcodeFormat.ITF});
        FORMATS.put(34, new BarcodeFormat[] {BarcodeFormat.RSS_14});
        FORMATS.put(39, new BarcodeFormat[] {BarcodeFormat.CODE_39});
        FORMATS.put(57, new BarcodeFormat[] {BarcodeFormat.PDF_417});
        FORMATS.put(64, new BarcodeFormat[] {BarcodeFormat.QR_CODE});
        FORMATS.put(93, new BarcodeFormat[] {BarcodeFormat.CODE_93});
        FORMATS.put(128, new BarcodeFormat[] {BarcodeFormat.CODE_128});
    }

    private EnumSet<BarcodeFormat> enabled = null;
    private boolean rows = true;
    private boolean columns = true;
    private SymbolSet results = new SymbolSet();

    public void setConfig(int symbol, int config, int value) {
        if (config == Config.X_DENSITY) {
            // Any positive density scans every line here, while in zbar a density of n scans only
            // every nth line.
            rows = value > 0;
        } else if (config == Config.Y_DENSITY) {
            columns = value > 0;
        } else if (config == Config.ENABLE) {
            if (symbol == Symbol.NONE) {
                enabled = value != 0 ? null : EnumSet.noneOf(BarcodeFormat.class);
            } else if (FORMATS.containsKey(symbol)) {
                if (enabled == null) {
                    enabled = EnumSet.noneOf(BarcodeFormat.class);
                    for (BarcodeFormat[] formats : FORMATS.values()) {
                        enabled.add(formats[0]);
                    }
                }
                for (BarcodeFormat format : FORMATS.get(symbol)) {
                    if (value != 0) {
                        enabled.add(format);
                    } else {
                        enabled.remove(format);
                    }
                }
            }
        }
    }

    /** Scans the image's crop; returns the number of symbols found (0 or 1). */
    public int scanImage(Image image) {
        results = new SymbolSet();
        if (image.data == null || image.cropWidth == 0 || image.cropHeight == 0 || (enabled != null && enabled.isEmpty())) {
            return 0;
        }
        int w = image.cropWidth, h = image.cropHeight;
        byte[] crop = new byte[w * h];
        for (int y = 0; y < h; y++) {
            System.arraycopy(image.data, (image.cropY + y) * image.width + image.cropX, crop, y * w, w);
        }
        String text = rows ? decode(crop, w, h) : null;
        if (text == null && columns) {
            byte[] turned = new byte[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    turned[x * h + (h - 1 - y)] = crop[y * w + x];
                }
            }
            text = decode(turned, h, w);
        }
        if (text != null) {
            results.add(new Symbol(text));
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }

    private String decode(byte[] luminance, int width, int height) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // With no symbology set, no hint is passed, so ZXing tries all of its formats, including
        // ones zbar does not read, such as Data Matrix.
        if (enabled != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, enabled);
        }
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
