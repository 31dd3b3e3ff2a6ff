package responses;

import app.customer.CustomerRecord;

/**
 * Answer of POST api/customers/{customer}/edit: {"data": the edited customer}.
 */
public class UpdateCustomerResponse {
    public CustomerRecord data;

    public CustomerRecord getData() {
        return data;
    }
}
