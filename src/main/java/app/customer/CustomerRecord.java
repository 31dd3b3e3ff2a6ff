/*
 * Holds one customer and device record. Most strings start empty rather than null; brand has no
 * default, and status and type are boxed Integers. The getters return the fields unchanged.
 */
package app.customer;

import app.record.SimInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A customer (a phone sold on EMI) as the customer lists and details send it. new
 * CustomerRecord(0) is the lists' loading-footer placeholder (viewType 0).
 */
public class CustomerRecord implements Serializable {
    /**
     * These fields are transient, so Gson skips them by default and Java serialization leaves them
     * out. After Java deserialization viewType comes back as 0, the placeholder value, not 1,
     * because field initializers don't run then. Gson uses the no-arg constructor, so a parsed
     * record keeps 1.
     */
    public transient int viewType = 1;
    // the list adapter's sort order, copied in when the record is bound (TransactionAdapter)
    public transient int sortOrder;

    // the customer's id (also read as the customer/device id)
    public int id;
    public String name = "";
    public String mobile = "";
    public String email = "";
    public String address = "";
    public String brand;
    /**
     * status and type are boxed, so comparing them with an int unboxes them and throws if either
     * was set to null.
     */
    public Integer status = 0;
    public String imei = "";
    public String imei1 = "";
    public String imei2 = "";
    public String qrCode = "";
    public String photoUrl = "";
    public String imageUrl = "";
    public String frontUrl = "";
    public String backUrl = "";
    public String signatureUrl = "";
    public String documentUrl = "";
    public String agreementUrl = "";
    public String frontIdUrl = "";
    public String backIdUrl = "";
    public String createdDate = "";
    public String syncTime = "";
    public String subtitle = "";
    public String startDate = "";
    public String endDate = "";
    public int emiDay;
    public boolean autoLockEnabled;
    public boolean simLockEnabled;
    /**
     * The list starts empty; a record built by either constructor never has a null sims unless
     * something assigns one.
     */
    public List<SimInfo> sims = new ArrayList<>();
    // device fields (DeviceDetailFragment, ClickHandler kind 6): device type, code seed, last location
    public Integer type = 1;
    public String seed = "";
    public String latitude = "";
    public String longitude = "";

    public CustomerRecord() {
    }

    /**
     * Called with 0 for the loading footer. All other fields keep their defaults, so id is 0 and
     * the strings are empty.
     */
    public CustomerRecord(int viewType) {
        this.viewType = viewType;
    }

    /**
     * getId, getCustomerId and getDeviceId all return the same id field.
     */
    public int getId() { return id; }
    public int getCustomerId() { return id; }
    public int getDeviceId() { return id; }
    public String getName() { return name; }
    public String getMobile() { return mobile; }
    public String getEmail() { return email; }
    public String getAddress() { return address; }
    public String getBrand() { return brand; }
    public Integer getStatus() { return status; }
    public String getImei() { return imei; }
    public String getImei1() { return imei1; }
    public String getImei2() { return imei2; }
    public String getQrCode() { return qrCode; }
    public String getPhotoUrl() { return photoUrl; }
    public String getImageUrl() { return imageUrl; }
    public String getFrontUrl() { return frontUrl; }
    public String getBackUrl() { return backUrl; }
    public String getSignatureUrl() { return signatureUrl; }
    public String getDocumentUrl() { return documentUrl; }
    public String getAgreementUrl() { return agreementUrl; }
    public String getFrontIdUrl() { return frontIdUrl; }
    public String getBackIdUrl() { return backIdUrl; }
    public String getCreatedDate() { return createdDate; }
    public String getSyncTime() { return syncTime; }
    public String getSubtitle() { return subtitle; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public int getEmiDay() { return emiDay; }
    public boolean isAutoLockEnabled() { return autoLockEnabled; }
    public boolean isSimLockEnabled() { return simLockEnabled; }
    public List<SimInfo> getSims() { return sims; }
    public Integer getType() { return type; }
    public String getSeed() { return seed; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
}
