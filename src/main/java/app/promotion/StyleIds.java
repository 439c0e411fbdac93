/*
 * Republishes style resource identifiers from R.style under the same names, for code that applies
 * text appearances or animation styles through StyleIds. Each field takes the value of the
 * matching R.style field. Removing or renaming a style therefore stops this class from compiling
 * until it is changed here.
 */
package app.promotion;

public final class StyleIds {

    /**
     * Android turns the dots in a style's name into underscores in R. So
     * Animations_PopDownMenu_Center is the id of a style named Animations.PopDownMenu.Center, or
     * of one written with underscores.
     */
    public static final int Animations = R.style.Animations;
    public static final int Animations_PopDownMenu = R.style.Animations_PopDownMenu;
    public static final int Animations_PopDownMenu_Center = R.style.Animations_PopDownMenu_Center;
    public static final int Animations_PopDownMenu_Left = R.style.Animations_PopDownMenu_Left;
    public static final int Animations_PopDownMenu_Right = R.style.Animations_PopDownMenu_Right;
    public static final int Animations_PopUpMenu = R.style.Animations_PopUpMenu;
    public static final int Animations_PopUpMenu_Center = R.style.Animations_PopUpMenu_Center;
    public static final int Animations_PopUpMenu_Left = R.style.Animations_PopUpMenu_Left;
    public static final int Animations_PopUpMenu_Right = R.style.Animations_PopUpMenu_Right;
    /**
     * The TextAppearance_Compat_Notification and Widget_Compat_Notification entries hold style ids
     * in the same way; only their names set them apart from the animation styles above.
     */
    public static final int TextAppearance_Compat_Notification = R.style.TextAppearance_Compat_Notification;
    public static final int TextAppearance_Compat_Notification_Info = R.style.TextAppearance_Compat_Notification_Info;
    public static final int TextAppearance_Compat_Notification_Info_Media = R.style.TextAppearance_Compat_Notification_Info_Media;
    public static final int TextAppearance_Compat_Notification_Line2 = R.style.TextAppearance_Compat_Notification_Line2;
    public static final int TextAppearance_Compat_Notification_Line2_Media = R.style.TextAppearance_Compat_Notification_Line2_Media;
    public static final int TextAppearance_Compat_Notification_Media = R.style.TextAppearance_Compat_Notification_Media;
    public static final int TextAppearance_Compat_Notification_Time = R.style.TextAppearance_Compat_Notification_Time;
    public static final int TextAppearance_Compat_Notification_Time_Media = R.style.TextAppearance_Compat_Notification_Time_Media;
    public static final int TextAppearance_Compat_Notification_Title = R.style.TextAppearance_Compat_Notification_Title;
    public static final int TextAppearance_Compat_Notification_Title_Media = R.style.TextAppearance_Compat_Notification_Title_Media;
    public static final int Widget_Compat_NotificationActionContainer = R.style.Widget_Compat_NotificationActionContainer;
    public static final int Widget_Compat_NotificationActionText = R.style.Widget_Compat_NotificationActionText;
}
