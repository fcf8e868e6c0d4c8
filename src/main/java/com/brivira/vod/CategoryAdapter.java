/*
 * Feeds an expandable list from the owner VodActivity: each group row is one entry of
 * owner.categories, and under any expanded group the child rows are the entries of
 * owner.subCategories. Rows are recycled through holders kept as view tags, and text colors come
 * from the owner's categorySelected and categoryDefault color strings. The owner sets the
 * highlighted group and child through the two setters, which redraw the list.
 */
package com.brivira.vod;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivira.vod.model.Category;

class CategoryAdapter extends BaseExpandableListAdapter {
    final VodActivity owner;
    /**
     * -1 matches no group position, so no group is highlighted until setSelectedGroup is called.
     */
    int selectedGroup = -1;
    /**
     * Starts at 0, so the first child row is highlighted by default.
     */
    int selectedChild = 0;

    public CategoryAdapter(VodActivity activity) {
        this.owner = activity;
    }

    public void setSelectedGroup(int group) {
        this.selectedGroup = group;
        // notifyDataSetChanged makes the list call getGroupView again, so the new highlight
        // appears.
        this.notifyDataSetChanged();
    }

    public void setSelectedChild(int child) {
        this.selectedChild = child;
        this.notifyDataSetChanged();
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getGroupId(int groupPosition) {
        return 0L;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0L;
    }

    /**
     * Every id is 0, so false is reported.
     */
    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Only positions 0 to size - 1 are drawn; with 5 categories, position 5 is logged with the
        // range "0,4" and convertView is returned as passed, which can be null.
        if (groupPosition >= 0 && groupPosition <= this.owner.categories.size() - 1) {
            Category category = this.owner.categories.get(groupPosition);
            ImageTextHolder holder;
            if (convertView == null) {
                // A row is inflated only when there is no view to recycle; its holder becomes the
                // tag so later calls skip findViewById.
                convertView = this.owner.inflater.inflate(LayoutResourceIds.i_category, parent, false);
                holder = new ImageTextHolder(this.owner);
                holder.icon = (ImageView) convertView.findViewById(VodResourceIds.IV_Category);
                holder.label = (TextView) convertView.findViewById(VodResourceIds.TV_Category);
                holder.badge = (ImageView) convertView.findViewById(VodResourceIds.IV_Category_Arrow);
                convertView.setTag(holder);
            } else {
                holder = (ImageTextHolder) convertView.getTag();
            }

            // The icon is loaded only for a non-empty imageUrl, prefixed with
            // appConfig2.imageBaseUrl; otherwise a recycled row keeps its earlier icon.
            if (category.imageUrl != null && !category.imageUrl.isEmpty()) {
                VodActivity.loadImage(VodActivity.appConfig2.imageBaseUrl + category.imageUrl, holder.icon, true, null);
            }

            holder.label.setText(category.name);
            // The selected color applies only when this is selectedGroup and categoryType is not
            // -3; Color.parseColor throws IllegalArgumentException if a color string cannot be
            // parsed.
            if (groupPosition == this.selectedGroup && VodActivity.categoryType != -3) {
                holder.label.setTextColor(Color.parseColor(this.owner.categorySelected));
            } else {
                holder.label.setTextColor(Color.parseColor(this.owner.categoryDefault));
            }

            // The arrow shows only for categories with subFlag and points up when the group is
            // expanded. View.INVISIBLE keeps its space in the row.
            if (category.subFlag) {
                holder.badge.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    holder.badge.setImageResource(DrawableResources.s_menu_up);
                } else {
                    holder.badge.setImageResource(DrawableResources.s_menu_down);
                }
            } else {
                holder.badge.setVisibility(View.INVISIBLE);
            }
        } else {
            this.owner.logIndexOutOfBounds("CategoriesAdapter - getGroupView - position = ", groupPosition, "0," + (this.owner.categories.size() - 1));
        }

        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Every group shows the same children, drawn from subCategories whatever groupPosition is.
        if (childPosition >= 0 && childPosition <= this.owner.subCategories.size() - 1) {
            CodeLabelPair item = this.owner.subCategories.get(childPosition);
            TextViewHolder holder;
            if (convertView == null) {
                convertView = this.owner.inflater.inflate(LayoutResourceIds.i_subcategory, parent, false);
                holder = new TextViewHolder(this.owner);
                holder.textView = (TextView) convertView.findViewById(VodResourceIds.TV_SubCategory);
                convertView.setTag(holder);
            } else {
                holder = (TextViewHolder) convertView.getTag();
            }

            holder.textView.setText(item.label);
            // Unlike groups, child highlighting is tested against channelIndex rather than
            // categoryType.
            if (childPosition == this.selectedChild && VodActivity.channelIndex != -3) {
                holder.textView.setTextColor(Color.parseColor(this.owner.categorySelected));
            } else {
                holder.textView.setTextColor(Color.parseColor(this.owner.categoryDefault));
            }
        } else {
            this.owner.logIndexOutOfBounds("CategoriesAdapter - getChildView - position = ", childPosition, "0," + (this.owner.subCategories.size() - 1));
        }

        return convertView;
    }

    /**
     * Every group reports the same count, so expanding any group lists all subCategories.
     */
    public int getChildrenCount(int groupPosition) {
        return this.owner.subCategories.size();
    }

    public int getGroupCount() {
        return this.owner.categories.size();
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
