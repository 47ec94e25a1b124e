/*
 * Shows two lists, A and B, which always have the same length, with a label for each list's size.
 * It also has a random button that scrolls both lists to one shared position and a button that
 * adds ten rows. setData refills both backing lists in step and notifies the adapters, which read
 * those same lists. For that reason the adapters must already be attached before setData runs.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class TestFragment extends Fragment {
    RecyclerView mMainRecycle1;
    TextView mMainTvRecycleInfo1;
    RecyclerView mMainRecycle2;
    TextView mMainTvRecycleInfo2;
    TextView mMainTvRecycleInfo3;
    Button mMainBtnRandom;

    private final List<String> mData1 = new ArrayList<>();
    private final List<String> mData2 = new ArrayList<>();
    private final Random mRandom = new Random();
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        // The bound view fields are used on the next lines, so binding has to come first.
        mUnbinder = ButterKnife.bind(this, view);
        mMainRecycle1.setLayoutManager(new LinearLayoutManager(getContext()));
        mMainRecycle1.setAdapter(new RecycleAdapter(mData1));
        mMainRecycle2.setLayoutManager(new LinearLayoutManager(getContext()));
        mMainRecycle2.setAdapter(new RecycleAdapter(mData2));
        // This runs after both adapters are set, because setData calls getAdapter() on each list.
        setData(20);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pager can keep this fragment after its view is gone, so the view bindings are
        // released here.
        mUnbinder.unbind();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_btn_random:
                // nextInt(size) gives 0 to size-1; with 20 rows that is 0 to 19. The list is never
                // empty, because it starts at 20 rows and only grows. Both lists have the same
                // size, so the position is valid in both.
                int position = mRandom.nextInt(mData1.size());
                mMainRecycle1.scrollToPosition(position);
                mMainRecycle2.scrollToPosition(position);
                mMainTvRecycleInfo3.setText(getString(R.string.random_position, position));
                break;
            case R.id.main_btn_data_change:
                // Each click adds ten rows, so the count goes 20, then 30, then 40, and every row
                // label is rebuilt, e.g. "A 3/30".
                setData(mData1.size() + 10);
                break;
        }
    }

    // Replaces both lists with count new items and shows their sizes.
    private void setData(int count) {
        mData1.clear();
        mData2.clear();
        for (int i = 1; i <= count; i++) {
            // For count 20 the labels run from "A 1/20" to "A 20/20", and the B list gets the same
            // numbers.
            mData1.add("A " + i + "/" + count);
            mData2.add("B " + i + "/" + count);
        }
        mMainRecycle1.getAdapter().notifyDataSetChanged();
        mMainRecycle2.getAdapter().notifyDataSetChanged();
        mMainTvRecycleInfo1.setText(getString(R.string.recycle_info, mData1.size()));
        mMainTvRecycleInfo2.setText(getString(R.string.recycle_info, mData2.size()));
    }
}
