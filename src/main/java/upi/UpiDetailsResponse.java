package upi;

/**
 * Answer of api/users/retailer/data: {"data": {payee details}}.
 */
public class UpiDetailsResponse {
    public UpiDetails data;

    public UpiDetails getData() {
        return data;
    }
}
