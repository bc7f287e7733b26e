/*
 * A RecyclerView adapter of five fixed colour adjustments shown as text labels. Tapping a label
 * stores its index, hands that item to AdjustListener and rebinds every row so only that label is
 * highlighted. getConfig builds one rule string from every item's current value.
 */
package com.camera.editor.tools.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of colour adjustments; a tap selects one and hands it to the listener. Each
 * adjustment's rule takes its current value, and getConfig joins all of them.
 */
public class AdjustAdapter extends RecyclerView.Adapter {

    /**
     * One adjustment: its rule prefix, its range min..max and its current value, which this
     * adapter does not clamp.
     */
    public static class ItemState {
        public final String name;
        public final String rule;
        public final float minValue;
        public final float maxValue;
        public float currentValue;

        public ItemState(String name, String rule, float minValue, float maxValue, float currentValue) {
            this.name = name;
            this.rule = rule;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.currentValue = currentValue;
        }
    }

    public final Context context;
    public final AdjustListener listener;
    public final List<ItemState> items = new ArrayList<>();
    public int selectedIndex = -1;

    public AdjustAdapter(Context context, AdjustListener listener) {
        this.context = context;
        this.listener = listener;
        // The starting values are the neutral ones: 0 for brightness, exposure and sharpen, and 1
        // for contrast and saturation.
        items.add(new ItemState("Brightness", "@adjust brightness", -1f, 1f, 0f));
        items.add(new ItemState("Contrast", "@adjust contrast", 0.1f, 1.9f, 1f));
        items.add(new ItemState("Saturation", "@adjust saturation", 0f, 2f, 1f));
        items.add(new ItemState("Exposure", "@adjust exposure", -2f, 2f, 0f));
        items.add(new ItemState("Sharpen", "@adjust sharpen", -1f, 1f, 0f));
    }

    /** The selected adjustment, or null before a tap. */
    public ItemState getSelectedItem() {
        return selectedIndex < 0 ? null : items.get(selectedIndex);
    }

    /** Every adjustment's rule with its current value. */
    public String getConfig() {
        // Every item is included even at its neutral value. With the starting values the result
        // begins "@adjust brightness 0.0 @adjust contrast 1.0", since floats print with a decimal,
        // and trim drops the final space.
        StringBuilder config = new StringBuilder();
        for (ItemState item : items) {
            config.append(item.rule).append(' ').append(item.currentValue).append(' ');
        }
        return config.toString().trim();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        label.setPadding(24, 16, 24, 16);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(label) {
        };
        label.setOnClickListener(v -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                return; // no position while the adapter refreshes
            // The position is read at click time rather than captured at bind time, because
            // holders are reused for other rows.
            selectedIndex = holder.getAdapterPosition();
            listener.updateAdjustDegrees(items.get(selectedIndex));
            // Rebinding every row moves the highlight off the previously selected label.
            notifyDataSetChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView label = (TextView) holder.itemView;
        label.setText(items.get(position).name);
        label.setTextColor(position == selectedIndex ? Color.parseColor("#00aeef") : Color.BLACK);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
