package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/*
 * The main dashboard adapter retrieves all the data and the thumbnail icon for the item in the dashboard.
 * It also shows and hides the subtitle as required
 */
public class DashboardAdapter extends BaseAdapter {

    /**
     * titles and subtitles are only set when the context has resources. getView indexes both by
     * the same position.
     */
    private String[] titles;
    private String[] subtitles;
    private final Context context;
    protected final LayoutInflater inflater;
    /** Indicates if the subtitles should be visible or hidden */
    private final boolean showSubtitles;
    protected int rowLayoutId;
    protected int titleId;
    protected int subtitleId;
    protected int thumbnailId;
    /** Typed array that is recycled in recycle() */
    private TypedArray typedArray;
    // the icon loader
    private IconLoader imageLoader = null;
    private Bitmap placeholderBitmap = null;
    private int secondaryColor;
    
    /** Create the dashboard adapter and load the title strings */
    public DashboardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rowLayoutId = R.layout.mivorio_dashboard_list_row;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;
        thumbnailId = R.id.dashboard_thumbnail;
        // show the subtitle for the dashboard
        showSubtitles = true;
        Resources res = context.getResources();
        if (res != null) {
            // Load the main titles from the string array resource
            titles = res.getStringArray(R.array.activity_000_titles);
            // Load the main subtitles from the string array resource
            subtitles = res.getStringArray(R.array.activity_000_subtitles);
            // create the icon loader
            imageLoader = new IconLoader(new LruDrawableCache(context), context);
            try {
                secondaryColor = res.getColor(R.color.secondary_color);
            } catch (Resources.NotFoundException nfe) {
                // Opaque fallback colour, used when the secondary_color resource is missing.
                secondaryColor = 0xFF0084C1;
            }
        } else {
            // The same fallback applies when the context returns no resources.
            secondaryColor = 0xFF0084C1;
        }
    }

    /**
     * Both checks are needed because the icon loader only exists when resources were available and
     * typedArray may never be set.
     */
    public final void recycle() {
        if (typedArray != null) {
            typedArray.recycle();
        }
        if (imageLoader != null) {
            imageLoader.recycleIcons();
        }
    }
    
    /**
     * Does nothing without a context, an icon loader or resources.
     */
    public final void updateResources(Context context) {
        if (context != null && imageLoader != null) {
            Resources res = context.getResources();
            if (res != null) {
                imageLoader.loadIcons(res);
            }
        }
    }
    
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Not used
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id. This matches hasStableIds() because the title array is
        // fixed after construction.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        RowViewHolder holder;
        View view = convertView;
        /*
         * When convertView is not null, we can reuse it directly, there is no need
         * to re-inflate it.
         */ 
        if (view == null) {
            // Inflate a new view
            view = inflater.inflate(rowLayoutId, parent, false);
            if (view != null) {
                holder = new RowViewHolder();
                // Keep references to the children views for later use
                holder.titleView = (TextView) view.findViewById(titleId);
                holder.subtitleView = (TextView) view.findViewById(subtitleId);
                holder.thumbnailView = (ImageView) view.findViewById(thumbnailId);  
                // Keep the holder as a tag for future and better performance
                view.setTag(holder);
            }
        }
        if (view != null) {
            holder = (RowViewHolder) view.getTag();
            if (holder != null) {
                // Display  icons
                if (holder.thumbnailView != null) {
                    // While the icon loads, the thumbnail is tagged with its position. The tag is
                    // cleared when a cached drawable is shown right away.
                    ImageViewTarget imgViewTarget = new ImageViewTarget(holder.thumbnailView, position);
                    holder.thumbnailView.setTag(position);
                    Drawable cachedDrawable = imageLoader.getDrawableOptimal(position, imgViewTarget);
                    if (cachedDrawable != null) {
                        holder.thumbnailView.setImageDrawable(cachedDrawable);
                        holder.thumbnailView.setTag(null);
                    } else {
                        // Clears a recycled row's previous icon until this row's icon is
                        // delivered.
                        holder.thumbnailView.setImageBitmap(null);      
                    }
                }
                // Display subtitle
                if (holder.subtitleView != null) {
                    // Is to set the subtitle for row
                    String subtitle = subtitles[position];
                    holder.subtitleView.setText(subtitle);
                    // show or hide the subtitle
                    if (showSubtitles && !subtitle.equals("")) {
                        holder.subtitleView.setVisibility(View.VISIBLE);
                    } else {
                        holder.subtitleView.setVisibility(View.GONE);
                    }
                }
               // Display title
                if (holder.titleView != null) {
                    // Is to set the title for row
                    holder.titleView.setText(titles[position]);
                }
            }
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
