/*
 * Shows image paths as square thumbnails in a RecyclerView, loading each image through Glide and
 * putting a check mark on rows whose path is in the current selection. The path list is handed in
 * once at construction. The selection list can be swapped at any time through setSelectedIds,
 * which rebinds every row so the check marks follow the new list.
 */
package com.elnorix.pdftojpg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<Adapter.MyViewHolder> {

    private ArrayList<String> paths;
    private int[] thumbs;
    private boolean ispaths;
    private Context context;
    DisplayMetrics displayMetrics;
    private ArrayList<String> selectedIds = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_item,check;

        public MyViewHolder(View view) {
            super(view);
            image_item = view.findViewById(R.id.theme_img);
            check = view.findViewById(R.id.check);
        }
    }

    public Adapter(Context context, ArrayList<String> paths) {
        this.paths = paths;
        this.context = context;

    }
    public String getItem(int position){
        return paths.get(position);
    }
    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        displayMetrics = context.getResources().getDisplayMetrics();
        // Each cell side is a third of the screen width, e.g. 1080 px wide gives 360 px squares;
        // the existing layout params are changed in place rather than replaced.
        int width = displayMetrics.widthPixels / 3;
        holder.image_item.getLayoutParams().width = width;
        holder.image_item.getLayoutParams().height = width;
        holder.image_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(paths.get(position)).into(holder.image_item);

        String path = paths.get(position);
        // Selection is matched by path string, so if a path appears twice in the list, both rows
        // show the check together.
        if (selectedIds.contains(path)) {
            holder.check.setVisibility(View.VISIBLE);
        }else
            holder.check.setVisibility(View.INVISIBLE);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Keeps the caller's list by reference and rebinds all rows, since which rows changed is not
     * tracked.
     */
    public void setSelectedIds(ArrayList<String> selectedIds) {
        this.selectedIds = selectedIds;
        Adapter.this.notifyDataSetChanged();
    }
}
