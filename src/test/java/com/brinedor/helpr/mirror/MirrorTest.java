/*
 * Checks the mirror tool, which opens the front camera among those listed by ShadowCamera and
 * shows its preview. Cameras must be registered before the activity opens, because it picks one
 * while starting. The first test has a back and a front camera and checks the opened id, the
 * preview, the display orientation and the quarter turns of the correct-mirror button. The second
 * test registers only a back camera and expects a toast, a finishing activity and no camera.
 */
package com.brinedor.helpr.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MirrorTest {

    /**
     * Registers camera id with the given facing and sensor orientation in Robolectric's camera
     * list.
     */
    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    private static CameraMirrorActivity open() {
        return AppTestSupport.openTool(AppTestSupport.startApp(), R.string.tool_mirror);
    }

    @Test
    public void theFrontCamerasPreviewShowsAndEachCorrectTapTurnsItAQuarter() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        CameraMirrorActivity activity = open();
        // Id 1 is the front camera, so this proves the back camera at id 0 was passed over.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(activity.camera).isPreviewing());
        // With the front sensor at 270, the preview starts at display orientation 90.
        assertEquals(90, shadowOf(activity.camera).getDisplayOrientation());
        assertEquals(1, activity.previewContainer.getChildCount());

        // Each tap adds a quarter turn and wraps at 360: 90 becomes 180, then 270, then 0, then 90
        // again.
        int[] turns = {180, 270, 0, 90};
        for (int turn : turns) {
            // Robolectric's camera writes each display orientation into its sensor orientation.
            addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
            activity.findViewById(R.id.btn_correct_mirror).performClick();
            assertEquals(turn, shadowOf(activity.camera).getDisplayOrientation());
        }
        activity.findViewById(R.id.btn_close_mirror).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoFrontCameraTheMirrorSaysSoAndOpensNone() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        CameraMirrorActivity activity = open();
        assertEquals(activity.getString(R.string.no_have_front_camera), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(activity.camera);
    }
}
