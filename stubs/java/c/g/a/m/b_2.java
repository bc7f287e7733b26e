package c.g.a.m;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the colour picker library's alpha slider (shrunk name): transparent to the opaque
 * colour; the handle is the colour's alpha.
 */
public class b_2 extends a_2 {

    public b_2(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        value = Color.alpha(color) / 255f;
        endColor = color | 0xFF000000;
        invalidate();
    }

    @Override
    protected int startColor() {
        return endColor & 0x00FFFFFF;
    }

    @Override
    protected void onValueChanged(float newValue) {
        if (picker != null) {
            picker.setAlphaValue(newValue);
        }
    }
}
