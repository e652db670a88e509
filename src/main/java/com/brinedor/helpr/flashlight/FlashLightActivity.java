/*
 * Flashlight screen that uses the camera's torch, falling back to a white, full-brightness screen
 * when no flash mode is available. The toggle's listener calls turnOnFlash or turnOffFlash, and
 * onCreate lights the torch at once. The camera is opened in onCreate and onResume and released
 * from onPause, onDestroy and the back key; flashOn makes repeated releases do nothing.
 */
package com.brinedor.helpr.flashlight;

import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.brinedor.helpr.R;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class FlashLightActivity extends FullscreenActivity {
    private Camera camera;
    private Parameters cameraParams;
    private ToggleButton flashToggle;
    private ImageButton closeButton;
    private FrameLayout container;
    /**
     * Set once Camera.open returns and cleared by releaseCamera; it marks a held camera, not a lit
     * light.
     */
    private boolean flashOn = false;

    private CompoundButton.OnCheckedChangeListener checkListener = new FlashLightToggleListener(this);

    private View.OnClickListener closeClickListener = new CloseButtonListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashlight_main);
        ((ImageView) this.findViewById(R.id.img_bg)).setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
        flashToggle = (ToggleButton) findViewById(R.id.button_open_flashlight);
        // Unchecked before the listener is attached, so this call fires nothing.
        flashToggle.setChecked(false);
        flashToggle.setOnCheckedChangeListener(checkListener);

        closeButton = (ImageButton) findViewById(R.id.button_close_flashlayout);
        closeButton.setOnClickListener(closeClickListener);

        container = (FrameLayout) findViewById(R.id.flashlight_container);
        container.setClickable(true);

        // A camera failure is swallowed. cameraParams then stays null, so the toggle falls back to
        // screen light, and flashOn stays false when the camera did not open.
        try{
            openCamera();
            turnOnFlash();
            // Checking the toggle fires the listener, which calls turnOnFlash a second time.
            flashToggle.setChecked(true);
        }catch(Exception e){
        }

    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    /**
     * Pausing turns the light off; unchecking the toggle runs turnOffFlash again through the
     * listener. The camera is then released and reopened in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        turnOffFlash();
        flashToggle.setChecked(false);
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens only after onPause released the camera; the light stays off and the toggle
        // unchecked until the user turns it on.
        if (camera == null) {
            cameraParams = null;
            try {
                openCamera();
            } catch (Exception e) {
            }
        }
    }

    /**
     * flashOn is set before startPreview, so if the preview or parameter call throws,
     * releaseCamera still frees the opened camera; the exception goes to the caller's catch.
     */
    private void openCamera() {
        camera = Camera.open();
        flashOn = true;
        camera.startPreview();

        cameraParams = camera.getParameters();
    }


    /**
     * Torch mode is used when the camera lists it; with no parameters, no flash mode list or no
     * torch mode, the container turns white at brightness 1.0. Exceptions are caught and ignored.
     */
    final void turnOnFlash() {
        try{
            if(cameraParams == null || cameraParams.getSupportedFlashModes() == null) {
                container.setBackgroundColor(getResources().getColor(R.color.white));
                setScreenBrightness(1.0f);
                return;
            }

            if (cameraParams.getSupportedFlashModes().contains(Parameters.FLASH_MODE_TORCH)) {
                cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParams);
            } else {
                container.setBackgroundColor(getResources().getColor(R.color.white));
                setScreenBrightness(1.0f);
            }
        }catch (Exception e) {
        }
    }

    /**
     * Wallpaper and system brightness come back only when parameters or the flash mode list are
     * null; otherwise flash mode is set off if listed.
     */
    final void turnOffFlash() {
        try {
            if(cameraParams == null || cameraParams.getSupportedFlashModes() == null) {
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    container.setBackgroundDrawable(new BitmapDrawable(getResources(), WallpaperRepository.getInstance().getBlurBitmap()));
                } else {
                    container.setBackground(new BitmapDrawable(getResources(), WallpaperRepository.getInstance().getBlurBitmap()));
                }
                setScreenBrightness(-1f);
                return;
            }

            if (cameraParams.getSupportedFlashModes().contains(Parameters.FLASH_MODE_OFF)) {
                cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF);
                camera.setParameters(cameraParams);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A negative value returns brightness to the user's setting; each call also adds the
     * keep-screen-on flag, which nothing here clears.
     */
    private void setScreenBrightness(float value) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = value;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Brightness is always reset, but the camera is stopped and released only while flashOn is
     * true; nulling it tells onResume to reopen.
     */
    final void releaseCamera() {
        setScreenBrightness(-1f);

        if (flashOn) {
            flashOn = false;

            if (this.camera != null) {
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only a first, non-repeated back press releases the camera and finishes; other key events
        // get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            releaseCamera();
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
