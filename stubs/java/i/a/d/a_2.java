package i.a.d;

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
        i.a.a.a_2 camera = i.a.a.a_2.a();
        synchronized (camera) {
            camera.e();
            camera.c(view.k);
        }
    }
}
