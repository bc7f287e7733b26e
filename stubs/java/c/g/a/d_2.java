package c.g.a;

import android.view.View;

/**
 * Stand-in for the colour picker library's preset swatch click listener (shrunk name): the
 * clicked view's tag is the swatch index, and that preset becomes the picker's colour.
 */
public class d_2 implements View.OnClickListener {
    private final c_2 picker;

    public d_2(c_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            picker.selectPreset((Integer) tag);
        }
    }
}
