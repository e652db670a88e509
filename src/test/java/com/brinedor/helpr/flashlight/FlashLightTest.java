/*
 * Drives the flashlight tool, opened through the app's tool launcher, under Robolectric and checks
 * the camera's flash mode and the screen fallback. The torch test first writes supported flash
 * modes into the shadow camera's parameters, so the activity finds a torch. The other test sets
 * none, so the activity lights the screen instead. flashMode opens camera 0 afresh after each
 * action to read what the activity last set.
 */
package com.brinedor.helpr.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.widget.ToggleButton;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {

    /**
     * Starts the app and opens the tool whose label is R.string.tool_flash, returning the activity
     * that AppTestSupport.openTool gives back.
     */
    private static FlashLightActivity open() {
        return AppTestSupport.openTool(AppTestSupport.startApp(), R.string.tool_flash);
    }

    /** The flash mode the camera (id 0) holds now. */
    private static String flashMode() {
        // Each call opens and releases the camera, so every assertion reads the parameters as they
        // stand at that moment.
        Camera camera = Camera.open();
        String mode = camera.getParameters().getFlashMode();
        camera.release();
        return mode;
    }

    @Test
    public void theTorchGoesOnAtOnceTogglesAndGoesOffOnLeaving() {
        Camera camera = Camera.open();
        Camera.Parameters params = camera.getParameters();
        // The supported modes must be written back before open(); without them the activity takes
        // the no-torch path checked in the second test.
        shadowOf(params).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(params);
        camera.release();

        FlashLightActivity activity = open();
        ToggleButton toggle = (ToggleButton) activity.findViewById(R.id.button_open_flashlight);
        // The toggle starts checked and the torch is on right after the activity opens, before any
        // click.
        assertTrue(toggle.isChecked());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());
        toggle.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
        toggle.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());

        // Pausing alone must turn the torch off. The close button is checked afterwards and only
        // has to finish the activity.
        new Instrumentation().callActivityOnPause(activity);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
        activity.findViewById(R.id.button_close_flashlayout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoTorchTheScreenLightsWhiteAtFullBrightness() {
        FlashLightActivity activity = open();
        // 0xffffffff is opaque white, and the window brightness must be forced to its maximum of
        // 1.0.
        assertEquals(0xffffffff, ((ColorDrawable) activity.findViewById(R.id.flashlight_container).getBackground()).getColor());
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
    }
}
