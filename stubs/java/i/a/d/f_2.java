package i.a.d;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Stand-in for the GPU image filter library's "get the result" event (shrunk name): hands the
 * view's shown image to the callback. The stand-in draws no filter, so that is the image set by
 * setImageBitmap (null when none is set).
 */
public class f_2 implements Runnable {

    private final ImageGLSurfaceView view;
    private final ImageGLSurfaceView.f_2 callback;

    public f_2(ImageGLSurfaceView view, ImageGLSurfaceView.f_2 callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a(view.b);
    }
}
