/*
 * Builds the list of traffic sign categories from the sign_categories string array and opens
 * TrafficSignShowActivity on the tapped category. Each DMVListItem gets its array index as its id,
 * its name from the array, and its number of signs counted through TrafficSignController.
 * CategoryListAdapter shows the items, and the click listener sends the tapped item's id together
 * with a start position of 0.
 */
package com.mimevel.dl.dmv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TrafficSignController;
import com.mimevel.dl.dmv.model.DMVListItem;
import com.mimevel.dl.dmv.ui.CategoryPager.CategoryListAdapter;

import java.util.ArrayList;

/**
 * Lists the sign categories with their number of signs. The category id is the position in the
 * sign_categories array, 0 being all signs. Tapping one pages through its signs.
 */
public class TrafficSignCategoryActivity extends AppCompatActivity {

    /**
     * Holds one item per entry of sign_categories, in array order, so a row's position and its
     * item's mId are equal.
     */
    public ArrayList<DMVListItem> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.title_activity_sign_study));
        toolbar.setNavigationIcon(R.drawable.ic_previous_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());

        String dbName = getResources().getString(R.string.DATABASE_NAME);
        int dbVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
        TrafficSignController tsCtl = new TrafficSignController(this, dbName, dbVersion);

        String[] names = getResources().getStringArray(R.array.sign_categories);
        mItems = new ArrayList<>();
        // getTrafficSignByCategory is called once per name, and only the size of each returned
        // list is kept. With five names this fetches five full lists just to count them.
        for (int i = 0; i < names.length; i++) {
            DMVListItem item = new DMVListItem();
            item.mId = i;
            item.mText = names[i];
            item.mNum = tsCtl.getTrafficSignByCategory(i).size();
            mItems.add(item);
        }

        ListView list = findViewById(R.id.simpleList);
        list.setAdapter(new CategoryListAdapter(this, mItems));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(parent.getContext(), TrafficSignShowActivity.class);
                // the show screen pages through the whole category, starting at its first sign
                intent.putExtra("from", "list");
                // The category sent is the array index stored in the tapped row's item.
                intent.putExtra("category", mItems.get(position).mId);
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });
    }
}
