package com.ixtefen.devalert.library;

public final class R {
    public static final class anim {
        public static final int slide_in_from_bottom = 2130772063;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int item_background = 2131232479;

        private drawable() {
        }
    }

    public static final class ViewIds {
        public static final int copy_btn = 2131362143;
        public static final int dismiss_btn = 2131362201;
        public static final int hide_btn = 2131362399;
        public static final int see_btn = 2131363002;
        public static final int sub_title = 2131363070;
        public static final int title = 2131363160;
        public static final int trace_list = 2131363189;

        private ViewIds() {
        }
    }

    public static final class layout {
        public static final int devalert_support_layout = 2131558573;
        public static final int devalert_support_view = 2131558574;
        public static final int devalert_trace_list_item = 2131558575;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886186;

        private string() {
        }
    }
}
