/*
 * Holds one About entry's text, which AboutAdapter renders from HTML.
 */
package app.model;

public class AboutItem {
    public String text;
}
