/* Stand-in for com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter: lays groups out as header, children and footer rows of one RecyclerView list. */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CHILD = 2;
    private static final int TYPE_FOOTER = 3;

    private final LayoutInflater inflater;
    private int[] shownChildren;

    public GroupedRecyclerViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    @Override
    public int getItemCount() {
        int groups = getGroupCount();
        shownChildren = new int[groups];
        int count = 0;
        for (int g = 0; g < groups; g++) {
            shownChildren[g] = getChildrenCount(g);
            count += groupRows(g);
        }
        return count;
    }

    private int groupRows(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    private int[] locate(int position) {
        for (int g = 0; g < getGroupCount(); g++) {
            int rows = groupRows(g);
            if (position < rows) {
                if (hasHeader(g)) {
                    if (position == 0) {
                        return new int[]{TYPE_HEADER, g, 0};
                    }
                    position--;
                }
                if (position < getChildrenCount(g)) {
                    return new int[]{TYPE_CHILD, g, position};
                }
                return new int[]{TYPE_FOOTER, g, 0};
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only three fixed view types exist here. The library's adapter takes them from the
        // overridable getHeaderViewType, getChildViewType and getFooterViewType, so per-group
        // layouts cannot be had from this stub.
        return locate(position)[0];
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] row = locate(position);
        if (row[0] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, row[1]);
        } else if (row[0] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, row[1]);
        } else {
            onBindChildViewHolder(holder, row[1], row[2]);
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyChildrenInserted(int groupPosition) {
        notifyChildrenCountChanged(groupPosition);
    }

    public void notifyChildrenRemoved(int groupPosition) {
        notifyChildrenCountChanged(groupPosition);
    }

    private void notifyChildrenCountChanged(int group) {
        if (shownChildren == null || group >= shownChildren.length || shownChildren.length != getGroupCount()) {
            notifyDataSetChanged();
            return;
        }
        int start = hasHeader(group) ? 1 : 0;
        for (int g = 0; g < group; g++) {
            start += groupRows(g);
        }
        int before = shownChildren[group];
        int now = getChildrenCount(group);
        shownChildren[group] = now;
        if (now > before) {
            notifyItemRangeInserted(start + before, now - before);
        } else if (now < before) {
            notifyItemRangeRemoved(start + now, before - now);
        }
    }
}
