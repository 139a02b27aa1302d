package com.calnotro.regesterchevrolet.fragments.toolsfragments;

import android.hardware.Camera;

/**
 * The camera torch for devices below Android 6 (ToolsFragment uses the CameraManager from Android 6 on).
 */
@SuppressWarnings("deprecation")
public class Flash {

    private Camera camera;

    //Open the camera and keep its flash lit
    public void on() {
        if (camera == null) {
            camera = Camera.open();
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        camera.startPreview();
    }

    //Put the flash out and let the camera go
    public void off() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
