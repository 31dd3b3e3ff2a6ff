package app.menu;

import java.io.Serializable;

/**
 * One help entry of GET api/help.
 */
public class MenuEntry implements Serializable {
    public String title;

    public String getTitle() {
        return title;
    }
}
