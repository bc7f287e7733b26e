package com.flask.colorpicker;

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

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import java.util.ArrayList;

/**
 * Stand-in for the colour picker library's colour wheel view. The wheel is drawn by
 * its renderer; a touch picks the colour under the finger (hue = angle, saturation = distance from
 * the centre), the sliders set lightness and alpha, a preset swatch sets the whole colour. Each
 * change goes to the sliders, the colour field, the selected preset and the change listeners.
 */
public class ColorPickerView extends View {

    /** Wheel styles. */
    public enum WHEEL_TYPE { FLOWER }

    /** Colour change listeners. */
    public final ArrayList<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    /** The preset colours; slot {@link #i} follows the selected colour. */
    public Integer[] initialColors;
    /** The index of the selected preset. */
    public int colorSelection;
    /** The row of preset swatches, if shown. */
    public LinearLayout colorPreview;

    private ColorWheelRenderer renderer;
    private int density = 10;
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private EditText colorEdit;
    private boolean updatingEdit;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** The number of rings of the wheel. */
    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    /** Selects the colour; {@code notify} says whether the change listeners hear of it. */
    public void setColor(int color, boolean notify) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        changed(notify);
    }

    /** The selected colour. */
    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.colorPicker = this;
        slider.setColor(getSelectedColor());
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.colorPicker = this;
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
                    setColor(color, true);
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
    void setSelectedColor(int index) {
        if (initialColors == null || index < 0 || index >= initialColors.length || initialColors[index] == null) {
            return;
        }
        colorSelection = index;
        if (colorPreview != null) {
            for (int at = 0; at < colorPreview.getChildCount(); at++) {
                colorPreview.getChildAt(at).setBackgroundColor(at == index ? Color.WHITE : Color.TRANSPARENT);
            }
        }
        setColor(initialColors[index], true);
    }

    private void changed(boolean notify) {
        int color = getSelectedColor();
        if (initialColors != null && colorSelection >= 0 && colorSelection < initialColors.length) {
            initialColors[colorSelection] = color;
        }
        if (colorPreview != null && colorSelection >= 0 && colorSelection < colorPreview.getChildCount()) {
            ImageView swatch = colorPreview.getChildAt(colorSelection).findViewById(R.id.image_preview);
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
            colorEdit.setText(Utils.getHexString(color, alphaSlider != null));
            updatingEdit = false;
        }
        invalidate();
        if (notify) {
            for (OnColorChangedListener listener : new ArrayList<>(colorChangedListeners)) {
                listener.onColorChanged(color);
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
