/*
 * Shows a two-level list of groups (DataListBean): each group is a header row with a name, a count
 * and a state arrow. When a group is expanded, it also shows one row per entry in its routeList.
 * The expanded flag lives on each bean, so getChildrenCount, the header arrow and the toggle all
 * read and write the same state. Tapping a header name flips that flag and refreshes the list.
 * Tapping a child row's name reports its group and child index to the registered
 * OnChildClickListener.
 */
package com.dorrivik.mapmark.ui.fragment.province.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.dorrivik.mapmark.R;
import com.dorrivik.mapmark.bean.DataListBean;

import java.util.ArrayList;

public class ExpandableAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Assigned by reference in the constructor, so changes the caller makes to this list appear
     * after the next notify call.
     */
    private ArrayList<DataListBean> mGroups;

    public OnChildClickListener onChildClickListener;
    Context context;
    String keyWord;
    public void setKeyWord(String keyWord){
        this.keyWord = keyWord;
    }
    public ExpandableAdapter(Context context, ArrayList<DataListBean> groups) {
        super(context);
        mGroups = groups;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsed groups report zero children, which is how hiding works. A null routeList
        // counts as empty, so an expanded group with null routes still shows only its header.
        return isExpand(groupPosition) ?
        (mGroups.get(groupPosition).routeList == null ? 0 : mGroups.get(groupPosition).routeList.size()) : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_group_province;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_route_group;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        DataListBean groupEntity = mGroups.get(groupPosition);
        holder.setText(R.id.tvName, groupEntity.name);
        holder.setText(R.id.tvCount, groupEntity.count);
        ImageView imageView = holder.get(R.id.ivState);
        TextView tvName = holder.get(R.id.tvName);
        // Toggling uses the one-argument overloads, which pass animate as false, so the whole list
        // is refreshed rather than animated.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExpand(groupPosition)){
                    collapseGroup(groupPosition);
                }else {
                    expandGroup(groupPosition);
                }
            }
        });

        // The arrow is turned 90 degrees for an expanded group and reset to 0 otherwise. The reset
        // matters because header views are recycled between groups.
        if (groupEntity.isExpand) {
            imageView.setRotation(90);
        } else {
            imageView.setRotation(0);
        }

    }
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // Only reached for expanded groups with a non-null routeList, since getChildrenCount
        // returns 0 in every other case.
        holder.setText(R.id.tvName, mGroups.get(groupPosition).routeList.get(childPosition).name);
        holder.itemView.findViewById(R.id.tvName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps on child rows are ignored.
                if (onChildClickListener != null) {
                    onChildClickListener.onChildClick(groupPosition,childPosition);
                }
            }
        });
    }

    public interface OnChildClickListener {
        void onChildClick(int groupPosition,int position);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }



    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    /**
     * Throws for a position outside mGroups, as ArrayList.get does, so callers must pass a valid
     * group position.
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand;
    }

    /**
     * 展开一个Group
     * @param groupPosition
     */
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * 展开一个Group
     * @param groupPosition
     * @param animate       是否显示动画
     */
    public void expandGroup(int groupPosition, boolean animate) {
        // The flag must change before notifying, because the adapter rebuilds its rows from
        // getChildrenCount, which now returns the full route count.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * 收起一个Group
     * @param groupPosition
     */
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    /**
     * 收起一个Group
     * @param groupPosition
     * @param animate       是否显示动画
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        // Cleared first so getChildrenCount drops to 0 before the removal or full refresh is
        // announced.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
}
