package app.items;

import java.util.List;

import app.menu.MenuEntry;

/**
 * Answer of GET api/help: {"data": [MenuEntry]}.
 */
public class ItemListResponse {
    public List<MenuEntry> data;

    public List<MenuEntry> getItems() {
        return data;
    }
}
