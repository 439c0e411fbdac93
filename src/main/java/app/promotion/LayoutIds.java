/*
 * Republishes layout resource identifiers from R.layout under the same names, so code can refer to
 * these layouts through LayoutIds. Each field equals the R.layout field of the same name. A layout
 * file that is renamed or deleted must be changed here too, or this class stops compiling.
 */
package app.promotion;

public final class LayoutIds {

    /**
     * Each value is the id the build assigned to the layout file of that name, and it can be used
     * for inflation exactly as the R field would be.
     */
    public static final int favorite_item = R.layout.favorite_item;
    public static final int message_checkbox_layout = R.layout.message_checkbox_layout;
    public static final int notification_action = R.layout.notification_action;
    public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
    public static final int notification_media_action = R.layout.notification_media_action;
    public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
    public static final int notification_template_big_media = R.layout.notification_template_big_media;
    public static final int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
    public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
    public static final int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
    public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
    public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
    public static final int notification_template_lines_media = R.layout.notification_template_lines_media;
    public static final int notification_template_media = R.layout.notification_template_media;
    public static final int notification_template_media_custom = R.layout.notification_template_media_custom;
    public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = R.layout.notification_template_part_time;
    /**
     * quick_action_layout, quick_item_layout and splash_layout follow the same one-to-one rule as
     * the notification layouts above.
     */
    public static final int quick_action_layout = R.layout.quick_action_layout;
    public static final int quick_item_layout = R.layout.quick_item_layout;
    public static final int splash_layout = R.layout.splash_layout;

}
