/*
 * Maps four track row layouts to their Android data binding classes. A static table turns a layout
 * resource id into a small local code, which b switches on to check the root view's tag and build
 * the matching binding. A second table maps those same tag strings back to layout resource ids for
 * getLayoutId. Layouts outside the four give null from b or 0 from getLayoutId.
 * collectDependencies returns one further mapper, the library's base adapters one.
 */
package com.melvetra.toddlermusic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.FavoritesTrackBinding;
import app.ui.binding.PlaylistTrackBinding;
import app.ui.binding.SearchTrackBinding;
import app.ui.binding.TrackBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_FAVORITESTRACK = 1;

    private static final int LAYOUT_PLAYLISTTRACK = 2;

    private static final int LAYOUT_SEARCHTRACK = 3;

    private static final int LAYOUT_TRACK = 4;

    /**
     * SparseIntArray.get returns 0 for a missing key, so the local codes start at 1 and 0 means
     * the layout is not handled here.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvetra.toddlermusic.R.layout.favorites_track, LAYOUT_FAVORITESTRACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvetra.toddlermusic.R.layout.playlist_track, LAYOUT_PLAYLISTTRACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvetra.toddlermusic.R.layout.search_track, LAYOUT_SEARCHTRACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvetra.toddlermusic.R.layout.track, LAYOUT_TRACK);
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For example, a layout id absent from the table reads back as 0, skips this block and b
        // returns null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view without a tag cannot be matched to a binding, so this fails before any case
            // is tried.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FAVORITESTRACK: {
                    // The tag must match this exact string, so a favorites_track view carrying
                    // another layout's tag throws rather than getting the wrong binding.
                    if("layout/favorites_track_0".equals(tag)) {
                        return new FavoritesTrackBinding(null, view);
                    }
                    throw new IllegalArgumentException("The tag for favorites_track is invalid. Received: " + tag);
                }
                case  LAYOUT_PLAYLISTTRACK: {
                    if("layout/playlist_track_0".equals(tag)) {
                        return new PlaylistTrackBinding(null, view);
                    }
                    throw new IllegalArgumentException("The tag for playlist_track is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHTRACK: {
                    if("layout/search_track_0".equals(tag)) {
                        return new SearchTrackBinding(null, view);
                    }
                    throw new IllegalArgumentException("The tag for search_track is invalid. Received: " + tag);
                }
                case  LAYOUT_TRACK: {
                    if("layout/track_0".equals(tag)) {
                        return new TrackBinding(null, view);
                    }
                    throw new IllegalArgumentException("The tag for track is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Checking for null before unboxing keeps unknown tags at 0 instead of throwing.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Its keys must stay the same as the tag strings b compares, so adding a layout means updating
     * both tables.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/favorites_track_0", com.melvetra.toddlermusic.R.layout.favorites_track);
            sKeys.put("layout/playlist_track_0", com.melvetra.toddlermusic.R.layout.playlist_track);
            sKeys.put("layout/search_track_0", com.melvetra.toddlermusic.R.layout.search_track);
            sKeys.put("layout/track_0", com.melvetra.toddlermusic.R.layout.track);
        }
    }
}
