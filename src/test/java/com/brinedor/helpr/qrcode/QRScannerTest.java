/*
 * Robolectric tests of the code scanner, run with native graphics on a fixed 360x640dp xhdpi
 * screen, with the test server started and stopped around every test. openWithCamera registers a
 * back camera, opens the scanner and calls surfaceChanged by hand on its CameraPreview with a
 * proxy SurfaceHolder. frameShowing then draws a ZXing-encoded code into a synthetic NV21 frame,
 * show hands it to the camera's preview callback, and waitFor polls until the result reaches the
 * screen. Two further tests cover a camera whose open throws and a device that declares no camera.
 */
package com.brinedor.helpr.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QRScannerTest {

    /**
     * Set by openWithCamera or by the denied-camera test; frameShowing, show and text all read it,
     * so one of those must run first.
     */
    private QRScannerActivity activity;

    @Before
    public void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer();
    }

    /** The host's back camera, and the surface it shows its preview on. */
    private void openWithCamera() {
        // Without this feature declared, the scanner finishes at once, as
        // withoutACameraTheScannerEndsAtOnce shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.tool_qr);
        // The proxy answers getSurface with this surface and every other SurfaceHolder call with
        // null.
        Surface surface = ReflectionHelpers.callConstructor(Surface.class);
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
        CameraPreview preview = (CameraPreview) ((ViewGroup) activity.findViewById(R.id.scan_container)).getChildAt(0);
        // This stands in for the system's surface callback; frameShowing reads activity.camera
        // afterwards, so this call has to come first.
        preview.surfaceChanged(holder, PixelFormat.RGBX_8888, preview.getWidth(), preview.getHeight());
    }

    /**
     * A preview frame (NV21) of the camera's size showing the code where the finder is: the
     * picture stands on its side, as a back camera delivers it for a portrait screen.
     */
    private byte[] frameShowing(String text, BarcodeFormat format) throws Exception {
        Camera.Size size = activity.camera.getParameters().getPreviewSize();
        // QR codes are drawn at 200x200 and other formats at 240x120. The UTF-8 hint lets the
        // non-ASCII text in the second test be encoded.
        BitMatrix code = new MultiFormatWriter().encode(text, format, format == BarcodeFormat.QR_CODE ? 200 : 240, format == BarcodeFormat.QR_CODE ? 200 : 120,
                java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes,
        // hence the factor 3/2; for example, a 640x480 preview gives 307200 + 153600 = 460800
        // bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A chroma value of 128 means no colour. Luma is then set to 235 (white in video-range
        // YUV) for the background, and 16 is used below for the dark modules.
        java.util.Arrays.fill(frame, (byte) 128);
        java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) 235);
        // Offsets into the frame: 80 columns and 60 rows.
        int x0 = 80, y0 = 60;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // screen row y becomes frame column, screen column x becomes frame row
                frame[(y0 + x) * size.width + x0 + (code.getHeight() - 1 - y)] = code.get(x, y) ? (byte) 16 : (byte) 235;
            }
        }
        return frame;
    }

    private void show(byte[] frame) {
        // The shadow camera hands the bytes to the preview callback the activity registered, just
        // as a camera frame would arrive.
        shadowOf(activity.camera).invokePreviewCallback(frame);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds, each pairing a real 20 ms sleep with AppTestSupport.idle(20). The
        // closing assert checks the condition once more, so a timeout fails with the message
        // "timed out" rather than passing silently.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            AppTestSupport.idle(20);
        }
        assertTrue("timed out", done.call());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aScannedBarcodeShowsTheGoodsAndItsShops() throws Exception {
        openWithCamera();
        show(frameShowing("6901234567892", BarcodeFormat.EAN_13));
        // The goods lookup finishes asynchronously, so the test waits until the name is filled
        // before reading the other fields.
        waitFor(() -> text(R.id.goods_name).length() > 0);

        assertEquals(View.VISIBLE, activity.goodsInfoView.getVisibility());
        assertEquals("名称：纯净水", text(R.id.goods_name));
        assertEquals("厂商：南山饮品有限公司", text(R.id.goods_manu));
        assertEquals("品牌：清泉", text(R.id.goods_brand));
        assertEquals("规格：550ml", text(R.id.goods_spec));
        assertEquals("参考价：1.50", text(R.id.goods_price));
        assertEquals("条码：6901234567892", text(R.id.goods_gtin));
        ListView shops = (ListView) activity.findViewById(R.id.goods_price_list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < shops.getAdapter().getCount(); i++) {
            // Each row is built fresh at its position; its first two children give the shop name
            // and the price, kept in adapter order.
            ViewGroup row = (ViewGroup) shops.getAdapter().getView(i, null, shops);
            rows.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
        assertEquals("[城北超市 1.80, 便民店 2.00, 网上商城 1.50]", rows.toString());
    }

    @Test
    public void aUrlOpensTheBrowserAndOtherTextIsShownAsItIs() throws Exception {
        openWithCamera();
        show(frameShowing("https://m.example.com/item?id=7", BarcodeFormat.QR_CODE));
        // peek does not consume the intent, so the following getNextStartedActivity returns the
        // same one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brinedor.helpr.webbrowser.WebViewDemoActivity", browser.getComponent().getClassName());
        assertEquals("https://m.example.com/item?id=7", browser.getStringExtra("url_str"));

        // This is a second scan on the same activity. Text that is not a URL goes to view_txt, the
        // hint view shows, and the goods panel stays invisible.
        show(frameShowing("取件码 3-2-1706", BarcodeFormat.QR_CODE));
        waitFor(() -> text(R.id.view_txt).equals("取件码 3-2-1706"));
        assertEquals(View.VISIBLE, activity.hintView.getVisibility());
        assertEquals(View.INVISIBLE, activity.goodsInfoView.getVisibility());
    }

    /** A camera the app may not use: opening it fails, as on a device without the permission. */
    @Implements(Camera.class)
    public static class DeniedCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = DeniedCamera.class)
    public void aCameraThatCannotBeOpenedSaysSoAndOkClosesTheScanner() {
        // The camera feature is declared so the scanner goes on to open the camera, which
        // DeniedCamera makes fail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.tool_qr);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("无法打开相机，请检查是否允许使用相机", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The positive button has to both dismiss the dialog and finish the scanner.
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutACameraTheScannerEndsAtOnce() {
        // No camera feature is set here, so the scanner finishes while opening, with
        // RESULT_CANCELED and an ERROR_INFO extra.
        Activity scanner = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.tool_qr);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertEquals("Camera unavailable", shadowOf(scanner).getResultIntent().getStringExtra("ERROR_INFO"));
    }
}
