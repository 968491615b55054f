package com.uc108.mobile.channelsdk;

public final class R {
    public static final class anim {
    }

    public static final class attr {
    }

    public static final class bool {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class id {
        public static final int image = 2131296576;
        public static final int text = 2131296365;
        public static final int time = 2131296597;
        public static final int title = 2131296493;
    }

    public static final class integer {
    }

    public static final class layout {
    }

    public static final class string {
        public static final int app_name = 2131165186;
    }

    public static final class style {
    }

    public static final class styleable {
    }
}
