package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RecyclerView library (shrunk names): a LinearLayout that creates and binds one
 * holder per item of its adapter, shows them in a row (or column) and rebinds them when the adapter
 * notifies a change.
 */
public class RecyclerView extends LinearLayout {

    public d_2 adapter;
    public final List<z> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(d_2 newAdapter) {
        if (adapter != null) {
            adapter.a.views.remove(this);
        }
        adapter = newAdapter;
        removeAllViews();
        holders.clear();
        if (newAdapter == null) {
            return;
        }
        newAdapter.a.views.add(this);
        for (int i = 0; i < newAdapter.a(); i++) {
            z holder = newAdapter.g(this, 0);
            holder.position = i;
            newAdapter.f(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    public d_2 getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    public void setHasFixedSize(boolean fixed) {
    }

    /** Scrolls so that the item at this position comes first. */
    public void j0(int position) {
        if (position >= 0 && position < getChildCount()) {
            View child = getChildAt(position);
            scrollTo(getOrientation() == HORIZONTAL ? child.getLeft() : 0,
                    getOrientation() == HORIZONTAL ? 0 : child.getTop());
        }
    }

    /** Rebinds every holder, adding or removing holders when the item count changed. */
    public void rebind() {
        if (adapter.a() != holders.size()) {
            setAdapter(adapter);
            return;
        }
        for (z holder : holders) {
            adapter.f(holder, holder.position);
        }
    }

    /** Adapter. */
    public abstract static class d_2 {
        /** The change observers: b() tells every view showing this adapter to rebind. */
        public final e_2 a = new e_2();

        public abstract z g(android.view.ViewGroup parent, int viewType);

        public abstract void f(z holder, int position);

        public abstract int a();

        /** Notifies that the data set changed. */
        public final void d() {
            a.b();
        }
    }

    /** The views an adapter is shown in. */
    public static class e_2 {
        public final List<RecyclerView> views = new ArrayList<>();

        public void b() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebind();
            }
        }
    }

    /** View holder. */
    public abstract static class z {
        public final View itemView;
        public int position = -1;

        public z(View itemView) {
            this.itemView = itemView;
        }

        /** The holder's adapter position. */
        public final int f() {
            return position;
        }
    }
}
