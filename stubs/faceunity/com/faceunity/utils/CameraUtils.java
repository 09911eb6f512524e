// Stand-in for FaceUnity's SDK demo CameraUtils: the orientation of a device camera.
package com.faceunity.utils;

import android.hardware.Camera;

public class CameraUtils {
    /** The orientation of the first camera facing that way; 270 for front, 90 for back when there is none. */
    public static int getCameraOrientation(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) return info.orientation;
        }
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
    }
}
