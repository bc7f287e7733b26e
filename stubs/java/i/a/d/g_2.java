package i.a.d;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Stand-in for the GPU image filter library's release event (shrunk name): the view lets go of
 * its image (it is not recycled: the caller owns it).
 */
public class g_2 implements Runnable {

    private final ImageGLSurfaceView view;

    public g_2(ImageGLSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.b = null;
    }
}
