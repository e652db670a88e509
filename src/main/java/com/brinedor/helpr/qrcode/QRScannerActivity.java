/*
 * Runs a full-screen barcode scanner. It opens the back camera on resume, shows it through
 * CameraPreview, and gets every preview frame in onPreviewFrame. Each frame is cropped around the
 * finder and decoded with ZBar in a DecodeTask, and a new task starts only once the previous one
 * has finished. A code that differs from the last one beeps, swaps the hint for the goods view,
 * goes to QRCodeResultHandler and yields a rotated thumbnail of the crop. onPause releases the
 * camera and the beep player, and onResume builds both again.
 */
package com.brinedor.helpr.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.commonview.CustomStyleDialog;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.io.ByteArrayOutputStream;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class QRScannerActivity extends FullscreenActivity implements Camera.PreviewCallback, ScanCallback {
    private static final String logTag = "ZBarScannerActivity";
    static final long focusDelayMs = 200L;
    private static final float volume = 0.5f;
    Camera camera;
    FinderView finderView;
    QRCodeGoodsInfoView goodsInfoView;
    private ImageScanner scanner;
    private CameraPreview cameraPreview;
    private boolean cameraStarted;
    private boolean beepEnabled;
    private ImageView initStateView;
    private MediaPlayer beepPlayer;
    TextView hintView;
    private TopActiveBarView actionBar;
    /**
     * Guards onPause so the camera is released only once after each successful open.
     */
    boolean cameraOpen = true;
    private ImageView placeholderView;
    private FrameLayout resultContainer;
    private QRCodeResultHandler resultHandler;
    /**
     * The last delivered code; a frame that decodes to the same text is ignored, so a code held in
     * view triggers only once.
     */
    private String lastResult = "";
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a camera feature, the activity finishes cancelled before any layout is set.
        if (!hasCamera()) {
            finishWithError();
            return;
        }
        setContentView(R.layout.activity_qr_scan);
        ImageView bgImg = (ImageView) findViewById(R.id.img_bg);
        Bitmap blur = WallpaperRepository.getInstance().getBlurBitmap();
        bgImg.setImageBitmap(blur);
        goodsInfoView = (QRCodeGoodsInfoView) findViewById(R.id.view_goods_info);
        initStateView = (ImageView) findViewById(R.id.goods_init_state);
        hintView = (TextView) findViewById(R.id.view_txt);
        handler = new Handler();
        setupScanner();
        // This activity receives the frames; autoFocusCallback already exists because field
        // initialisers run at construction.
        cameraPreview = new CameraPreview(this, this, autoFocusCallback);
        FrameLayout previewParent = (FrameLayout) findViewById(R.id.scan_container);
        previewParent.addView(cameraPreview);
        finderView = (FinderView) findViewById(R.id.finder_view);
        actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
        actionBar.setListener(new ScannerTopBarListener(this));
        actionBar.setTiltleText(R.string.qrcode_title);

        resultHandler = new QRCodeResultHandler(this);
        resultHandler.setListener(new ScannerResultListener(this));

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        // Places the result area below a block two thirds as tall as the screen width minus two
        // 10dp margins, plus 70dp. If 10dp is 30px and 70dp is 210px on a 1080px-wide screen, the
        // margin is (1080-60)*2/3+210 = 890.
        int resultTopMargin = (int) ((outMetrics.widthPixels - (DensityUtils.dpToPx(this, 10.0F) * 2)) * 0.6666667F
                + DensityUtils.dpToPx(this, 70.0F));

        resultContainer = (FrameLayout) findViewById(R.id.qrcode_result_container);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) resultContainer.getLayoutParams();
        params.topMargin = resultTopMargin;
        resultContainer.requestLayout();
        // An idle placeholder, so the first onPreviewFrame has a task to ask isIdle; it is never
        // executed.
        decodeTask = new DecodeTask(null, null, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(getApplicationContext(), "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(getApplicationContext());
    }

    public void setupScanner() {
        scanner = new ImageScanner();
        // Density 3 in X and Y makes ZBar scan every third row and column, trading some accuracy
        // for speed.
        scanner.setConfig(Symbol.NONE, Config.X_DENSITY, 3);
        scanner.setConfig(Symbol.NONE, Config.Y_DENSITY, 3);
        // When the caller passes SCAN_MODES, every symbology is disabled first and only the listed
        // ones are enabled; otherwise ZBar's defaults stay.
        int[] symbols = getIntent().getIntArrayExtra("SCAN_MODES");
        if (symbols != null) {
            scanner.setConfig(Symbol.NONE, Config.ENABLE, 0);
            for (int symbol : symbols) {
                scanner.setConfig(symbol, Config.ENABLE, 1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        beepEnabled = true;
        final AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate mode turns the beep off, and prepareBeep then builds no player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            beepEnabled = false;
        }
        prepareBeep();
        cameraStarted = true;
        try {
            //检查权限时会有异常抛出
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

            int defaultCameraId = 0;
            // Takes the first back-facing camera; if there is none, id 0 is used.
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    defaultCameraId = i;
                    break;
                }
            }
            camera = Camera.open(defaultCameraId);
            if (camera == null) {
                finishWithError();
                return;
            }
            // Giving the camera to the preview loads its sizes and requests layout, so frames
            // begin once CameraPreview's surface changes.
            cameraPreview.setCamera(camera, defaultCameraId);
            cameraPreview.showPreview();
            cameraOpen = true;
        } catch (Exception e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.logException(e);
            CustomStyleDialog.Builder dialogBuilder = new CustomStyleDialog.Builder(this);
            dialogBuilder.setMessage(R.string.camera_no_permission);
            dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogOkListener(this));
            CustomStyleDialog dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        try {
            if (camera != null && cameraOpen) {
                // Detaches the camera first, so later surface callbacks find no camera.
                cameraPreview.setCamera(null, 0);
                // Clearing the callback before stopping keeps frames from reaching onPreviewFrame
                // once the camera is released.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                cameraOpen = false;
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.logException(e);
            // If releasing fails, the activity closes.
            finish();
        }
    }

    /**
     * 检查系统是否有摄像头
     */
    public boolean hasCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public void finishWithError() {
        final Intent intent = new Intent();
        intent.putExtra("ERROR_INFO", "Camera unavailable");
        // Callers waiting for a result get RESULT_CANCELED with the reason under ERROR_INFO.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * These are built with the instance, before onCreate hands autoFocusCallback to CameraPreview.
     */
    Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);
    Runnable restartTask = new RestartPreviewRunnable(this);
    private DecodeTask decodeTask;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive while a decode is running are dropped.
        if (decodeTask.isIdle()) {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            // Y800 makes ZBar read the data as an 8-bit luminance plane, and the default NV21
            // preview data starts with exactly that plane.
            Image barcode = new Image(size.width, size.height, "Y800");
            // The finder works in portrait, so the landscape preview size is passed with width and
            // height swapped.
            Rect rect = finderView.getFramingRect(size.height, size.width);
            int left = rect.left;
            int top = rect.top;
            int right = rect.right;
            int bottom = rect.bottom;
            // Grows the crop by 50px at the bottom and right, clamped to 5px inside the frame. For
            // a 1280 x 720 preview and rect (100, 200, 600, 700), bottom becomes 750 and right
            // 650; a right edge of 690 would become 715.
            if (rect.bottom + 50 > size.width) {
                bottom = size.width - 5;
            } else {
                bottom = rect.bottom + 50;
            }
            if (rect.right + 50 > size.height) {
                right = size.height - 5;
            } else {
                right = rect.right + 50;
            }
            // the preview frame is rotated relative to the finder, so x and y are swapped for the crop
            barcode.setCrop(top, left, bottom - top, right - left);
            // Kept in finder coordinates for the thumbnail crop in showResult.
            Rect cropRect = new Rect(left, top, right, bottom);
            barcode.setData(data);

            // A new task is created for each frame because an AsyncTask runs only once; it holds
            // this frame's data for the thumbnail.
            decodeTask = new DecodeTask(data, cropRect, camera);
            decodeTask.execute(barcode);
        }
    }

    private class DecodeTask extends AsyncTask<Image, Integer, Object> {
        private boolean idle = true;
        private String result = "";
        private Camera camera;
        private Rect cropRect;
        private byte[] frameData;

        public DecodeTask(byte[] data, Rect rect, Camera camera) {
            this.camera = camera;
            frameData = data;
            cropRect = rect;
        }

        @Override
        protected Object doInBackground(Image... params) {
            return scanFrame(params);
        }

        protected Void scanFrame(Image... params) {
            // Marks the task busy on the background thread, so onPreviewFrame skips frames until
            // showResult runs.
            idle = false;
            Image barcode = params[0];
            // scanImage returns the number of symbols found; with several, the last one whose text
            // differs from lastResult wins, and result stays empty if none is new.
            final int result = scanner.scanImage(barcode);
            if (result != 0) {
                SymbolSet syms = scanner.getResults();
                for (Symbol sym : syms) {
                    final String symData = sym.getData();
                    if (!lastResult.equals(symData)) {
                        this.result = symData;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((Void) o);
        }

        protected void showResult(Void aVoid) {
            super.onPostExecute(aVoid);
            // Set before the early returns, so the next frame can decode whether or not this one
            // found a code.
            idle = true;
            if (result == null || result.equals("")) return;
            Log.e("qrcode_result", result);
            playBeep();
            // Recorded before handling, so the same code is not reported again from later frames.
            lastResult = result;
            initStateView.setVisibility(View.INVISIBLE);
            hintView.setVisibility(View.INVISIBLE);
            goodsInfoView.setVisibility(View.VISIBLE);
            // The goods view is reset before handleResult, so the listener's callbacks fill a
            // clean view.
            goodsInfoView.reset();
            resultHandler.handleResult(result);
            try {
                // The placeholder task has no frame, so it skips the thumbnail.
                if (frameData == null || camera == null || cropRect == null)
                    return;
                // Encodes the cropped frame as a JPEG at quality 80, then rotates it 90 degrees
                // for the portrait screen. Any failure, including the activity's camera having
                // been released meanwhile, is reported, and no image is set.
                YuvImage image = new YuvImage(frameData, QRScannerActivity.this.camera.getParameters().getPreviewFormat(),
                        camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height, null);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                image.compressToJpeg(cropRect, 80, stream);
                Bitmap bm = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                Bitmap rotatedBmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                goodsInfoView.setGoodsImage(rotatedBmp);
            } catch (Exception e) {
                e.printStackTrace();
                com.crashlytics.android.Crashlytics.logException(e);
            }
        }

        public boolean isIdle() {
            return idle;
        }
    }

    private void prepareBeep() {
        // The player is built on resume and reused until pause. If any setup step fails it stays null and playBeep
        // does nothing.
        if (beepEnabled && beepPlayer == null) {
            // The volume keys then adjust the music stream, the same stream the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);

            try {
                AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
                // A raw resource sits inside the package file, so its offset and length select
                // just the sound.
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(volume, volume);
                beepPlayer.prepare();
            } catch (Exception e) {
                beepPlayer.release();
                beepPlayer = null;
            }
        }
    }

    private void playBeep() {
        if (beepEnabled && beepPlayer != null) {
            // Plays the prepared clip; beepCompletionListener is told when it ends.
            beepPlayer.start();
        }
    }

    /**
     * Built with the activity, so prepareBeep can attach it on the first resume.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);

}
