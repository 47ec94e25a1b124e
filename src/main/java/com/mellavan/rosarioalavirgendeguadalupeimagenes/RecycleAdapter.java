/*
 * Shows a list of strings as one-line text rows. The adapter keeps the caller's list itself rather
 * than a copy, so the caller can refill that list and then call notifyDataSetChanged, as
 * TestFragment does.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

// Text rows for the fragments' lists.
public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.Holder> {
    private final List<String> mItems;

    public RecycleAdapter(List<String> items) {
        mItems = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which onBindViewHolder casts itemView to.
        // The view is not attached here because RecyclerView adds it.
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
