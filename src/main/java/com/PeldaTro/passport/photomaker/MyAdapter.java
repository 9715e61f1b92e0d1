/*
 * Binds each Items entry to an inflated item_country row, setting icon, name and caption on every
 * bind. The click handler is replaced at each bind and captures that bind's item. So a recycled
 * row reports the entry it now shows, with the item's own stored position rather than the adapter
 * position.
 */
package com.PeldaTro.passport.photomaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Rows of the country picker: icon, name and size caption. A tap reports the row's view, name and
 * position to the listener set with setOnItemClickListener.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String catname, int position);
    }

    private final Context context;
    private final ArrayList<Items> items;
    /**
     * Not final, and read only when a tap happens, so a listener set or replaced after rows are
     * bound still takes effect; while it is null, taps do nothing.
     */
    private OnRecyclerViewItemClickListener listener;

    public MyAdapter(Context context, ArrayList<Items> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params resolve.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Items item = items.get(position);
        holder.image.setImageResource(item.getImage());
        holder.name.setText(item.getName());
        holder.size.setText(item.getSize());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, item.getName(), item.getPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the three child views, found once per inflated row, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, size;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemimage);
            name = itemView.findViewById(R.id.itemname);
            size = itemView.findViewById(R.id.itemsize);
        }
    }
}
