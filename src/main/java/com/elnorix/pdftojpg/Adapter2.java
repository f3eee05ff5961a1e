/*
 * Lists file paths in a RecyclerView, showing only the part of each path after the last slash as
 * the row's name. The path list passed to the constructor is stored by reference and read on every
 * bind, so later changes by the caller show up after the next rebind.
 */
package com.elnorix.pdftojpg;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter2 extends RecyclerView.Adapter<Adapter2.MyViewHolder> {

    private ArrayList<String> paths;
    private Context context;
    DisplayMetrics displayMetrics;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_item;
        TextView nameText;

        public MyViewHolder(View view) {
            super(view);
            image_item = view.findViewById(R.id.simage);
            nameText = view.findViewById(R.id.name);
        }
    }

    public Adapter2(Context context, ArrayList<String> paths) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * RequiresApi only marks this method as Lollipop-level for lint; it adds no check at runtime.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        displayMetrics = context.getResources().getDisplayMetrics();
        System.out.println("edsdfvc................................"+paths.get(position));
        String path=paths.get(position);
        // For "/storage/docs/report.pdf" the last segment is "report.pdf"; split drops trailing
        // empty strings, so "a/b/" gives "b", and an empty path gives an empty name.
        String[] segments=path.split("/");
        String name=segments[segments.length-1];
        System.out.println(name);
        holder.nameText.setText(name);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo2, parent, false);

        return new MyViewHolder(itemView);
    }
}
