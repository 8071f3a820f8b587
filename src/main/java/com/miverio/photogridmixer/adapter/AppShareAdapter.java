/*
 * Binds a list of AppInfo entries to a RecyclerView, one cell per entry showing the app's icon and
 * name. onCreateViewHolder inflates adapter_share, and the holder sizes that layout from cellSize
 * once, so recycled cells keep the size. onBindViewHolder then only swaps the text and drawable
 * for the position.
 */
package com.miverio.photogridmixer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miverio.photogridmixer.App.AppInfo;
import com.miverio.photogridmixer.R;

import java.util.ArrayList;

public class AppShareAdapter extends RecyclerView.Adapter<AppShareAdapter.AppShareViewHolder> {

  Context context;
  ArrayList < AppInfo > appInfos;
  int cellSize;
  int columns;

  public AppShareAdapter(Context context, ArrayList < AppInfo > appInfos, int columns, int cellSize) {
    super();
    this.context = context;
    this.appInfos = appInfos;
    this.columns = columns;
    this.cellSize = cellSize;
  }

  @Override
  public int getItemCount() {
    return appInfos.size();
  }

  @Override
  public void onBindViewHolder(final AppShareViewHolder holder, int position) {
    // Prefixing an empty string turns a null name into the text "null" rather than passing null to
    // setText.
    holder.label.setText("" + appInfos.get(position).getAppName());
    holder.icon.setImageDrawable(appInfos.get(position).getIcon());
  }

  @Override
  public AppShareViewHolder onCreateViewHolder(ViewGroup customParent, int viewType) {
    View itemView = LayoutInflater.from(customParent.getContext()).inflate(R.layout.adapter_share,
      customParent, false);
    return new AppShareViewHolder(itemView);
  }

  class AppShareViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout background;

    public ImageView icon;
    public TextView label;

    public AppShareViewHolder(View v) {
      super(v);
      background = (RelativeLayout) v.findViewById(R.id.lay_bg);
      // Sizes are fixed fractions of cellSize using integer division: for cellSize 1080 the
      // background is 154 pixels square and the icon 60, and any cellSize under 7 gives a
      // zero-sized background.
      background.getLayoutParams().width = cellSize / 7;
      background.getLayoutParams().height = cellSize / 7;

      icon = (ImageView) v.findViewById(R.id.image);
      icon.getLayoutParams().width = cellSize / 18;
      icon.getLayoutParams().height = cellSize / 18;

      label = (TextView) v.findViewById(R.id.textView);
    }
  }
}
