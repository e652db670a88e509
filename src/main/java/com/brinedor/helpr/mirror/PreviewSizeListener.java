/*
 * Once CameraPreview has chosen a preview size, resizes the mirror's preview container to keep the
 * camera's aspect ratio at full screen width. If enough room remains below it, the bottom bar is
 * stretched over that space.
 */
package com.brinedor.helpr.mirror;

import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.brinedor.helpr.Utils.DensityUtils;

class PreviewSizeListener implements CameraPreview.PreviewSizeCallback {

    final CameraMirrorActivity activity;

    PreviewSizeListener(CameraMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewSizeChosen(Camera.Size size) {

        // Camera sizes are landscape, so width and height are swapped for the portrait screen.
        // Likewise deviceWidth holds the screen height and deviceHeight the screen width.
        int width = size.height;
        int height = size.width;

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int deviceWidth = dm.heightPixels;
        int deviceHeight = dm.widthPixels;

        float dw = (float) width / deviceHeight;

        // Scale the preview so that its short side fills the screen width
        int newHeight = (int) (height / dw);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.previewContainer
                .getLayoutParams();

        lp.height = newHeight;
        activity.previewContainer.setLayoutParams(lp);

        // Example: a 1024x768 preview on a 768x1280 screen gives width 768, dw = 768/768 = 1 and
        // newHeight 1024. If 1024 is more than 60dp below 1280, the bar becomes 1280 - 1024 = 256
        // px; otherwise its height is left unchanged.
        if (newHeight < deviceWidth - DensityUtils.dip2px(activity, 60.f)) {
            FrameLayout.LayoutParams lpb = (FrameLayout.LayoutParams) activity.bottomBar
                    .getLayoutParams();
            lpb.height = deviceWidth - newHeight;
            activity.bottomBar.setLayoutParams(lpb);
        }
    }

}
