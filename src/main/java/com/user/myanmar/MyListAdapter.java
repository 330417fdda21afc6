/*
 * Turns each Value in a list into one row of the list_items layout, filling eleven text views from
 * its fields. The adapter keeps the list object passed by the caller, so the caller can refill
 * that list and call notifyDataSetChanged to change the rows.
 */
package com.user.myanmar;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class MyListAdapter extends ArrayAdapter<Value> {

    private final Activity context;
    /**
     * The same list object given to the superclass, so both read the caller's list.
     */
    private final ArrayList<Value> values;
    MyListAdapter(Activity context, ArrayList<Value> values) {
        super(context, R.layout.list_items, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        // The row count follows the held list, so once the adapter is notified, clearing the list
        // shows no rows.
        return values.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Logs each position as it is drawn.
        Log.i("gggggggggg", String.valueOf(i));
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and the recycled view passed in is not reused; with
        // a null parent the attach flag has no effect.
        View rowView = inflater.inflate(R.layout.list_items, null, true);
        TextView dateTextView = rowView.findViewById(R.id.dateTextView);
        TextView setNumber1=rowView.findViewById(R.id.setNumber1);
        TextView valueNumber1=rowView.findViewById(R.id.valueNumber1);
        TextView twoDNumber1=rowView.findViewById(R.id.twoDNumber1);
        // The second card's ids are set2Number and twoD2Value, while their text comes from
        // getSetNumber2 and getTwoDNumber2.
        TextView set2Number=rowView.findViewById(R.id.set2Number);
        TextView valueNumber2=rowView.findViewById(R.id.valueNumber2);
        TextView twoD2Value=rowView.findViewById(R.id.twoD2Value);
        TextView modernNumber1=rowView.findViewById(R.id.modernNumber1);
        TextView internetNumber1=rowView.findViewById(R.id.internetNumber1);
        TextView modernNumber2=rowView.findViewById(R.id.modernNumber2);
        TextView internetNumber2=rowView.findViewById(R.id.internetNumber2);
        // Position i indexes the held list directly, valid from 0 up to getCount minus one.
        dateTextView.setText(values.get(i).getDate());
        setNumber1.setText(values.get(i).getSetNumber1());
        valueNumber1.setText(values.get(i).getValueNumber1());
        twoDNumber1.setText(values.get(i).getTwoDNumber1());
        set2Number.setText(values.get(i).getSetNumber2());
        valueNumber2.setText(values.get(i).getValueNumber2());
        twoD2Value.setText(values.get(i).getTwoDNumber2());
        modernNumber1.setText(values.get(i).getModernNumber1());
        internetNumber1.setText(values.get(i).getInternetNumber1());
        modernNumber2.setText(values.get(i).getModernNumber2());
        internetNumber2.setText(values.get(i).getInternetNumber2());
        return rowView;
    }
}
