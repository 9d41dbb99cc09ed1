package androidx.cardview;

public final class R {

    private R() {}

    public static final class attr {
        /** 2130903161 */
        public static final int cardBackgroundColor = 2130903161;

        /** 2130903162 */
        public static final int cardCornerRadius = 2130903162;

        /** 2130903163 */
        public static final int cardElevation = 2130903163;

        /** 2130903165 */
        public static final int cardMaxElevation = 2130903165;

        /** 2130903166 */
        public static final int cardPreventCornerOverlap = 2130903166;

        /** 2130903167 */
        public static final int cardUseCompatPadding = 2130903167;

        /** 2130903168 */
        public static final int cardViewStyle = 2130903168;

        /** 2130903258 */
        public static final int contentPadding = 2130903258;

        /** 2130903259 */
        public static final int contentPaddingBottom = 2130903259;

        /** 2130903261 */
        public static final int contentPaddingLeft = 2130903261;

        /** 2130903262 */
        public static final int contentPaddingRight = 2130903262;

        /** 2130903264 */
        public static final int contentPaddingTop = 2130903264;

        private attr() {}
    }

    public static final class color {
        /** 2131034172 */
        public static final int cardview_dark_background = 2131034172;

        /** 2131034173 */
        public static final int cardview_light_background = 2131034173;

        /** 2131034174 */
        public static final int cardview_shadow_end_color = 2131034174;

        /** 2131034175 */
        public static final int cardview_shadow_start_color = 2131034175;

        private color() {}
    }

    public static final class dimen {
        /** 2131099734 */
        public static final int cardview_compat_inset_shadow = 2131099734;

        /** 2131099735 */
        public static final int cardview_default_elevation = 2131099735;

        /** 2131099736 */
        public static final int cardview_default_radius = 2131099736;

        private dimen() {}
    }

    public static final class style {
        /** 2131820563 */
        public static final int Base_CardView = 2131820563;

        /** 2131820776 */
        public static final int CardView = 2131820776;

        /** 2131820777 */
        public static final int CardView_Dark = 2131820777;

        /** 2131820778 */
        public static final int CardView_Light = 2131820778;

        private style() {}
    }

    public static final class styleable {
        /**
          * <p>This symbol is the offset where the minHeight
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_android_minHeight = 1;

        /**
          * <p>This symbol is the offset where the minWidth
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_android_minWidth = 0;

        /**
          * <p>This symbol is the offset where the cardBackgroundColor
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_cardBackgroundColor = 2;

        /**
          * <p>This symbol is the offset where the cardCornerRadius
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_cardCornerRadius = 3;

        /**
          * <p>This symbol is the offset where the cardElevation
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_cardElevation = 4;

        /**
          * <p>This symbol is the offset where the cardMaxElevation
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_cardMaxElevation = 5;

        /**
          * <p>This symbol is the offset where the cardPreventCornerOverlap
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_cardPreventCornerOverlap = 6;

        /**
          * <p>This symbol is the offset where the cardUseCompatPadding
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_cardUseCompatPadding = 7;

        /**
          * <p>This symbol is the offset where the contentPadding
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_contentPadding = 8;

        /**
          * <p>This symbol is the offset where the contentPaddingBottom
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_contentPaddingBottom = 9;

        /**
          * <p>This symbol is the offset where the contentPaddingLeft
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_contentPaddingLeft = 10;

        /**
          * <p>This symbol is the offset where the contentPaddingRight
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_contentPaddingRight = 11;

        /**
          * <p>This symbol is the offset where the contentPaddingTop
          * attribute's value can be found.
          * @see #CardView
         */
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {}

        public static final int[] CardView = { 16843071, 16843072, 2130903161, 2130903162, 2130903163, 2130903165, 2130903166, 2130903167, 2130903258, 2130903259, 2130903261, 2130903262, 2130903264 };
    }
}
