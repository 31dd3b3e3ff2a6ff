/*
 * Carries one page of user rows for the users list, with the pagination and paging objects. The
 * fields start empty rather than null until a parsed response replaces them.
 */
package app.document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import models.Pagination;
import models.Paging;

/**
 * One page of api/users for the users list: {"items": [...], "pagination": {...}, "paging": {...}}.
 */
public class DocumentResponse implements Serializable {
    public List<DocumentItem> items = new ArrayList<>();
    public Pagination pagination = new Pagination();
    public Paging paging = new Paging();

    public List<DocumentItem> getItems() { return items; }
    public Pagination getPagination() { return pagination; }
    public Paging getPaging() { return paging; }
}
