package app.notice;

/**
 * One notification in the notification list. The field names are the JSON keys.
 */
public class NoticeItem {
    public String title;
    public String message;
    public String imageUrl;
}
