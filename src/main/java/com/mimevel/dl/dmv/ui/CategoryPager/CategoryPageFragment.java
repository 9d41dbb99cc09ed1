/*
 * Builds one page of the category pager. The page number in the arguments picks topics (1) or
 * manual sections (2). onCreate reads those from the database, keeps the ones whose mNum is above
 * zero and copies them into DMVListItem rows. onCreateView shows the rows through
 * CategoryListAdapter; a tap opens the practice activity with the chosen id and count. onCreate
 * runs before onCreateView, so mItems is filled before the adapter is attached.
 */
package com.mimevel.dl.dmv.ui.CategoryPager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.ManualSectionController;
import com.mimevel.dl.dmv.controller.TopicController;
import com.mimevel.dl.dmv.model.DMVListItem;
import com.mimevel.dl.dmv.model.ManualSection;
import com.mimevel.dl.dmv.model.Topic;
import com.mimevel.dl.dmv.ui.KnowledgeQuestionCategoryActivity;
import com.mimevel.dl.dmv.ui.KnowledgeQuestionPracticeAcitivity;

import java.util.ArrayList;

public class CategoryPageFragment extends Fragment {
    /**
     * The rows shown by the list. The click handler indexes this same list by the tapped position,
     * so the two must stay in step.
     */
    public ArrayList<DMVListItem> mItems;
    KnowledgeQuestionCategoryActivity mFragmentHolder;

    private static final String ARG_SECTION_NUMBER = "section_number";

    private int mTabIndex = 1;

    /**
     * Stores the page number in the argument bundle, which the fragment reads back in onCreate.
     */
    public static CategoryPageFragment newInstance(int sectionNumber) {
        CategoryPageFragment fragment = new CategoryPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the host to be a KnowledgeQuestionCategoryActivity; any other host
        // throws ClassCastException here.
        mFragmentHolder = (KnowledgeQuestionCategoryActivity) this.getActivity();
        // The topics page is the default when no arguments were supplied.
        mTabIndex = 1;
        if (getArguments() != null) {
            mTabIndex = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        String DMVDBName = getResources().getString(R.string.DATABASE_NAME);
        int DMVDBVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
        // Both controllers open the same database, whose name and version come from resources.
        ManualSectionController manualSectionController = new ManualSectionController(getContext(), DMVDBName, DMVDBVersion);
        TopicController topicController = new TopicController(getContext(), DMVDBName, DMVDBVersion);

        mItems = new ArrayList<>();
        DMVListItem listItem = new DMVListItem();
        // Any page number other than 1 or 2 leaves mItems empty, which gives a blank list.
        switch(mTabIndex) {
            case 1:
                ArrayList<Topic> topics = topicController.getTopicsList();
                for(int i=0; i < topics.size(); i ++) {
                    // Entries with an mNum of zero are skipped; for example, topics with counts 5,
                    // 0 and 3 give two rows.
                    if (topics.get(i).mNum > 0) {
                        // A new DMVListItem is needed for each row; reusing one object would make
                        // every row show the last entry copied.
                        listItem = new DMVListItem();
                        listItem.mId = topics.get(i).mId;
                        listItem.mText = topics.get(i).mName;
                        listItem.mNum = topics.get(i).mNum;
                        mItems.add(listItem);
                    }
                }
                break;
            case 2:
                ArrayList<ManualSection> sections = manualSectionController.getSectionsList();
                for (int i=0; i < sections.size(); i++) {
                    // Same filtering and copying as the topics case, applied to manual sections.
                    if (sections.get(i).mNum > 0) {
                        listItem = new DMVListItem();
                        listItem.mId = sections.get(i).mId;
                        listItem.mText = sections.get(i).mName;
                        listItem.mNum = sections.get(i).mNum;
                        mItems.add(listItem);
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_category_base, container, false);

        ListView mListView = rootView.findViewById(R.id.categoryList);
        // The adapter holds mItems by reference, so it shows exactly the rows built in onCreate.
        mListView.setAdapter(new CategoryListAdapter(this.getActivity(), mItems));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(parent.getContext(), KnowledgeQuestionPracticeAcitivity.class);
                // pass the selected topic or section id to the practice activity
                if (mTabIndex == 1) {
                    // The id key depends on the page: "topic" on page 1 and "section" on page 2.
                    // The "total" key carries the row's count in both cases.
                    intent.putExtra("topic", mItems.get(position).mId);
                    intent.putExtra("total", mItems.get(position).mNum);
                } else if (mTabIndex == 2) {
                    intent.putExtra("section", mItems.get(position).mId);
                    intent.putExtra("total", mItems.get(position).mNum);
                }
                // A page number outside 1 and 2 adds no extras, but mItems is then empty, so no
                // tap can reach this line.
                startActivity(intent);
            }
        });
        return rootView;
    }
}
