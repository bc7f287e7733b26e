package c.g.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stand-in for the colour picker library's colour wheel view (shrunk name). The wheel is drawn by
 * its renderer; a touch picks the colour under the finger (hue = angle, saturation = distance from
 * the centre), the sliders set lightness and alpha, a preset swatch sets the whole colour. Each
 * change goes to the sliders, the colour field, the selected preset and the change listeners.
 */
public class c_2 extends View {

    /** Wheel styles. */
    public enum b_2 { FLOWER }

    /** Colour change listeners. */
    public final ArrayList<f_2> r = new ArrayList<>();
    /** The preset colours; slot {@link #i} follows the selected colour. */
    public Integer[] h;
    /** The index of the selected preset. */
    public int i;
    /** The row of preset swatches, if shown. */
    public LinearLayout w;

    private c.g.a.l.c_2 renderer;
    private int density = 10;
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private c.g.a.m.c_2 lightnessSlider;
    private c.g.a.m.b_2 alphaSlider;
    private EditText colorEdit;
    private boolean updatingEdit;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
    }

    public void setRenderer(c.g.a.l.c_2 renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** The number of rings of the wheel. */
    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    /** Selects the colour; {@code notify} says whether the change listeners hear of it. */
    public void c(int color, boolean notify) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        changed(notify);
    }

    /** The selected colour. */
    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setLightnessSlider(c.g.a.m.c_2 slider) {
        lightnessSlider = slider;
        slider.picker = this;
        slider.setColor(getSelectedColor());
    }

    public void setAlphaSlider(c.g.a.m.b_2 slider) {
        alphaSlider = slider;
        slider.picker = this;
        slider.setColor(getSelectedColor());
    }

    /** Shows the colour as hex text in the field; a valid colour typed there is selected. */
    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingEdit) {
                    return;
                }
                try {
                    int color = Color.parseColor(s.toString());
                    updatingEdit = true;
                    c(color, true);
                } catch (IllegalArgumentException notAColor) {
                    // keep the colour until the text is a whole colour
                } finally {
                    updatingEdit = false;
                }
            }
        });
    }

    /** From the lightness slider: the HSV value, 0..1. */
    public void setLightness(float lightness) {
        hsv[2] = lightness;
        changed(true);
    }

    /** From the alpha slider: the alpha, 0..1. */
    public void setAlphaValue(float value) {
        alpha = Math.round(value * 255);
        changed(true);
    }

    /** From a preset swatch: selects preset {@code index} and highlights its swatch. */
    void selectPreset(int index) {
        if (h == null || index < 0 || index >= h.length || h[index] == null) {
            return;
        }
        i = index;
        if (w != null) {
            for (int at = 0; at < w.getChildCount(); at++) {
                w.getChildAt(at).setBackgroundColor(at == index ? Color.WHITE : Color.TRANSPARENT);
            }
        }
        c(h[index], true);
    }

    private void changed(boolean notify) {
        int color = getSelectedColor();
        if (h != null && i >= 0 && i < h.length) {
            h[i] = color;
        }
        if (w != null && i >= 0 && i < w.getChildCount()) {
            ImageView swatch = w.getChildAt(i).findViewById(h_2.image_preview);
            if (swatch != null) {
                swatch.setImageDrawable(new ColorDrawable(color));
            }
        }
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        if (colorEdit != null && !updatingEdit) {
            updatingEdit = true;
            colorEdit.setText(alphaSlider != null
                    ? String.format(Locale.ROOT, "#%08X", color)
                    : String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF));
            updatingEdit = false;
        }
        invalidate();
        if (notify) {
            for (f_2 listener : new ArrayList<>(r)) {
                listener.a(color);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = radius();
        if (renderer == null || radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        renderer.draw(canvas, cx, cy, radius, density, hsv[2], alpha);
        double angle = Math.toRadians(hsv[0]);
        float x = cx + (float) (hsv[1] * radius * Math.cos(angle));
        float y = cy + (float) (hsv[1] * radius * Math.sin(angle));
        float markerRadius = radius / Math.max(2, density);
        markerPaint.setStrokeWidth(markerRadius * 0.25f);
        markerPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, markerRadius, markerPaint);
        markerPaint.setColor(Color.BLACK);
        canvas.drawCircle(x, y, markerRadius * 1.2f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float radius = radius();
                if (radius > 0) {
                    float dx = event.getX() - getWidth() / 2f;
                    float dy = event.getY() - getHeight() / 2f;
                    float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                    hsv[0] = hue < 0 ? hue + 360f : hue;
                    hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
                    changed(true);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
