/*
 * Shows a list of FilterConfig entries as thumbnails, each with its name on a coloured band and a
 * check image on the selected one. A click stores the tapped position in selectedPosition, passes
 * that filter to the listener and redraws all rows so that only that row shows the check.
 * Thumbnails load through Glide from each filter's thumbnailUri and are centre-cropped. A wider
 * right margin after a filter flagged lastInGroup separates one group from the next.
 */
package app.editing.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ALRIVIK.VintageCamera.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import app.editing.filter.FilterConfig;

import com.ALRIVIK.VintageCamera.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {

    /**
     * Right margins in pixels, converted once in the constructor from 15 dp and 1 dp;
     * selectedMargin follows the last filter of a group and plainMargin follows every other
     * filter.
     */
    public final int selectedMargin;
    public final int plainMargin;

    public final Context context;
    public final FilterSelectionListener listener;
    /**
     * Starts at 0, so the first filter shows the check before any tap; getSelectedPosition exposes
     * the current value.
     */
    public int selectedPosition = 0;
    /**
     * The caller's list is stored as given and getFilters returns that same object, so changes
     * made to it change what the adapter shows.
     */
    public final List<FilterConfig> filters;

    public static interface FilterSelectionListener {
        void onFilterSelected(FilterConfig filter);
    }

    public FilterAdapter(final Context context, final FilterSelectionListener listener, final List<FilterConfig> filters) {
        this.context = context;
        this.listener = listener;
        this.filters = filters;
        this.selectedMargin = AppUtils.dpToPx(context, 15);
        this.plainMargin = AppUtils.dpToPx(context, 1);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        filterViewHolder.label.setText(filters.get(i).name);
        filterViewHolder.label.setBackgroundColor(filters.get(i).color);
        // The visibility is set in both cases because holders are reused across rows.
        if(selectedPosition==i) {
            filterViewHolder.check.setVisibility(View.VISIBLE);
        }else{
            filterViewHolder.check.setVisibility(View.GONE);

        }

        RequestManager requestManager = Glide.with(context);
        Uri uri = Uri.parse(filters.get(i).thumbnailUri);
        RequestBuilder requestBuilder = requestManager.asDrawable();
        // the load model is set directly on the request builder
        requestBuilder.model = uri;
        requestBuilder.isModelSet = true;
        // CENTER_OUTSIDE downsampling keeps the decoded image large enough to cover the view, and
        // CenterCrop then fills the view by cropping away the overflow.
        requestBuilder.transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop()).into(filterViewHolder.icon);



        final ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) filterViewHolder.wrap.getLayoutParams();
        // For example, filters A, B (lastInGroup) and C get right margins of 1 dp, 15 dp and 1 dp,
        // converted to pixels.
        marginParams.rightMargin = filters.get(i).lastInGroup ? selectedMargin : plainMargin;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
        return new FilterAdapter.FilterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }


    public List<FilterConfig> getFilters() {
        return filters;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon, check;
        public LinearLayout wrap;
        public TextView label;

        public FilterViewHolder(final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.filterView);
            label = itemView.findViewById(R.id.name);
            wrap = itemView.findViewById(R.id.wrap);
            check = itemView.findViewById(R.id.check);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return; // no position while the adapter refreshes

                    // The position is read only after the NO_POSITION check, so the index handed
                    // to filters.get refers to a bound row.
                    selectedPosition = getAdapterPosition();

                    listener.onFilterSelected(filters.get(selectedPosition));
                    FilterAdapter.this.notifyDataSetChanged();

                }
            });
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
