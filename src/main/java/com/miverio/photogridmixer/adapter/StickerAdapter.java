/*
 * Grid adapter for an array of sticker drawable IDs, each shown as an image centred in a square
 * frame and loaded with Glide. getView inflates stickercat_images only when no view is recycled,
 * caching the looked-up views in a tag holder, and hides the text part of that layout.
 * updateStickers swaps the array and notifies attached views so they rebind.
 */
package com.miverio.photogridmixer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.miverio.photogridmixer.R;

public class StickerAdapter extends BaseAdapter {

	class StickerViewHolder {
		ImageView image;
		RelativeLayout mainLayout,textLayout;
	}

	LayoutInflater inflater;
	int[] stickers;
	Context context;
	int size,columnCount;

	public StickerAdapter(int[] stickers, Context context,int size,int columnCount) {
		this.stickers = stickers;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.size = size;
		this.columnCount = columnCount;
	}

	@Override
	public int getCount() {
		return stickers.length;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, boxed, rather than the sticker's resource ID.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.stickercat_images, null, false);
            holder = new StickerViewHolder();
            holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.main_lay);
            holder.image = (ImageView) convertView.findViewById(R.id.orig_image_lay);
            holder.textLayout = (RelativeLayout) convertView.findViewById(R.id.txtlay);
            // Hiding happens only on first inflation; recycled views stay hidden because nothing
            // here shows the text part again.
            holder.textLayout.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else
            holder = (StickerViewHolder) convertView.getTag();

        // New layout params are built on every call from size: for size 1080 the frame is 216
        // pixels square with 13-pixel margins, and the image is 135 pixels square, centred.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(size/5,size/5);
        rl.setMargins(size/80, size/80, size/80, size/80);

        holder.mainLayout.setLayoutParams(rl);
        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(size/8, size/8);
        rl2.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.image.setLayoutParams(rl2);			
        holder.image.setImageResource(R.drawable.border1);
        
        Glide.with(context).load(stickers[position]).into(holder.image);   
        return convertView;
	}

	public void updateStickers(int[] stickers) {
		this.stickers = stickers;
		notifyDataSetChanged();
	}
}
