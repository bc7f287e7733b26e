/*
 * Feeds a RecyclerView a fixed row of seven editing tools, each with a label, a plain icon, a
 * highlighted icon and an EditTool value. Tapping a row casts the listener to EditPhotoActivity
 * and asks it to switch to that row's tool. It then toggles the shared selectedIndex and redraws
 * every row. Binding reads selectedIndex to give at most one row the highlighted icon and blue
 * label.
 */
package app.editing.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editing.tool.EditTool;

import com.ALRIVIK.VintageCamera.R;
import com.ALRIVIK.VintageCamera.activity.EditPhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class EditToolsAdapter extends RecyclerView.Adapter {



    /**
     * Describes one row; the constructor takes the plain icon before the highlighted one, while
     * the fields are declared in the other order.
     */
    public static class ToolItem {
        public final int unselectedIcon;
        public final int selectedIcon;
        public final String label;
        public final EditTool tool;

        public ToolItem(final String label, final int iconRes, int selectedIcon, EditTool tool) {
            this.label = label;
            this.unselectedIcon = iconRes;
            this.tool = tool;
            this.selectedIcon = selectedIcon;

        }
    }

    public final List<ToolItem> tools = new ArrayList<>();
    public final ToolSelectionListener listener;
    /**
     * -1 means no tool is selected, so no row matches it in onBindViewHolder; any other value is
     * an adapter position.
     */
    public int selectedIndex = -1;

    /**
     * Declares no methods; the click handler reaches the activity by casting the listener to
     * EditPhotoActivity, so the listener passed in must be one or the first tap fails.
     */
    public interface ToolSelectionListener {

    }

    /**
     * The order of these adds fixes each tool's adapter position, which is what selectedIndex
     * refers to.
     */
    public EditToolsAdapter(final ToolSelectionListener listener) {
        this.listener = listener;
        tools.add(new ToolItem("Filter", R.drawable.ic_filter,R.drawable.ic_filter_selected, EditTool.FILTER));
        tools.add(new ToolItem("Dust", R.drawable.ic_dust, R.drawable.ic_dust_selected,EditTool.DUST));
        tools.add(new ToolItem("Light", R.drawable.ic_light,R.drawable.ic_light_selected, EditTool.LIGHT));
        tools.add(new ToolItem("Mask", R.drawable.ic_mask, R.drawable.ic_mask_selected,EditTool.MASK));
        tools.add(new ToolItem("Gradient", R.drawable.ic_gradient,R.drawable.ic_gradient_selected, EditTool.GRADIENT));
        tools.add(new ToolItem("Adjust", R.drawable.ic_adjust,R.drawable.ic_adjust_selected, EditTool.ADJUST));
        tools.add(new ToolItem("Time", R.drawable.ic_calendar,R.drawable.ic_calendar_selected,   EditTool.TIME));
    }


    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false);
        return new ToolViewHolder(view);
    }

    /**
     * Both branches set the icon and the colour because a recycled holder keeps whatever the last
     * row bound to it gave it.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        ToolViewHolder toolViewHolder = (ToolViewHolder) viewHolder;
        ToolItem toolItem = tools.get(i);
        toolViewHolder.label.setText(toolItem.label);
        if(i==selectedIndex) {
            toolViewHolder.icon.setImageResource(toolItem.selectedIcon);
            toolViewHolder.label.setTextColor(Color.parseColor("#00aeef"));
        }else{
            toolViewHolder.icon.setImageResource(toolItem.unselectedIcon);
            toolViewHolder.label.setTextColor(Color.BLACK);
        }


    }


    @Override
    public int getItemCount() {
        return tools.size();
    }

    public class  ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout wrap;
        public TextView label;

        public ToolViewHolder(final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgToolIcon);
            label = itemView.findViewById(R.id.txtTool);
            wrap = itemView.findViewById(R.id.wrapTool);
            // For example, with Light (position 2) selected, tapping Light again sets
            // selectedIndex to -1 and nothing is highlighted, while tapping Mask moves it to 3;
            // switchToolMode is called with the tapped tool in both cases.
            wrap.setOnClickListener(view -> {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return; // no position while the adapter refreshes

                    EditTool tool = tools.get(getAdapterPosition()).tool;
                    ((EditPhotoActivity) listener).switchToolMode(tool);

                // tapping the selected tool again clears the selection
                if(selectedIndex==getAdapterPosition()){
                    selectedIndex = -1;
                }else {
                    selectedIndex = getAdapterPosition();
                }
                // One full redraw both clears the old highlight and draws the new one.
                notifyDataSetChanged();

            });
        }
    }
}
