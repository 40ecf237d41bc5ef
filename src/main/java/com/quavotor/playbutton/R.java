package com.quavotor.playbutton;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}
        public static final int lineColor = 2130903532;
        public static final int lineWidth = 2130903535;
        public static final int progressColor = 2130903621;
    }
    public static final class styleable {
        private styleable() {}
        public static final int PlayButton_lineColor = 0;
        public static final int PlayButton_lineWidth = 1;
        public static final int PlayButton_progressColor = 2;
        public static final int[] PlayButton = {
                2130903532, 2130903535, 2130903621
        };
    }
}
