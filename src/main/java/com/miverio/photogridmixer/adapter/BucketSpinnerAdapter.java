/*
 * Spinner adapter over a list of AlbumInfo buckets, showing each bucket's name. The list is also
 * handed to ArrayAdapter, which supplies the item count, so both views index the same entries. The
 * closed spinner gets a one-line, centred white TextView with a drop-down arrow from getView. The
 * open list uses rows inflated from spinner_row through getCustomView.
 */
package com.miverio.photogridmixer.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.miverio.photogridmixer.R;
import com.miverio.photogridmixer.model.AlbumInfo;

import java.util.ArrayList;

public class BucketSpinnerAdapter extends ArrayAdapter<AlbumInfo> {

	private Context context;
	private ArrayList<AlbumInfo> buckets;
	LayoutInflater inflater;

	public BucketSpinnerAdapter(Context context, ArrayList<AlbumInfo> buckets) {
		super(context, R.layout.spinner_row, buckets);
		this.context = context;
		this.buckets = buckets;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, whatever convertView holds.
		View row = inflater.inflate(R.layout.spinner_row, parent, false);
		TextView label = (TextView) row.findViewById(R.id.tvCategory);
		String name = buckets.get(position).getBucketName();
		label.setText(name);
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = new TextView(context);
		tv.setMaxLines(1);
		tv.setMinLines(1);
		tv.setGravity(Gravity.CENTER);
		// Padding values are in pixels, not density-independent units.
		tv.setPadding(20, 7, 20, 7);
		tv.setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
		tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_white_24dp, 0);
		tv.setText(buckets.get(position).getBucketName());
		tv.setTextColor(getContext().getResources().getColor(R.color.white));
		return tv;
	}
}
