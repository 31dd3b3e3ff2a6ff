package app.detail;

/**
 * One pending event, shown with its title and description. The field names are the JSON keys.
 */
public class DetailItem {
    public String title;
    public String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
