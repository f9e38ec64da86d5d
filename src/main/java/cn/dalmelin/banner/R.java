package cn.dalmelin.banner;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int banner_auto_play = 0x7f04004a;
        public static final int banner_interval = 0x7f04004e;
        public static final int banner_loop = 0x7f040052;
        public static final int banner_orientation = 0x7f040056;

        public static final int indicator_flow = 0x7f0401bd;
        public static final int indicator_height = 0x7f0401be;
        public static final int indicator_margin = 0x7f0401bf;
        public static final int indicator_selected = 0x7f0401c0;
        public static final int indicator_shape = 0x7f0401c3;
        public static final int indicator_unselected = 0x7f0401c4;
        public static final int indicator_width = 0x7f0401c5;
        public static final int flingFactor = 0x7f04017a;
        public static final int inertia = 0x7f0401c6;
        public static final int millisecondsPerInch = 0x7f04027a;
        public static final int singlePageFling = 0x7f04033e;
        public static final int triggerOffset = 0x7f040432;
    }


    public static final class id {
        private id() {
        }

        public static final int rectangle = 0x7f09021e;
        public static final int circular = 0x7f0900be;
        public static final int horizontal = 0x7f09013b;
        public static final int vertical = 0x7f090369;
    }

    public final static class string {
        private string() {
        }

        public static final int app_name = 0x7f11001d;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] Banner = new int[]{
                0x7f04004a, 0x7f04004c, 0x7f04004e, 0x7f040051,
                0x7f040052, 0x7f040056, 0x7f04011d,
                0x7f0401b2, 0x7f0401bb, 0x7f0401bc, 0x7f0401be, 0x7f0401bf,
                0x7f0401c1, 0x7f0401c2, 0x7f0401c5, 0x7f0401d0, 0x7f040324,
                0x7f040401, 0x7f040402, 0x7f040403, 0x7f040404,
        };

        public static final int[] IndicatorLayout = new int[]{
                0x7f0401bd, 0x7f0401be, 0x7f0401bf, 0x7f0401c0, 0x7f0401c3, 0x7f0401c4, 0x7f0401c5
        };

        public static final int[] RecyclerViewPager = new int[]{
                0x7f04017a, 0x7f0401c6, 0x7f04027a, 0x7f04033e,
                0x7f040432
        };

        public static final int Banner_banner_auto_play = 0;
        public static final int Banner_banner_default_image = 1;
        public static final int Banner_banner_interval = 2;
        public static final int Banner_banner_layout = 3;
        public static final int Banner_banner_loop = 4;
        public static final int Banner_banner_orientation = 5;
        public static final int Banner_delay_time = 6;
        public static final int Banner_image_scale_type = 7;
        public static final int Banner_indicator_drawable_selected = 8;
        public static final int Banner_indicator_drawable_unselected = 9;
        public static final int Banner_indicator_height = 10;
        public static final int Banner_indicator_margin = 11;
        public static final int Banner_indicator_selected_height = 12;
        public static final int Banner_indicator_selected_width = 13;
        public static final int Banner_indicator_width = 14;
        public static final int Banner_is_auto_play = 15;
        public static final int Banner_scroll_time = 16;
        public static final int Banner_title_background = 17;
        public static final int Banner_title_height = 18;
        public static final int Banner_title_textcolor = 19;
        public static final int Banner_title_textsize = 20;

        public static final int IndicatorLayout_indicator_flow = 0;
        public static final int IndicatorLayout_indicator_height = 1;
        public static final int IndicatorLayout_indicator_margin = 2;
        public static final int IndicatorLayout_indicator_selected = 3;
        public static final int IndicatorLayout_indicator_shape = 4;
        public static final int IndicatorLayout_indicator_unselected = 5;
        public static final int IndicatorLayout_indicator_width = 6;

        public static final int RecyclerViewPager_flingFactor = 0;
        public static final int RecyclerViewPager_inertia = 1;
        public static final int RecyclerViewPager_millisecondsPerInch = 2;
        public static final int RecyclerViewPager_singlePageFling = 3;
        public static final int RecyclerViewPager_triggerOffset = 4;

    }

}
