package net.welbedex.usdk;

/**
 * Description: 默认资源ID
 */
public final class R {
    private R(){}

    public static final class string{
        private string(){}

        public static final int app_name=0x7f0c001b;
        public static final int cxu_activity_label_share=0x7f0c001c;
    }
}
