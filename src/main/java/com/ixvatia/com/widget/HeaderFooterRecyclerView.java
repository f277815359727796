/*
 * Wraps whatever adapter is set in a WrapAdapter that lays positions out as the headers, then the
 * inner adapter's rows, then the footers. Each added header or footer view gets its own view type,
 * counting up from Integer.MIN_VALUE and kept in an identity map, and onCreateViewHolder uses that
 * type to hand back the very same view. Any change the inner adapter reports, and any header or
 * footer change, is passed on as a full notifyDataSetChanged. A GridLayoutManager set through this
 * class gets a span lookup that widens every header and footer row to the full span count.
 */
package com.ixvatia.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView with header and footer rows around the rows of its adapter. The adapter keeps
 * counting only its own rows; headers and footers span a whole grid row.
 */
public class HeaderFooterRecyclerView extends RecyclerView {

    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    /**
     * Keyed by identity, so two views that are equal() still get separate types. Entries stay here
     * even after removeHeaderView.
     */
    private final Map<View, Integer> mTypes = new IdentityHashMap<>();
    /**
     * Extra view types are large negative numbers counting up from here; an inner adapter must not
     * use these values as its own view types.
     */
    private int mNextType = Integer.MIN_VALUE;
    private WrapAdapter mWrap;

    public HeaderFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The given adapter is wrapped before RecyclerView sees it, so getAdapter() returns the
        // wrapper, not the adapter passed in.
        mWrap = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrap);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // Only a grid needs span sizes; a linear manager already gives each row the full width.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 2 headers, 5 inner rows and 3 spans, positions 0-1 and 7 onward get
                    // span 3, while positions 2-6 get 1.
                    return isInner(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    private boolean isInner(int position) {
        // With no adapter yet, every position at or past the headers counts as inner.
        return position >= mHeaders.size() && (mWrap == null || position < mHeaders.size() + mWrap.inner.getItemCount());
    }

    public void addHeaderView(View view) {
        add(mHeaders, view);
    }

    public void removeHeaderView(View view) {
        // Only a view that was really in the list triggers a refresh.
        if (mHeaders.remove(view) && mWrap != null) {
            mWrap.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        add(mFooters, view);
    }

    private void add(List<View> list, View view) {
        if (list.contains(view)) {
            return;
        }
        list.add(view);
        // The type is stored before the refresh, so getItemViewType finds it for the new position.
        mTypes.put(view, mNextType++);
        // Before an adapter is set there is nothing to refresh; the wrapper reads the lists on
        // demand once it exists.
        if (mWrap != null) {
            mWrap.notifyDataSetChanged();
        }
    }

    public int getFirstVisiblePosition() {
        LayoutManager layout = getLayoutManager();
        // These positions count headers too, so the first inner row sits at mHeaders.size(). Other
        // layout managers give NO_POSITION.
        return layout instanceof LinearLayoutManager ? ((LinearLayoutManager) layout).findFirstVisibleItemPosition() : NO_POSITION;
    }

    public int getLastVisiblePosition() {
        LayoutManager layout = getLayoutManager();
        return layout instanceof LinearLayoutManager ? ((LinearLayoutManager) layout).findLastVisibleItemPosition() : NO_POSITION;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter<?> inner) {
            this.inner = (Adapter<ViewHolder>) inner;
            // Every change, fine-grained or not, becomes a full refresh, because inner positions
            // are shifted by the header count and are not translated here.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Returns the header or footer view at a wrapper position, or null for an inner row. With
         * 2 headers and 5 inner rows, position 1 is header 1, position 4 is inner, and position 8
         * is footer 1.
         */
        private View extra(int position) {
            if (position < mHeaders.size()) {
                return mHeaders.get(position);
            }
            int footer = position - mHeaders.size() - inner.getItemCount();
            return footer >= 0 ? mFooters.get(footer) : null;
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + inner.getItemCount() + mFooters.size();
        }

        @Override
        public int getItemViewType(int position) {
            View view = extra(position);
            // An inner row asks the inner adapter with the header count taken off its position.
            return view != null ? mTypes.get(view) : inner.getItemViewType(position - mHeaders.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A view type is mapped back to its view by scanning the map; a type not found belongs
            // to the inner adapter.
            for (Map.Entry<View, Integer> entry : mTypes.entrySet()) {
                if (entry.getValue() == viewType) {
                    View view = entry.getKey();
                    // The same view object becomes the row, so it first leaves any parent it has,
                    // because a view with a parent cannot be added again.
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // RecyclerView needs its own LayoutParams on each row; any other params are
                    // replaced with full-width, wrap-content ones.
                    if (!(view.getLayoutParams() instanceof LayoutParams)) {
                        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    }
                    // An empty anonymous subclass, since ViewHolder is abstract.
                    return new ViewHolder(view) {
                    };
                }
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer rows need no binding; their views show as they are.
            if (extra(position) == null) {
                inner.onBindViewHolder(holder, position - mHeaders.size());
            }
        }
    }
}
