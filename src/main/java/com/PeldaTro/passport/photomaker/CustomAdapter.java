/*
 * Serves a GridView from a caller-owned bitmap list. The count and each item come straight from
 * that list, and each id is its position. The list reference is stored without copying, and the
 * adapter never notifies the grid of changes itself.
 */
package com.PeldaTro.passport.photomaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid cells that each show one bitmap at its own pixel size, centred in its column.
 */
public class CustomAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Bitmap> bitmaps;

    public CustomAdapter(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled ImageView is reused; any other view type gets a fresh cell, so the cast
        // cannot fail.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        Bitmap bitmap = bitmaps.get(position);
        // CENTER does no scaling, so a bitmap wider than its column is cropped at both sides
        // rather than shrunk.
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, bitmap.getHeight()));
        cell.setScaleType(ImageView.ScaleType.CENTER);
        cell.setImageBitmap(bitmap);
        return cell;
    }
}
