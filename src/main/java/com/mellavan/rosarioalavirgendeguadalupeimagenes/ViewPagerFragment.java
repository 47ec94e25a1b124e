/*
 * Fills a FlingRecycleView with 30 fixed rows, "Item 1" to "Item 30", through RecycleAdapter. The
 * list is rebuilt each time the view is created. The view bindings are set in onCreateView and
 * released in onDestroyView, because the pager may destroy this view and build it again.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ViewPagerFragment extends Fragment {
    ImageView mPagerBg;
    FlingRecycleView mPagerRecycleView;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            items.add("Item " + i);
        }
        mPagerRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPagerRecycleView.setAdapter(new RecycleAdapter(items));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
