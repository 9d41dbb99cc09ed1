/*
 * Lets the user search knowledge questions by title and open a match for practice. Each change to
 * the toolbar search text runs doMySearch, which builds a SingleChoiceQuestionController on the
 * database named in resources and returns the matching questions. The result list then gets a
 * fresh SearchableAdapter. Tapping a row passes that question's mId, exposed as the row id, to
 * KnowledgeQuestionPracticeAcitivity. mContext, mDbName and mDbVersion are filled in onCreate and
 * must be set before any search runs.
 */
package com.mimevel.dl.dmv.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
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
import com.mimevel.dl.dmv.controller.SingleChoiceQuestionController;
import com.mimevel.dl.dmv.model.BaseQuestion;

import java.util.ArrayList;

public class SearchableActivity extends AppCompatActivity {
	public ListView list;
	public Context mContext;
	/**
	 * Database name and version are read from resources in onCreate, and doMySearch passes both to
	 * each controller it builds.
	 */
	public String mDbName = "";
	public int mDbVersion = 0;
	public boolean mEnableAD = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchable);
		//toolbar
		Toolbar t = findViewById(R.id.toolbar);
		this.setSupportActionBar(t);
		t.setTitle(getString(R.string.title_activity_searchable));
		t.setNavigationIcon(R.drawable.ic_previous_24dp);
		t.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		mContext = this;
		// doMySearch relies on these values, so they must be loaded before the search view can
		// fire a query.
		mDbName = getResources().getString(R.string.DATABASE_NAME);
		mDbVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
		mEnableAD = getResources().getBoolean(R.bool.ENABLE_AD);
		//ad banner
		AdView adView = findViewById(R.id.adView);
		// With ads off, the banner is set to GONE so it takes no layout space and no ad request is
		// made.
		if (mEnableAD) {
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			adView.loadAd(adRequest);
		}else{
			adView.setVisibility(View.GONE);
		}
		//listview
		list = findViewById(R.id.resultList);
		list.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// l is the row id from SearchableAdapter.getItemId, which is the question's mId
				// narrowed to int; total is always 1 here, one question per launch.
				Intent intent = new Intent();
				intent.setClass(view.getContext(), KnowledgeQuestionPracticeAcitivity.class);
				intent.putExtra("incoming_id", (int)l);
				intent.putExtra("total",1);
				startActivity(intent);
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_search, menu);
		SearchManager searchManager =(SearchManager)getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView =(SearchView)menu.findItem(R.id.menu_search).getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		// The field is expanded at once so it is ready for typing, and a submit button is shown
		// too.
		searchView.setIconified(false);
		searchView.setSubmitButtonEnabled(true);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				// Returning false leaves submission to the SearchView's default handling; results
				// are already live from onQueryTextChange.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String query) {
				// Runs on every text change, including when the text is cleared; each call queries
				// the database anew and replaces the adapter rather than updating the old one.
				ArrayList<BaseQuestion> r = doMySearch(query);
				list.setAdapter(new SearchableAdapter(r));
				return false;
			}
		});
		return true;
	}
	public ArrayList<BaseQuestion> doMySearch(String query) {
		// A new controller is built for each call, always on the knowledge table, so searches
		// reach no other table.
		SingleChoiceQuestionController controller = new SingleChoiceQuestionController
				(mContext, mDbName, getResources().getString(R.string.KNOWLEDGE_TABLE), mDbVersion);
		return controller.searchTitle(query);
	}
	/**
	 * Adapter for search result
	 */
	private class SearchableAdapter extends BaseAdapter {
		public ArrayList<BaseQuestion> results;

		public SearchableAdapter(ArrayList<BaseQuestion> r){
			results = r;
		}
		@Override
		public int getCount() {
			return results.size();
		}

		@Override
		public Object getItem(int pos) {
			return results.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// Returns the question's mId, which the item click listener receives as its id
			// argument and forwards as incoming_id.
			return results.get(pos).mId;
		}

		@Override
		public View getView(int pos, View v, ViewGroup parent) {
			// Rows are recycled, so a view is inflated only when there is no old one; the title
			// set below overwrites what the old row showed.
			if(v == null){
				v = getLayoutInflater().inflate(R.layout.listitem_searchable, null);
			}
			TextView t = v.findViewById(R.id.searchableTitle);
			ImageView image = v.findViewById(R.id.searchableImage);
			t.setText(results.get(pos).mTitle);
			// The image slot is hidden for every result, so only the title is shown.
			image.setVisibility(View.GONE);
			return v;
		}
	}







}
