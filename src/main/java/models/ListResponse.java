package models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of api/users for the user search: {"items": [...], "pagination": {...}, "paging": {...}}.
 */
public class ListResponse implements Serializable {
    public List<ListItem> items = new ArrayList<>();
    public Pagination pagination = new Pagination();
    public Paging paging = new Paging();

    public List<ListItem> getItems() { return items; }
    public Pagination getPagination() { return pagination; }
    public Paging getPaging() { return paging; }
}
