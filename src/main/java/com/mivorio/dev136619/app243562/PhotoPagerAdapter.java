/*
 * Pager adapter that builds one photo viewer fragment per entry of the gallery's photo file array,
 * pairing each file with the title and caption at the same index. instantiateItem replaces the
 * weak reference stored for a position, and destroyItem clears it. getCachedFragment therefore
 * returns the live fragment for a page, or null once that page is destroyed or collected. The
 * caption flag and bitmap loader are read from the content screen each time a fragment is built.
 */
package com.mivorio.dev136619.app243562;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/*
 * The adapter controls the display of the PhotoViewerFragments.
 * Created fragments are tracked in a map of WeakReferences keyed by position.
 */
public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    final Gallery17802_Content content;
    // used to reference a cache of the view pager adapter
    private Map fragmentRefs = new HashMap();

    public PhotoPagerAdapter(Gallery17802_Content c, FragmentManager fm) {
        super(fm);
        content = c;
    }


    /**
     * Positions are autoboxed Integer keys. A position that was never instantiated also yields
     * null.
     */
    public final Fragment getCachedFragment(int position) {
        WeakReference ref = (WeakReference) fragmentRefs.get(position);
        return ref != null ? (Fragment) ref.get() : null;
    }


    @Override
    public final void destroyItem(ViewGroup  container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The entry stays in the map with an emptied reference instead of being removed.
        WeakReference wr = (WeakReference) fragmentRefs.get(position);
        if (wr != null) {
            wr.clear();
        }    
    }
    
    
    @Override
    public final int getCount() {
        // The length of the arrays holding the data
        String[] files = content.getResources().getStringArray(R.array.Gallery17802_photo_files);
        // The array is reread from resources on every call, so the page count always follows the
        // file array's length.
        return files.length;
    }

    @Override
    public final Fragment getItem(int position) {
        // This should return the PhotoViewerFragment
        Fragment frag = null;
        Resources res = content.getResources();
        // If resources are unavailable, no fragment is built and null is returned.
        if (res != null) {
            String[] files = res.getStringArray(R.array.Gallery17802_photo_files);
            String[] titles = res.getStringArray(R.array.Gallery17802_photo_titles);
            String[] captions = res.getStringArray(R.array.Gallery17802_photo_captions);
            // Titles and captions use the same position as files, so each array needs at least as
            // many entries as the file array.
            if (files != null && titles != null && captions != null) {
                frag = PhotoViewerFragment.newInstance("Gallery17802/gallery_243562_136619_17802/" + files[position], 
                        titles[position], captions[position], content.captionVisible, content.bitmapLoader);
            }
        }
       return frag;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj != null) {
            // The cast relies on getItem building only PhotoViewerFragment instances.
            PhotoViewerFragment pvf = (PhotoViewerFragment) obj;

            WeakReference wr = (WeakReference) fragmentRefs.get(position);
            // The old reference is cleared before the new one replaces it, so holders of the old
            // reference no longer reach a stale fragment.
            if (wr != null) {
                wr.clear();
            }
            fragmentRefs.put(position, new WeakReference(pvf));
        }
        return obj;

    }
}
