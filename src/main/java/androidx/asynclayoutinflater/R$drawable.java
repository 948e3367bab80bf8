/*
 * Holds int identifiers for notification-related drawable resources as static final constants, so
 * code can refer to each drawable by name.
 */
package androidx.asynclayoutinflater;

public final class R$drawable {
    /**
     * Private so the class cannot be instantiated; its constants are read statically.
     */
    private R$drawable() {}

    /**
     * The twelve values rise by one in listed order, from 2131231093 to 2131231104.
     */
    public static final int notification_action_background = 2131231093;
    public static final int notification_bg = 2131231094;
    public static final int notification_bg_low = 2131231095;
    public static final int notification_bg_low_normal = 2131231096;
    public static final int notification_bg_low_pressed = 2131231097;
    public static final int notification_bg_normal = 2131231098;
    public static final int notification_bg_normal_pressed = 2131231099;
    public static final int notification_icon_background = 2131231100;
    public static final int notification_template_icon_bg = 2131231101;
    public static final int notification_template_icon_low_bg = 2131231102;
    public static final int notification_tile_bg = 2131231103;
    public static final int notify_panel_notification_icon_bg = 2131231104;
}
