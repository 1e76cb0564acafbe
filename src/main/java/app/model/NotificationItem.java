/*
 * Holds a notification's name and description, which NotificationAdapter binds into its list rows.
 */
package app.model;

public class NotificationItem {
    public String name;
    public String description;

    public NotificationItem() {
    }

    public NotificationItem(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
