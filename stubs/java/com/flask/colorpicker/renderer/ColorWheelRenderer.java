package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Stand-in for the colour picker library's "flower" wheel renderer: draws the wheel
 * as rings of dots, the hue going round and the saturation growing outwards, so that the colour
 * at a point of the wheel is hue = its angle, saturation = its distance / the radius.
 */
public class ColorWheelRenderer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[3];

    /**
     * Draws the wheel centred on (cx, cy) with {@code density} rings at the given lightness
     * (HSV value) and alpha.
     */
    public void draw(Canvas canvas, float cx, float cy, float radius, int density,
                     float lightness, int alpha) {
        int rings = Math.max(2, density);
        float step = radius / (rings - 1);
        for (int ring = 0; ring < rings; ring++) {
            float r = ring * step;
            float saturation = r / radius;
            float dotRadius = step * (0.25f + 0.3f * saturation);
            int dots = ring == 0 ? 1 : Math.max(6, Math.round((float) (2 * Math.PI * r / step)));
            for (int dot = 0; dot < dots; dot++) {
                double angle = 2 * Math.PI * dot / dots;
                hsv[0] = (float) Math.toDegrees(angle);
                hsv[1] = saturation;
                hsv[2] = lightness;
                paint.setColor(Color.HSVToColor(alpha, hsv));
                canvas.drawCircle(cx + (float) (r * Math.cos(angle)),
                        cy + (float) (r * Math.sin(angle)), dotRadius, paint);
            }
        }
    }
}
