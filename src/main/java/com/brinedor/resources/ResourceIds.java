package com.brinedor.resources;

/**
 * Resource ids as plain ints, grouped by resource type, for code that looks up a resource by its
 * numeric id.
 */
public final class ResourceIds {

    public static final class DrawableIds {
        public static final int ic_launcher = 2130837891;
    }

    public static final class AttrIds {
        public static final int dividerWidth = 2130772002;
    }

    public static final class StringIds {
        public static final int app_name = 2131230728;
        public static final int no_network_connection_toast = 2131230729;
    }

    public static final class StyleIds {

        public static final int AppBaseTheme = 2131296266;

        public static final int AppTheme = 2131296267;
    }

    public static final class StyleableIds {
        /**
         * The HorizontalListView_* offsets below index this array, so reordering entries without
         * renumbering the offsets reads the wrong attribute. The last entry, 0x7f010022, equals
         * AttrIds.dividerWidth (2130772002).
         */
        public static final int[] HorizontalListView = {
            0x010100e0, 0x01010129, 0x010103a5, 0x7f010022
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#fadingEdgeLength}
          attribute's value can be found in the {@link #HorizontalListView} array.
        */
        public static final int HorizontalListView_android_fadingEdgeLength = 0x00000000;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#divider}
          attribute's value can be found in the {@link #HorizontalListView} array.
        */
        public static final int HorizontalListView_android_divider = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#requiresFadingEdge}
          attribute's value can be found in the {@link #HorizontalListView} array.
        */
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        /**
          <p>This symbol is the offset where the {@link AttrIds#dividerWidth}
          attribute's value can be found in the {@link #HorizontalListView} array.
          */
        public static final int HorizontalListView_dividerWidth = 3;
    }
}
