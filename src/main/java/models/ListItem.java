package models;

/**
 * One user in the user search results. The field names are the JSON keys.
 */
public class ListItem {
    public int id;
    public String title;
    public String subtitle;
    public int count;
    public String details;
    public int amount;
    public int status;
    public String code;

    public ListItem() {
    }

    // placeholder row shown as the loading footer
    public ListItem(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public String getDetails() {
        return details;
    }

    public int getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }
}
