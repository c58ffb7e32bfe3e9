/*
 * Constant int identifiers for notification layout resources, so code can refer to each layout by
 * name.
 */
package res;

public final class NotificationRes {
    /**
     * These two are blank finals assigned in the static block below, so they are not compile-time
     * constants and are not inlined into classes that read them.
     */
    public static final int com_mixpanel_android_activity_notification_full;
    public static final int com_mixpanel_android_activity_notification_mini;
    /**
     * The identifiers from here to the end of the list run consecutively, one per layout.
     */
    public static final int notification_action = 2131558834;
    public static final int notification_action_tombstone = 2131558835;
    public static final int notification_media_action = 2131558836;
    public static final int notification_media_cancel_action = 2131558837;
    public static final int notification_template_big_media = 2131558838;
    public static final int notification_template_big_media_custom = 2131558839;
    public static final int notification_template_big_media_narrow = 2131558840;
    public static final int notification_template_big_media_narrow_custom = 2131558841;
    public static final int notification_template_custom_big = 2131558842;
    public static final int notification_template_icon_group = 2131558843;
    public static final int notification_template_lines_media = 2131558844;
    public static final int notification_template_media = 2131558845;
    public static final int notification_template_media_custom = 2131558846;
    public static final int notification_template_part_chronometer = 2131558847;
    public static final int notification_template_part_time = 2131558848;

    static {
        com_mixpanel_android_activity_notification_full = 2131558481;
        com_mixpanel_android_activity_notification_mini = 2131558482;
    }
}
