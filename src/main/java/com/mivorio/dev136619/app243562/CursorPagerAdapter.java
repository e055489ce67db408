/*
 * Abstract pager adapter that turns each row of a database cursor into a fragment and leaves the
 * fragment's construction to a subclass's createFragment. The cursor is moved to the requested row
 * before createFragment runs or an id is read, so subclasses read the current row. instantiateItem
 * records each fragment's _id in fragmentIds and destroyItem drops it. getItemPosition maps that
 * id through itemPositions, so a page keeps its place only when itemPositions holds its id.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter {

    protected HashMap fragmentIds = new HashMap();
    protected SparseIntArray itemPositions;
    protected Context context;
    protected int idColumnIndex;
    protected Cursor cursor;
    protected boolean cursorValid;
    
    
    public CursorPagerAdapter(Context context, FragmentManager fm, Cursor c) {
        super(fm);

        boolean cursorPresent = c != null;
        cursor = c;
        cursorValid = cursorPresent;
        
        this.context = context;
        
        // A non-null cursor without an _id column throws here; -1 marks the column as absent when
        // the cursor is null.
        idColumnIndex = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
    }
    
    public abstract Fragment createFragment(Cursor cursor);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        
        fragmentIds.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null cursor yields zero pages, so the pager never asks for an item.
        if (cursorValid) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag = null;
        
        if (cursorValid) {
            cursor.moveToPosition(position);        
            frag = createFragment(cursor);
        }

        return frag;
    }
    
    @Override
    public long getItemId(int position) {
        // The row's _id serves as the stable item id. When the cursor is invalid or the position
        // is out of range, the id falls back to the position.
        if (cursorValid && cursor.moveToPosition(position)) {
            return cursor.getInt(idColumnIndex);
        }
        else {
            return super.getItemId(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        
        Integer id = (Integer) fragmentIds.get(object);
        if (id != null && itemPositions != null) {
            // A fragment with no recorded id, or whose id is missing from itemPositions, gets
            // POSITION_NONE, and the pager then drops and recreates it.
            return itemPositions.get(id, POSITION_NONE);
        } else {
            return POSITION_NONE;
        }
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        
        // Unlike getItem, which quietly returns null, this path fails loudly when there is no
        // cursor or the row does not exist.
        if (!cursorValid) {
          throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
          throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        
        int id = cursor.getInt(idColumnIndex);
        Object obj = super.instantiateItem(container, position);
        // The fragment object is the key and its row id the value, so getItemPosition can find the
        // id from the fragment alone.
        fragmentIds.put(obj, id);
        return obj;
    }
}
