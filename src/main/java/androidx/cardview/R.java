package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int cardBackgroundColor = 2130903228;
        public static int cardCornerRadius = 2130903229;
        public static int cardElevation = 2130903230;
        public static int cardMaxElevation = 2130903234;
        public static int cardPreventCornerOverlap = 2130903235;
        public static int cardUseCompatPadding = 2130903238;
        public static int cardViewStyle = 2130903239;
        public static int contentPadding = 2130903457;
        public static int contentPaddingBottom = 2130903458;
        public static int contentPaddingLeft = 2130903460;
        public static int contentPaddingRight = 2130903461;
        public static int contentPaddingTop = 2130903463;

        private attr() {
        }
    }

    public static final class color {
        public static int cardview_dark_background = 2131034166;
        public static int cardview_light_background = 2131034167;
        public static int cardview_shadow_end_color = 2131034168;
        public static int cardview_shadow_start_color = 2131034169;

        private color() {
        }
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow = 2131099747;
        public static int cardview_default_elevation = 2131099748;
        public static int cardview_default_radius = 2131099749;

        private dimen() {
        }
    }

    public static final class style {
        public static int Base_CardView = 2131886104;
        public static int CardView = 2131886378;
        public static int CardView_Dark = 2131886379;
        public static int CardView_Light = 2131886380;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CardView = {android.R.attr.minWidth, android.R.attr.minHeight, 2130903228, 2130903229, 2130903230, 2130903234, 2130903235, 2130903238, 2130903457, 2130903458, 2130903460, 2130903461, 2130903463};
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth = 0;
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
        public static int CardView_cardPreventCornerOverlap = 6;
        public static int CardView_cardUseCompatPadding = 7;
        public static int CardView_contentPadding = 8;
        public static int CardView_contentPaddingBottom = 9;
        public static int CardView_contentPaddingLeft = 10;
        public static int CardView_contentPaddingRight = 11;
        public static int CardView_contentPaddingTop = 12;

        private styleable() {
        }
    }
}
