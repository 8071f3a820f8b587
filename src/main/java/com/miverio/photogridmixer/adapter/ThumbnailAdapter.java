/*
 * Shows an array of drawable resource IDs as RecyclerView thumbnails loaded with Glide, using the
 * child_recyclerview layout. The width base sets the cell width and every margin, while the height
 * base sets only the cell height. Each bind rewrites both sizes and all four margins, so a reused
 * holder carries nothing over from its previous position.
 */
package com.miverio.photogridmixer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miverio.photogridmixer.R;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
	
	public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

		ImageView imageView;
		public ThumbnailViewHolder(View v) {
			super(v);
			imageView = (ImageView) v.findViewById(R.id.image1);
		}

	}

	Context context;
	int widthBase;
	int heightBase;
	int[] images;
	
	public ThumbnailAdapter(Context context,int[] images,int width,int height) {
		this.context = context;
		this.images = images;
		widthBase = width;
		heightBase = height;
	}
	
	@Override
	public int getItemCount() {

		return images.length;
	}

	@Override
	public void onBindViewHolder(ThumbnailViewHolder holder, final int i) {
		// For a width base of 1080 and a height base of 1920, a cell is 317 by 436 pixels, with a
		// left margin of 23 and top and bottom margins of 54.
		holder.imageView.getLayoutParams().width = (int) (widthBase/3.4f);
		holder.imageView.getLayoutParams().height = (int) (heightBase/4.4f);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams();

		// Set left and top margin for all items
		int margintop = widthBase/20;
		int marginleft = widthBase/46;

		// Only the last item gets a right margin
		int marginright = 0;
		// Leaving marginright at 0 for other positions clears the value from a holder that last
		// showed the final item.
		if(images.length-1 == i) {
			marginright = widthBase/46;
		}

		int marginbottom = widthBase/20;
		// Sets the margins
		params.setMargins(marginleft, margintop, marginright, marginbottom);
		
		Glide.with(context)
		.load(images[i])
		.into(holder.imageView);		
	}

	@Override
	public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.child_recyclerview, null);
		ThumbnailViewHolder imageViewHolder = new ThumbnailViewHolder(itemView);
		return imageViewHolder;
	}	
}
