/*
 * Fills RecyclerView rows from two parallel lists, putting a bitmap in the row's image and the
 * matching type label in its text. Entries are paired by index, so position 2 shows the third
 * bitmap with the third label.
 */
package com.elnorix.pdftojpg;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.MyViewHolder> {
    private ArrayList<Bitmap> adicon;
    private Context context;
    private ArrayList<String> types;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView image_item;
        LinearLayout itemContainer;
        TextView typeText;
        public MyViewHolder(View view) {
            super(view);
            image_item = view.findViewById(R.id.theme_img);
            itemContainer = view.findViewById(R.id.eeee);
            typeText = view.findViewById(R.id.type);

        }
    }

    public AdsAdapter(Context context, ArrayList<Bitmap> adicon, ArrayList<String> types) {

        this.context = context;
        this.adicon = adicon;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the bitmap list alone, so the label list must be at least as
        // long, or binding the extra rows throws IndexOutOfBoundsException.
        return adicon.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The bitmap is shown as given, with no resizing or loading off the main thread.
        holder.image_item.setImageBitmap(adicon.get(position));
        holder.typeText.setText(types.get(position));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myframe2, parent, false);

        return new MyViewHolder(itemView);
    }

}
