/*
 * Feeds a ListView with category rows taken from a list of DMVListItem. Each row shows the item's
 * text followed by its count in parentheses, and the item's mId serves as the row id.
 */
package com.mimevel.dl.dmv.ui.CategoryPager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.DMVListItem;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor; getCount, getItem and getView all index into it
     * directly, so adapter positions match positions in the caller's list.
     */
    ArrayList<DMVListItem> mItems;
    Activity mActivity;

    public CategoryListAdapter(Activity mainActivity, ArrayList items)  {
        mItems = items;
        mActivity = mainActivity;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public DMVListItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's own mId, not its position, and listeners receive it as their id
        // argument.
        return mItems.get(position).mId;
    }

    // render each category row
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows arrive non-null and are reused as they are. Both text fields are
        // overwritten below on every call, so no stale text survives reuse.
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.listitem_question_category, null);
        }

        // render the category name and question count
        TextView categoryNameTextView = convertView.findViewById(R.id.categoryNameText);
        categoryNameTextView.setText(mItems.get(position).mText);

        TextView categoryNumTextView = convertView.findViewById(R.id.categoryNumText);
        // A count of 12, for example, is shown as "(12)".
        categoryNumTextView.setText("(" + String.valueOf(mItems.get(position).mNum) + ")");

        return convertView;
    }
}
