/*
 * Searches traffic signs as the user types and lists the matches with name and image. onCreate
 * sets up the toolbar and shows and loads a banner ad only when the ENABLE_AD resource is true. It
 * also opens a TrafficSignController and sets the list's click handler; the search box itself is
 * built in onCreateOptionsMenu. Each text change runs doMySearch and replaces the list adapter
 * with a new SearchableAdapter. Tapping a row opens TrafficSignShowActivity with the sign's id.
 */
package com.mimevel.dl.dmv.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TrafficSignController;
import com.mimevel.dl.dmv.model.TrafficSign;

import java.util.ArrayList;

/**
 * Searching the traffic signs.
 *
 */
public class SearchSignActivity extends AppCompatActivity {
    public TrafficSignController mTsCtl;
    public Context mContext;
    public ListView list;

    /**
     * Filled from resources in onCreate before the controller is built from them.
     */
    public String mDbName = "";
    public int mDbVersion = 0;
    public boolean mEnableAD = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //---set the layout to activity_searchable.xml---
        setContentView(R.layout.activity_searchable);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.title_activity_searchable));
        toolbar.setNavigationIcon(R.drawable.ic_previous_24dp);
        toolbar.setNavigationOnClickListener(view -> finish());

        // Save a reference to the context...

        mContext = this;

        // Read the database and ad settings...
        mDbName = getResources().getString(R.string.DATABASE_NAME);
        mDbVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
        mEnableAD = getResources().getBoolean(R.bool.ENABLE_AD);

        // When ads are off the view is set to GONE, so it takes no layout space and no ad request
        // is made.
        AdView mAdView = findViewById(R.id.adView);
        if ( mEnableAD ) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }



        // Built before any query can arrive, since the search view that calls doMySearch exists
        // only once the menu is created.
        mTsCtl = new TrafficSignController(this, mDbName, mDbVersion);


        // Obtain a reference to the ListView...

        list = findViewById(R.id.resultList);
        // The id is the sign's mId from SearchableAdapter.getItemId, narrowed to int for the
        // extra; "from" marks the launch as coming from search.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Intent intent = new Intent();
                intent.setClass(v.getContext(), TrafficSignShowActivity.class);
                intent.putExtra("from", "search");
                intent.putExtra("id", (int)id);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);
      // Get the search manager...
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Get the search view and set the searchable configuration
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView =
                (SearchView) searchItem.getActionView();
        
        // Get the SearchableInfo of this activity
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Not iconified, so the search field opens already expanded and ready for typing.
        searchView.setIconified(false);
        searchView.setSubmitButtonEnabled(true);
      // Set the listener for search queries...
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    // Runs on every change, deletions included, so the list follows the current
                    // text; a fresh adapter replaces the old one each time instead of updating it.
                    @Override
                    public boolean onQueryTextChange(String s) {
                        // This code is executed after
                        // each character is entered...
                        ArrayList results = doMySearch(s);
                        // Display the search results...
                        list.setAdapter(new SearchableAdapter(results));
                        // Returning false leaves the SearchView's own handling of the change in
                        // place.
                        return false;
                    }
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        // Submit adds nothing beyond the live results already shown; false hands
                        // it to the default handling.
                        return false;
            }
        });
        return true;

    }

    // Method to perform the search query...
    public ArrayList doMySearch(String query) {

        // Perform the query and return the matching elements
        return mTsCtl.search(query);
    }

    // Here's an inner class to display the search result

    private class SearchableAdapter extends BaseAdapter {

        /**
         * Holds the list from one search; the next query replaces the whole adapter rather than
         * this list.
         */
        public ArrayList<TrafficSign> results;
        public SearchableAdapter (ArrayList<TrafficSign> res) {

            results = res;
        }
        public int getCount() {
            return results.size();
        }

        public Object getItem(int position) {
            return results.get(position);
        }

        public long getItemId(int position) {
            // The row id is the sign's mId, which the click handler forwards to the detail screen.
            return results.get(position).mId;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            TextView title;
            ImageView image;
            //-----Create a new view for the ListView
            if (convertView == null) {
                // A recycled row is reused when given; both its title and image are reset below,
                // so no content from an earlier row remains.
                convertView = getLayoutInflater().inflate(
                R.layout.listitem_searchable, null);
            }

            title = convertView.findViewById(R.id.searchableTitle);
            image = convertView.findViewById(R.id.searchableImage);

            //----Set the value of the views
            title.setText(results.get(position).mName);
            String img = results.get(position).mImage;
            // The drawable name is the stored image file name up to its first dot, so "stop.png"
            // becomes "stop", looked up in this package. getIdentifier yields 0 when no such
            // drawable exists.
            int resourceId = getResources().getIdentifier(img.substring(0, img.indexOf(".")),
                    "drawable", getPackageName());
            image.setImageResource(resourceId);
            // Visibility is set again because a reused row keeps whatever state it had before.
            image.setVisibility(View.VISIBLE);

            return convertView;
        }
    }
}
