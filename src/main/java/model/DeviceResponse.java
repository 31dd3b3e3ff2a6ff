package model;

import app.customer.CustomerRecord;

/**
 * Answer of api/customers/{id}/get and of a customer command: {"device": {customer}}.
 */
public class DeviceResponse {
    public CustomerRecord device;

    public CustomerRecord getDevice() {
        return device;
    }
}
