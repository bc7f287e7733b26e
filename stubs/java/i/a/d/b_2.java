package i.a.d;

import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * Stand-in for the GPU image filter library's pause event (shrunk name): stops the view's
 * recorder. The second argument is not used (the project passes null).
 */
public class b_2 implements Runnable {

    private final CameraRecordGLSurfaceView view;

    public b_2(CameraRecordGLSurfaceView view, Object unused) {
        this.view = view;
    }

    @Override
    public void run() {
        view.stopRecorder();
    }
}
