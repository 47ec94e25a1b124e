/*
 * Builds the exit wall's rows from three parallel arrays indexed by position. Only names goes to
 * ArrayAdapter, so the row count is names.length, and iconUrls and descriptions must be at least
 * that long. getView reuses a recycled row when it is given one and inflates list_single
 * otherwise.
 */
package com.mivenix.wall;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

// One row of the exit wall: the app's icon, name and description.
public class CustomAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] names;
    private final String[] iconUrls;
    private final String[] descriptions;

    public CustomAdapter(Activity context, String[] names, String[] iconUrls, String[] descriptions) {
        super(context, R.layout.list_single, names);
        this.context = context;
        this.names = names;
        this.iconUrls = iconUrls;
        this.descriptions = descriptions;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = context.getLayoutInflater().inflate(R.layout.list_single, parent, false);
        }
        ((TextView) view.findViewById(R.id.txt)).setText(names[position]);
        ((TextView) view.findViewById(R.id.desc)).setText(descriptions[position]);
        // Picasso loads the icon in the background and shows the launcher icon until it arrives.
        Picasso.with(context).load(iconUrls[position]).placeholder(R.drawable.ic_launcher)
                .into((ImageView) view.findViewById(R.id.img));
        return view;
    }
}
