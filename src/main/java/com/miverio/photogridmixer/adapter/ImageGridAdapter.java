/*
 * Shows an array of drawable resource IDs as RecyclerView cells, each loaded with Glide. cellWidth
 * sets each cell's width and height, and marginBase sets its margins. Every bind rewrites the size
 * and all four margins because holders are reused across positions.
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

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    Context context;
    int cellWidth;
    int marginBase;
	
    public class ImageViewHolder extends RecyclerView.ViewHolder {
		
        ImageView imageView;

        public ImageViewHolder(View v) {
			super(v);
			imageView = (ImageView) v.findViewById(R.id.image1);
		}
	}

	int[] images;
	
	public ImageGridAdapter(Context context,int[] images,int margin,int width) {
		this.context = context;
		this.images = images;
		marginBase = margin;
		cellWidth = width;
	}
	
	@Override
	public int getItemCount() {
		return images.length;
	}

	@Override
	public void onBindViewHolder(ImageViewHolder holder, final int i) {
		// For cellWidth 1080 a cell is 150 pixels wide and 196 high, with the float results cut
		// down to int.
		holder.imageView.getLayoutParams().width = (int) (cellWidth/7.2f);
		holder.imageView.getLayoutParams().height = (int) (cellWidth/5.5f);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams();

		// Set left and top margin for all items
		int marginleft,margintop;
		marginleft = marginBase/46 ;
		margintop = marginBase/20 ;

		// Only the last item gets a right margin
		int marginright = 0;
		// Neighbouring cells each bring a left margin, so the gap between them is one left margin,
		// and the right margin evens out the far end. Leaving it at 0 for other positions clears
		// it from a holder that last showed the final item.
		if(images.length-1 == i) {
			marginright = marginBase/46;
		}

		int marginbottom = marginBase/20;
		// Sets the margins
		params.setMargins(marginleft, margintop, marginright, marginbottom);

		Glide.with(context)
		.load(images[i])
		.into(holder.imageView);	
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.child_recyclerview, null);
		ImageViewHolder imageViewHolder = new ImageViewHolder(itemView);
		return imageViewHolder;
	}	
}
