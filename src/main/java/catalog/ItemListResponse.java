package catalog;

import java.util.List;

import app.detail.DetailRow;

/**
 * The customer's detail rows in the answer of api/customers/{id}/get: {"data": [{title, subtitle,
 * value}]}.
 */
public class ItemListResponse {
    public List<DetailRow> data;

    public List<DetailRow> getData() {
        return data;
    }
}
