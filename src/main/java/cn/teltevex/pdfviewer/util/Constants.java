package cn.teltevex.pdfviewer.util;

/**
 * Default values
 *
 */
public interface Constants {

    /**
     * Between 0 and 1, the thumbnail quality (default 0.3)
     **/
    float THUMBNAIL_RATIO = 0.3f;

    /**
     * The size of the tile grid
     **/
    int GRID_SIZE = 7;

    /**
     * The size of the rendered tiles (default 256)
     **/
    float PART_SIZE = 256f;

    /**
     * Pinch constants
     **/
    interface Pinch {
        /**
         * Pinch zoom bounds; MINIMUM_ZOOM must stay below MAXIMUM_ZOOM.
         */
        float MAXIMUM_ZOOM = 3f;
        float MINIMUM_ZOOM = 1f;
    }

    /**
     * The number of items to preload
     **/
    int PRELOAD_COUNT = 7;

    /**
     * CACHE_SIZE is GRID_SIZE squared: a 7-wide grid gives 49 bitmaps, so changing GRID_SIZE also
     * resizes this cache.
     */
    interface Cache {

        /**
         * The size of the cache (number of bitmaps kept)
         **/
        int CACHE_SIZE = (int) Math.pow(GRID_SIZE, 2);
        int THUMBNAILS_CACHE_SIZE = 6;
    }

    /**
     * Should we enable debugging statements
     **/
    boolean DEBUG_MODE = false;
}
