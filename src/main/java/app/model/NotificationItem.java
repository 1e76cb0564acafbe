package app.model;

/**
 * One notification row; name and description are shown as plain text.
 */
public class NotificationItem {
    public String name;
    public String description;
}
