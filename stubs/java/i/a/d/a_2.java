package i.a.d;

import org.wysaid.camera.CameraInstance;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * Stand-in for the GPU image filter library's camera switch event (shrunk name): releases the
 * camera and opens the one the view's k asks for (true: back, false: front).
 */
public class a_2 implements Runnable {

    private final CameraRecordGLSurfaceView view;

    public a_2(CameraRecordGLSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        CameraInstance camera = CameraInstance.getInstance();
        synchronized (camera) {
            camera.stopCamera();
            camera.tryOpenCamera(view.k);
        }
    }
}
