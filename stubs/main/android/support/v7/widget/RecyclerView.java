// Stand-in for the support library's RecyclerView (not served by Maven Central): a ViewGroup that
// keeps one bound child per adapter item, laid out in rows of the layout manager's span count, and
// reports children as they are attached. No recycling or scrolling.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager = new LinearLayoutManager(null);
    private final List<OnChildAttachStateChangeListener> listeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        // Creates and binds a view for every item at once; the support library's RecyclerView
        // creates item views lazily during layout, only as many as fit.
        bindAll();
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        listeners.add(listener);
    }

    public int getChildAdapterPosition(View child) {
        // Gives the child's index here; the library reads the position from the child's
        // ViewHolder.
        return indexOfChild(child);
    }

    @SuppressWarnings("unchecked")
    private void bindAll() {
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            for (OnChildAttachStateChangeListener listener : listeners) {
                listener.onChildViewDetachedFromWindow(child);
            }
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // The view type is always 0; the library asks the adapter's getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
            for (OnChildAttachStateChangeListener listener : listeners) {
                listener.onChildViewAttachedToWindow(holder.itemView);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int span = layoutManager.spanCount;
        int cellSpec = MeasureSpec.makeMeasureSpec(width / span, MeasureSpec.EXACTLY);
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(getChildMeasureSpec(cellSpec, 0, child.getLayoutParams().width),
                    getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, child.getLayoutParams().height));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % span == span - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = layoutManager.spanCount;
        int cellWidth = (r - l) / span;
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % span) * cellWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % span == span - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (recyclerView != null && recyclerView.adapter == this) {
                // Rebinds every row at once; the library defers the rebind to its next layout
                // pass.
                recyclerView.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        final int spanCount;

        LayoutManager(int spanCount) {
            this.spanCount = spanCount;
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }
}
