package app.model;

import java.io.Serializable;

/** The signed-in user as the server sends it (login, profile update) and Prefs saves it. */
public class User implements Serializable {
    public String name = "";
    public String email = "";
    public String phone = "";
    public String address = "";
    public String city = "";
    public String frontPhoto = "";
    public String backPhoto = "";
    public int status;
    // 2 distributor, 3 retailer, 4 customer-side user; the code also reads it as the role
    public Integer userType = 0;
    public String profileDetails = "";
    public String supportEmail = "";
    public String supportPhone = "";
    public Settings settings;

    public String getName() { return name; }
    public String getEmail() { return email; }
    public String getPhone() { return phone; }
    public String getAddress() { return address; }
    public String getCity() { return city; }
    public String getFrontPhoto() { return frontPhoto; }
    public String getBackPhoto() { return backPhoto; }
    public int getStatus() { return status; }
    public Integer getUserType() { return userType; }
    public Integer getRole() { return userType; }
    public String getProfileDetails() { return profileDetails; }
    public String getSupportEmail() { return supportEmail; }
    public String getSupportPhone() { return supportPhone; }
    public Settings getSettings() { return settings; }
}
