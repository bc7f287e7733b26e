package c.g.a.m;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the colour picker library's lightness slider (shrunk name): black to the colour at
 * full lightness; the handle is the colour's HSV value.
 */
public class c_2 extends a_2 {
    private final float[] hsv = new float[3];

    public c_2(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        value = hsv[2];
        hsv[2] = 1f;
        endColor = Color.HSVToColor(hsv);
        invalidate();
    }

    @Override
    protected int startColor() {
        return Color.BLACK;
    }

    @Override
    protected void onValueChanged(float newValue) {
        if (picker != null) {
            picker.setLightness(newValue);
        }
    }
}
