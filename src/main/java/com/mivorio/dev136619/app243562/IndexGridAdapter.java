package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/*
 * The index grid adapater controls the display of the images in the photo gallery
 * It incorporates a bitmap cache.
 */
public final class IndexGridAdapter extends BaseAdapter {
    final Gallery17802 gallery;
    // The array of photo files to load
    String[] fileNames;
    private final LayoutInflater inflater;
    private Context context;
    private BitmapLoader bitmapLoader = null;
    // the gallery's resources
    Resources resources; 
    int filesArrayId = 0;
    
    public IndexGridAdapter(Gallery17802 g, Context context) {
        gallery = g;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // set resources and get strings of photo files
        filesArrayId = R.array.Gallery17802_photo_index_files;
        resources = gallery.getResources();
        fileNames = resources.getStringArray(filesArrayId);
        // create the bitmap cache
        bitmapLoader = BitmapLoader.create(context);
    }
    
    @Override
    public final int getCount() {
        return fileNames.length;
    }

    @Override
    public final Object getItem(int position) {
        // This is not used
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        
        View view = null;
        // A negative position gets no view.
        if (position >= 0) {
            // Get pointer to the view
            view = convertView;
            /*
             * When convertView is not null, we can reuse it directly, there is no need
             * to re-inflate it.
             */  
            if (view == null) {
                // Inflate a new view
                if (inflater != null) {
                    view = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (view != null) {
                        GridViewHolder holder = new GridViewHolder();               
                        //  Keep a reference to the thumbnail for future and better performance
                        holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                        // Thumbnails are squares of gallery.thumbnailSize. The size is set once at
                        // inflation, so recycled views keep it.
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
                        // Keep the holder as a tag for future and better performance
                        view.setTag(holder);
                    }
                } else {
                    // Without an inflater no row can be built, so null is returned.
                    return null;
                }
       
            }
            if (view != null) {
                 GridViewHolder holder = (GridViewHolder) view.getTag();
                 if (holder != null && holder.thumbnail != null) {
                     // The file name is appended to the fixed gallery folder. The same string tags
                     // the view and keys the cache.
                     final String imagePath = "Gallery17802/gallery_243562_136619_17802/" + fileNames[position];
                     ImageLoadCallback load = new ImageLoadCallback(holder.thumbnail, imagePath);
                     // The tag records the path this view is waiting for. It is cleared when the
                     // bitmap comes straight from the cache.
                     holder.thumbnail.setTag(imagePath);
                     BitmapDrawable cachedImgDrawable = bitmapLoader.load(imagePath, load);
                     if (cachedImgDrawable != null) {
                         holder.thumbnail.setImageDrawable(cachedImgDrawable);
                         holder.thumbnail.setTag(null);
                     }
                 }
            }
       }
       return view;
    }
}
