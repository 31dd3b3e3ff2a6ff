/*
 * Part of the stand-in for the app's backend API (see StubServer): the endpoints of
 * app/network/ApiService.java and the JSON views of the stored records.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.StubServer.*;

/**
 * Serves the app's API endpoints from JSON records held by StubServer: register binds each method
 * and path pattern to a handler, and each handler reads a Req and either returns a Res or throws
 * HttpError or invalid(...). Records are JsonObjects inside server.table(...) lists and are
 * changed in place, so one request's writes are seen by every later request. Access to customers
 * follows the parentId chain through above. The view methods return deep copies with extra alias
 * keys, so stored records keep their own field names.
 */
final class Routes {
    private final StubServer server;

    private Routes(StubServer server) { this.server = server; }

    static void register(StubServer server) {
        Routes r = new Routes(server);
        // The third argument is false only here, and login is the one handler that reads no q.user
        // or q.token.
        server.route("POST", "api/login", false, r::login);
        server.route("GET", "api/users/logout", true, r::logout);
        server.route("GET", "api/users/profile", true, r::profile);
        server.route("GET", "api/users/dashboard", true, r::dashboard);
        server.route("GET", "api/users/retailer/data", true, r::retailerData);
        // The stored frpSupport element goes out unchanged under "data".
        server.route("GET", "api/users/frp-support", true, q -> data(server.db.get("frpSupport")));
        server.route("GET", "api/users", true, r::users);
        server.route("POST", "api/users/add", true, r::addUser);
        server.route("POST", "api/users/update", true, r::updateUser);
        server.route("POST", "api/users/change-password", true, r::changePassword);
        server.route("POST", "api/users/balance", true, r::balance);
        server.route("GET", "api/states", true, q -> list(server.table("states")));
        // Each (\\d+) group is read back in the handler through q.pathInt(1) or q.pathInt(2), so
        // the group order must match those indexes.
        server.route("GET", "api/states/(\\d+)/cities", true, r::cities);
        server.route("POST", "api/customers", true, r::addCustomer);
        server.route("GET", "api/customers/(\\d+)/upcoming-emi", true, r::upcomingEmi);
        server.route("GET", "api/customers/(\\d+)/get", true, r::getCustomer);
        server.route("POST", "api/customers/(\\d+)/edit", true, r::editCustomer);
        server.route("GET", "api/customers/(\\d+)/emi", true, r::customerEmi);
        server.route("POST", "api/customers/(\\d+)/add-emi", true, r::addEmi);
        server.route("POST", "api/customers/(\\d+)/edit-emi", true, r::editEmi);
        // GET and POST share one handler; command itself asks for the caller's password only when
        // the method is POST.
        server.route("GET", "api/customers/(\\d+)/command/([a-z_-]+)", true, r::command);
        server.route("POST", "api/customers/(\\d+)/command/([a-z_-]+)", true, r::command);
        server.route("GET", "api/customers/(\\d+)/(\\d+)", true, r::customers);
        // Both report lists come from reports(); only the key naming the caller's side differs,
        // sender or receiver.
        server.route("GET", "api/reports/send", true, q -> list(r.reports(q, "senderId")));
        server.route("GET", "api/reports/receive", true, q -> list(r.reports(q, "receiverId")));
        server.route("POST", "api/reports/send/update", true, r::updateReport);
        server.route("POST", "api/notifications/send", true, r::sendNotification);
        server.route("GET", "api/notifications/(\\d+)/get", true, r::notification);
        server.route("GET", "api/help", true, q -> list(server.table("help")));
        server.route("GET", "api/support-numbers", true, q -> list(server.table("supportNumbers")));
    }

    // ---- envelopes ----

    static Res ok(JsonObject body) { return new Res(200, body); }

    /**
     * The reply is the message("Success") object with the payload added under "data".
     */
    static Res data(JsonElement data) {
        JsonObject o = message("Success");
        o.add("data", data);
        return ok(o);
    }

    /** A whole list, under "data" as the list models read it. */
    static Res list(JsonArray items) { return data(items); }

    /** One page of a list under listKey, paged like Laravel's paginator, with the keys the models read. */
    static Res page(Req q, List<JsonObject> all, String listKey) {
        // last is total divided by PER_PAGE, rounded up, and never below 1. An empty list still
        // reports one page, and if PER_PAGE were 10, 25 items would give last = 3.
        int total = all.size(), last = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
        // The page is clamped only from below. A page past last yields an empty items array with
        // next null, while previous still points one page back.
        int page = Math.max(1, q.intParam("page", 1));
        JsonArray items = new JsonArray();
        // This is the half-open slice [(page-1)*PER_PAGE, page*PER_PAGE), cut at total so the last
        // page may be short.
        for (int i = (page - 1) * PER_PAGE; i < Math.min(total, page * PER_PAGE); i++) items.add(all.get(i));
        JsonObject o = message("Success");
        o.add(listKey, items);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("currentPage", page);
        pagination.addProperty("totalPages", last);
        pagination.addProperty("perPage", PER_PAGE);
        pagination.addProperty("total", total);
        o.add("pagination", pagination);
        JsonObject paging = new JsonObject();
        // The search goes back into the links as an s= parameter, form-encoded, so following next
        // or previous keeps the same filter.
        String url = "/" + q.path + "?" + (q.search().isEmpty() ? "" : "s=" + java.net.URLEncoder.encode(q.search(), java.nio.charset.StandardCharsets.UTF_8) + "&") + "page=";
        // Gson stores a null String as JSON null, so the last page has no next link and page 1 has
        // no previous link.
        paging.addProperty("next", page < last ? url + (page + 1) : null);
        paging.addProperty("previous", page > 1 ? url + (page - 1) : null);
        o.add("paging", paging);
        return ok(o);
    }

    // ---- views ----

    JsonObject userView(JsonObject u) {
        // The record is deep-copied, so removing the password and adding keys never touches the
        // stored user.
        JsonObject v = u.deepCopy();
        v.remove("password");
        // When the record has no phone key, phone falls back to mobile.
        v.addProperty("phone", u.has("phone") ? str(u, "phone") : str(u, "mobile"));
        // the list rows (users search / users list) read these
        v.addProperty("title", str(u, "name"));
        v.addProperty("subtitle", str(u, "mobile"));
        v.addProperty("details", str(u, "address"));
        v.addProperty("count", num(u, "keysAvailable"));
        v.addProperty("amount", num(u, "balance"));
        v.addProperty("value", str(u, "mobile"));
        v.addProperty("code", str(u, "mobile"));
        return v;
    }

    /**
     * Each alias is added beside the original keys. The stored customer is left unchanged because
     * only the deep copy is written.
     */
    static JsonObject customerView(JsonObject c) {
        JsonObject v = c.deepCopy();
        // the edit form reads document number, total and down payment under these names
        v.addProperty("imei", str(c, "documentNumber"));
        v.addProperty("address", str(c, "totalPayment"));
        v.addProperty("emiDay", num(c, "downPayment"));
        // The two IMEIs are also sent under startDate and endDate, and the stored file URLs under
        // the *Url names.
        v.addProperty("startDate", str(c, "imei1"));
        v.addProperty("endDate", str(c, "imei2"));
        v.addProperty("subtitle", str(c, "mobile"));
        v.addProperty("imageUrl", str(c, "photoUrl"));
        v.addProperty("frontIdUrl", str(c, "frontUrl"));
        v.addProperty("backIdUrl", str(c, "backUrl"));
        v.addProperty("agreementUrl", str(c, "documentUrl"));
        return v;
    }

    /**
     * The stored EMI keeps emiDate and penalty; only the copy gains date and title.
     */
    static JsonObject emiView(JsonObject e) {
        JsonObject v = e.deepCopy();
        // the reminder rows (ReminderData) read date and title (the penalty the edit sends) beside amount, note, isPaid
        v.addProperty("date", str(e, "emiDate"));
        v.addProperty("title", str(e, "penalty"));
        return v;
    }

    // ---- who sees what ----

    /** True when the user is the owner or above the owner in the chain of parents. */
    boolean above(JsonObject user, int ownerId) {
        // Walks up at most ten parent links, so a parentId cycle cannot loop forever, and a deeper
        // chain gives false. Example: user 1 and owner 5 with parent 3 whose parent is 1 gives
        // 5≠1, then 3≠1, then 1=1, so true.
        for (int guard = 0; guard < 10; guard++) {
            if (ownerId == id(user)) return true;
            JsonObject owner = server.find("users", ownerId);
            // The walk stops with false at a missing owner or at a root whose parentId is absent
            // or JSON null.
            if (owner == null || !owner.has("parentId") || owner.get("parentId").isJsonNull()) return false;
            ownerId = num(owner, "parentId");
        }
        return false;
    }

    List<JsonObject> customersOf(JsonObject user, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.table("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (above(user, num(c, "userId")) && filter.test(c)) out.add(c);
        }
        // Newest first, by comparing createdDate as strings, which is chronological only while
        // every stamp has the same fixed-width format.
        out.sort((a, b) -> str(b, "createdDate").compareTo(str(a, "createdDate")));
        return out;
    }

    JsonObject customer(Req q, int id) {
        JsonObject c = server.mustFind("customers", id, "Customer");
        // The customer must belong to the caller or to someone below them; otherwise the call
        // fails with 403 before any change is made.
        if (!above(q.user, num(c, "userId"))) throw new HttpError(403, "This action is unauthorized.");
        return c;
    }

    List<JsonObject> emisOf(int customerId) {
        List<JsonObject> out = new ArrayList<>();
        // Returns the stored EMI objects themselves, not copies, sorted by emiDate from earliest
        // to latest, so callers that write to them change the table.
        for (JsonElement e : server.table("emis")) if (num(e.getAsJsonObject(), "customerId") == customerId) out.add(e.getAsJsonObject());
        out.sort((a, b) -> str(a, "emiDate").compareTo(str(b, "emiDate")));
        return out;
    }

    /** High risk (status 100): an unpaid EMI already past its date. */
    boolean highRisk(JsonObject c) {
        // emiDate and today() are compared as strings, so an unpaid EMI dated before today marks
        // the customer.
        for (JsonObject e : emisOf(id(c))) if (num(e, "isPaid") == 0 && str(e, "emiDate").compareTo(today()) < 0) return true;
        return false;
    }

    /**
     * An empty search matches everything. Only the field values are lowercased before the contains
     * test, and search is used exactly as given.
     */
    static boolean matches(JsonObject o, String search, String... keys) {
        if (search.isEmpty()) return true;
        for (String k : keys) if (str(o, k).toLowerCase().contains(search)) return true;
        return false;
    }

    // ---- users ----

    Res login(Req q) {
        // The first user whose mobile matches decides the result. A wrong password reports on the
        // password field, any status other than 1 reports the account as inactive, and no match
        // reports on mobile.
        String mobile = required(q, "mobile"), password = required(q, "password");
        for (JsonElement e : server.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "mobile").equals(mobile)) {
                if (!str(u, "password").equals(password)) throw invalid("password", "These credentials do not match our records.");
                if (num(u, "status") != 1) throw invalid("mobile", "Your account is inactive.");
                // A notification_token sent with the login is stored on the user record before the
                // token is issued.
                if (q.text("notification_token") != null) u.addProperty("notificationToken", q.text("notification_token"));
                JsonObject o = message("Login successful");
                o.addProperty("token", server.issueToken(id(u)));
                o.add("user", userView(u));
                return ok(o);
            }
        }
        throw invalid("mobile", "These credentials do not match our records.");
    }

    Res logout(Req q) {
        // Only the token of this request is dropped; other sessions of the same user stay valid.
        server.tokens.remove(q.token);
        return ok(message("Successfully Logged out"));
    }

    /**
     * The same view is sent under user, profile and data, so each reader finds it under its own
     * key.
     */
    Res profile(Req q) {
        JsonObject o = message("Success");
        o.add("user", userView(q.user));
        o.add("profile", userView(q.user));
        o.add("data", userView(q.user));
        return ok(o);
    }

    Res dashboard(Req q) {
        JsonObject u = q.user, d = new JsonObject();
        int children = 0;
        // Only direct children are counted, and the same count fills both totalRetailers and
        // totalDistributors.
        for (JsonElement e : server.table("users")) if (num(e.getAsJsonObject(), "parentId") == id(u)) children++;
        d.addProperty("keysAvailable", num(u, "keysAvailable"));
        // This counts visible customers whose createdDate string begins with today().
        d.addProperty("todayActivation", customersOf(u, c -> str(c, "createdDate").startsWith(today())).size());
        d.addProperty("totalRetailers", children);
        d.addProperty("totalDistributors", children);
        d.addProperty("totalCustomers", customersOf(u, c -> true).size());
        JsonArray banners = new JsonArray();
        // Object banners are reduced to their image element; any other element is passed on as it
        // is.
        for (JsonElement b : server.table("banners")) banners.add(b.isJsonObject() ? b.getAsJsonObject().get("image") : b);
        d.add("banners", banners);
        // The stored appUpdate is copied first, so echoing the client's app_version (or "" when it
        // is absent) never changes the database.
        JsonObject update = server.db.getAsJsonObject("appUpdate").deepCopy();
        update.addProperty("currentVersion", q.query.getOrDefault("app_version", ""));
        d.add("appUpdate", update);
        return data(d);
    }

    /** The role-4 dashboard card: customers counted per status (the app labels them oddly). */
    Res retailerData(Req q) {
        JsonObject d = new JsonObject();
        // Each key holds a customer count by status: the total, then 2 (Active), 1 (In Active), 4
        // (Deleted), 3 (Lock), and last the high-risk ones. Each line walks the whole customer
        // table again.
        d.addProperty("payeeName", customersOf(q.user, c -> true).size());
        d.addProperty("payeeVpa", customersOf(q.user, c -> num(c, "status") == 2).size());
        d.addProperty("payeeMobile", customersOf(q.user, c -> num(c, "status") == 1).size());
        d.addProperty("payeeRubixId", customersOf(q.user, c -> num(c, "status") == 4).size());
        d.addProperty("payeeId", customersOf(q.user, c -> num(c, "status") == 3).size());
        d.addProperty("payeePayId", customersOf(q.user, this::highRisk).size());
        return data(d);
    }

    Res users(Req q) {
        List<JsonObject> out = new ArrayList<>();
        String search = q.search();
        for (JsonElement e : server.table("users")) {
            JsonObject u = e.getAsJsonObject();
            // Only users whose parentId is the caller are listed, not the whole subtree that above
            // would allow. Rows are paged under "items".
            if (num(u, "parentId") == id(q.user) && matches(u, search, "name", "mobile", "address", "gstNo")) out.add(userView(u));
        }
        return page(q, out, "items");
    }

    Res addUser(Req q) {
        String name = required(q, "name"), mobile = required(q, "mobile"), password = required(q, "password");
        // Checks run in order and the first failure is thrown: a 10-digit mobile, a password of at
        // least 4 characters, a mobile not used by any user, an existing state, and a city that
        // belongs to that state.
        if (!mobile.matches("\\d{10}")) throw invalid("mobile", "The mobile field must be 10 digits.");
        if (password.length() < 4) throw invalid("password", "The password field must be at least 4 characters.");
        for (JsonElement e : server.table("users")) {
            if (str(e.getAsJsonObject(), "mobile").equals(mobile)) throw invalid("mobile", "The mobile has already been taken.");
        }
        int stateId = q.intParam("state_id", 0), cityId = q.intParam("district_id", 0);
        if (server.find("states", stateId) == null) throw invalid("state_id", "The selected state id is invalid.");
        JsonObject city = server.find("cities", cityId);
        if (city == null || num(city, "stateId") != stateId) throw invalid("district_id", "The selected district id is invalid.");
        JsonObject u = new JsonObject();
        u.addProperty("id", server.newId());
        u.addProperty("name", name);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("email", "");
        u.addProperty("address", q.text("address", ""));
        u.addProperty("city", str(city, "name"));
        u.addProperty("stateId", stateId);
        u.addProperty("districtId", cityId);
        u.addProperty("gstNo", q.text("gst_no", ""));
        // The new user sits one level below the caller, capped at 4. A caller of type 2 creates
        // type 3, and a caller of type 4 creates another type 4.
        u.addProperty("userType", Math.min(4, num(q.user, "userType") + 1));
        u.addProperty("parentId", id(q.user));
        u.addProperty("status", 1);
        u.addProperty("keysAvailable", 0);
        u.addProperty("balance", 0);
        u.addProperty("profileDetails", "");
        u.add("settings", JsonParser.parseString("{\"value\":\"1\"}"));
        u.addProperty("createdDate", now());
        // The record is appended to the live table, so the new user can log in and appears in
        // users() at once.
        server.table("users").add(u);
        JsonObject o = message("User added successfully");
        o.add("data", userView(u));
        return ok(o);
    }

    Res updateUser(Req q) {
        JsonObject u = q.user;
        // the profile form sends its phone as gst_no, its email as mobile and its city as upi_id
        String[][] fields = {{"name", "name"}, {"address", "address"}, {"gst_no", "phone"}, {"mobile", "email"}, {"upi_id", "city"}};
        // Only form fields that were sent overwrite the caller's record; any field left out keeps
        // its old value.
        for (String[] f : fields) if (q.text(f[0]) != null) u.addProperty(f[1], q.text(f[0]));
        for (Map.Entry<String, String> f : q.files.entrySet()) {
            // qr_code goes to qrCode and signature to signatureUrl. Any other uploaded file name
            // is stored as photoUrl.
            String key = f.getKey().equals("qr_code") ? "qrCode" : f.getKey().equals("signature") ? "signatureUrl" : "photoUrl";
            u.addProperty(key, f.getValue());
        }
        // A request with no form fields and no files is rejected; no changes were made before this
        // check in that case.
        if (q.form.isEmpty() && q.files.isEmpty()) throw invalid("photo", "The photo field is required.");
        // profileDetails is rebuilt from the updated name and address only when form fields were
        // sent, not on a file-only upload.
        if (!q.form.isEmpty()) u.addProperty("profileDetails", str(u, "name") + ", " + str(u, "address"));
        JsonObject o = message("Profile updated successfully");
        o.add("data", userView(u));
        o.add("profile", userView(u));
        o.add("user", userView(u));
        return ok(o);
    }

    Res changePassword(Req q) {
        String old = required(q, "old-password"), password = required(q, "password");
        // The old password must equal the stored one before the new one, of at least 4 characters,
        // replaces it.
        if (!str(q.user, "password").equals(old)) throw invalid("old-password", "The old password is incorrect.");
        if (password.length() < 4) throw invalid("password", "The password field must be at least 4 characters.");
        q.user.addProperty("password", password);
        if (q.intParam("remove-other-login", 0) == 1) {
            // With remove-other-login=1, every token mapped to this user is removed except the one
            // making this request.
            server.tokens.entrySet().removeIf(t -> t.getValue() == id(q.user) && !t.getKey().equals(q.token));
        }
        return ok(message("Password changed successfully"));
    }

    /** Keys (balance) passed from the caller to one of the users below them, with a report. */
    Res balance(Req q) {
        JsonObject to = server.mustFind("users", q.intParam("user_id", 0), "User");
        // Keys can be sent only to a direct child, and the amount must be at least 1 and no more
        // than the caller holds.
        if (num(to, "parentId") != id(q.user)) throw new HttpError(403, "This action is unauthorized.");
        int amount = q.intParam("balance", 0);
        if (amount <= 0) throw invalid("balance", "The balance field must be at least 1.");
        if (num(q.user, "keysAvailable") < amount) throw invalid("balance", "Insufficient balance.");
        // Example: a caller holding 5 who sends 3 keeps 2, and the receiver gains 3 in both
        // keysAvailable and balance.
        q.user.addProperty("keysAvailable", num(q.user, "keysAvailable") - amount);
        to.addProperty("keysAvailable", num(to, "keysAvailable") + amount);
        to.addProperty("balance", num(to, "balance") + amount);
        // The transfer is logged as a report that reports() later lists from the sender's and the
        // receiver's side.
        JsonObject r = new JsonObject();
        r.addProperty("id", server.newId());
        r.addProperty("senderId", id(q.user));
        r.addProperty("receiverId", id(to));
        r.addProperty("balance", amount);
        r.addProperty("isPaid", q.intParam("is_paid", 0));
        r.addProperty("note", q.text("note", ""));
        r.addProperty("createdDate", now());
        server.table("reports").add(r);
        JsonObject o = message("Balance Added Successfully");
        o.add("data", userView(to));
        return ok(o);
    }

    Res cities(Req q) {
        // The lookup is made only to fail on an unknown state; its result is not used.
        server.mustFind("states", q.pathInt(1), "State");
        JsonArray out = new JsonArray();
        for (JsonElement e : server.table("cities")) if (num(e.getAsJsonObject(), "stateId") == q.pathInt(1)) out.add(e);
        return list(out);
    }

    // ---- reports and notifications ----

    JsonArray reports(Req q, String side) {
        JsonArray out = new JsonArray();
        // side is the caller's role in the transfer, and other is the counterparty whose name and
        // mobile fill the row.
        String other = side.equals("senderId") ? "receiverId" : "senderId";
        for (JsonElement e : server.table("reports")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, side) != id(q.user)) continue;
            JsonObject v = r.deepCopy(), u = server.find("users", num(r, other));
            // A counterparty that can no longer be found gives empty name and mobile instead of
            // failing the list.
            v.addProperty("name", u == null ? "" : str(u, "name"));
            v.addProperty("mobile", u == null ? "" : str(u, "mobile"));
            // the report rows (KeyEntry): key = keys passed, value = note, detail = the other user
            v.addProperty("key", num(r, "balance"));
            v.addProperty("value", str(r, "note"));
            JsonObject detail = new JsonObject();
            detail.addProperty("title", str(v, "name"));
            detail.addProperty("subtitle", str(v, "mobile"));
            v.add("detail", detail);
            out.add(v);
        }
        return out;
    }

    Res updateReport(Req q) {
        JsonObject r = server.mustFind("reports", q.intParam("id", 0), "Report");
        // Only the sender may update a report. An absent is_paid keeps the stored value, and an
        // absent note keeps the old note.
        if (num(r, "senderId") != id(q.user)) throw new HttpError(403, "This action is unauthorized.");
        r.addProperty("isPaid", q.intParam("is_paid", num(r, "isPaid")));
        if (q.text("note") != null) r.addProperty("note", q.text("note"));
        JsonObject o = message("Report updated successfully");
        o.add("data", r);
        return ok(o);
    }

    Res sendNotification(Req q) {
        JsonObject n = new JsonObject();
        n.addProperty("id", server.newId());
        n.addProperty("title", required(q, "title"));
        n.addProperty("description", required(q, "description"));
        // body repeats the description.
        n.addProperty("body", q.text("description"));
        // image holds the stored value of the uploaded file, or "" when no file was sent.
        n.addProperty("image", q.files.getOrDefault("image", ""));
        n.addProperty("senderId", id(q.user));
        n.addProperty("createdDate", now());
        server.table("notifications").add(n);
        JsonObject o = message("Notification sent successfully");
        o.add("data", noticeView(n));
        return ok(o);
    }

    /** The notification asked for, then the others (newest first), as the notifications screen lists them. */
    Res notification(Req q) {
        JsonObject asked = server.mustFind("notifications", q.pathInt(1), "Notification");
        JsonArray out = new JsonArray();
        out.add(noticeView(asked));
        List<JsonObject> rest = new ArrayList<>();
        // The asked notification is skipped by reference (!=), not by id, so it is listed first
        // only once.
        for (JsonElement e : server.table("notifications")) if (e != asked) rest.add(e.getAsJsonObject());
        rest.sort((a, b) -> str(b, "createdDate").compareTo(str(a, "createdDate")));
        for (JsonObject n : rest) out.add(noticeView(n));
        return list(out);
    }

    static JsonObject noticeView(JsonObject n) {
        JsonObject v = n.deepCopy();
        v.addProperty("message", str(n, "description"));
        // An empty image becomes JSON null, which Gson writes for a null String.
        v.addProperty("imageUrl", str(n, "image").isEmpty() ? null : str(n, "image"));
        return v;
    }

    // ---- customers ----

    Res customers(Req q) {
        // type 0 and status 0 mean any. Status 100 is not stored; it selects customers with an
        // overdue unpaid EMI through highRisk.
        int type = q.pathInt(1), status = q.pathInt(2);
        String search = q.search();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : customersOf(q.user, c -> (type == 0 || num(c, "type") == type)
                && (status == 0 || (status == 100 ? highRisk(c) : num(c, "status") == status))
                && matches(c, search, "name", "mobile", "imei1", "imei2", "documentNumber"))) {
            out.add(customerView(c));
        }
        return page(q, out, "data");
    }

    Res upcomingEmi(Req q) {
        // The window runs from today through today plus the path number of days, both ends
        // included. Dates compare as yyyy-MM-dd strings.
        LocalDate until = LocalDate.now().plusDays(q.pathInt(1));
        List<JsonObject> out = new ArrayList<>();
        // Customers with status 4 are left out.
        for (JsonObject c : customersOf(q.user, c -> num(c, "status") != 4)) {
            for (JsonObject e : emisOf(id(c))) {
                String d = str(e, "emiDate");
                if (num(e, "isPaid") == 0 && d.compareTo(today()) >= 0 && d.compareTo(until.toString()) <= 0) {
                    JsonObject v = customerView(c);
                    v.addProperty("emiDate", d);
                    v.addProperty("emiAmount", str(e, "amount"));
                    out.add(v);
                    // emisOf sorts by date, so each customer appears once, with its earliest
                    // unpaid EMI inside the window.
                    break;
                }
            }
        }
        return page(q, out, "data");
    }

    /** One customer: the record (device) and its detail rows (title, subtitle, value). */
    Res getCustomer(Req q) {
        JsonObject c = customer(q, q.pathInt(1));
        // Indexes 1 to 6 map to labels, and index 0 is never used. Status 3 shows "Lock", while 0
        // or 7 show the number itself.
        String[] statuses = {"", "In Active", "Active", "Lock", "Deleted", "Deactivate", "In Locking"};
        JsonArray rows = new JsonArray();
        String[][] r = {{"Name", "name"}, {"Mobile", "mobile"}, {"IMEI 1", "imei1"}, {"IMEI 2", "imei2"},
                {"Brand", "brand"}, {"Total Payment", "totalPayment"}, {"Down Payment", "downPayment"},
                {"EMI Amount", "emiAmount"}, {"EMI Count", "emiNo"}, {"Last Sync", "syncTime"}};
        for (String[] row : r) rows.add(row(row[0], str(c, row[1])));
        int st = num(c, "status");
        rows.add(row("Status", st >= 1 && st <= 6 ? statuses[st] : String.valueOf(st)));
        JsonObject o = message("Success");
        o.add("device", customerView(c));
        o.add("data", rows);
        return ok(o);
    }

    /**
     * The value is repeated under subtitle and value, for readers of either key.
     */
    static JsonObject row(String title, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("subtitle", value);
        o.addProperty("value", value);
        return o;
    }

    Res addCustomer(Req q) {
        String name = required(q, "name"), mobile = required(q, "mobile"), imei1 = required(q, "imei_one");
        String imei2 = q.text("imei_two", "");
        // mobile needs at least 10 characters, and imei_two must differ from imei_one; an absent
        // imei_two is "", which differs from any non-empty imei_one.
        if (mobile.length() < 10) throw invalid("mobile", "The mobile field must be at least 10 characters.");
        if (imei1.equals(imei2)) throw invalid("imei_two", "The imei two and imei one must be different.");
        for (JsonElement e : server.table("customers")) {
            JsonObject c = e.getAsJsonObject();
            // An IMEI counts as taken when it appears in either slot of any customer not in status
            // 4, so clearing a customer frees its IMEIs.
            if (num(c, "status") != 4 && (str(c, "imei1").equals(imei1) || str(c, "imei2").equals(imei1))) {
                throw invalid("imei_one", "The imei one has already been taken.");
            }
        }
        // One key is spent for each customer added, and none can be added with zero keys.
        if (num(q.user, "keysAvailable") < 1) throw invalid("type", "No keys available.");
        q.user.addProperty("keysAvailable", num(q.user, "keysAvailable") - 1);
        JsonObject c = new JsonObject();
        c.addProperty("id", server.newId());
        c.addProperty("userId", id(q.user));
        c.addProperty("type", q.intParam("type", 1));
        c.addProperty("status", 1);
        c.addProperty("brand", (String) null);
        c.addProperty("email", "");
        // qrCode is built from the new id, which was set just above.
        c.addProperty("qrCode", "FL-" + id(c));
        // seed is the hexadecimal bit pattern of a random double.
        c.addProperty("seed", Long.toHexString(Double.doubleToLongBits(Math.random())));
        c.addProperty("createdDate", now());
        c.addProperty("syncTime", "");
        c.addProperty("latitude", 0.0);
        c.addProperty("longitude", 0.0);
        String[][] fields = {{"name", "name"}, {"mobile", "mobile"}, {"imei_one", "imei1"}, {"imei_two", "imei2"},
                {"total_payment", "totalPayment"}, {"down_payment", "downPayment"}, {"emi_date", "emiDate"},
                {"document_number", "documentNumber"}, {"emi_no", "emiNo"}, {"emi_amount", "emiAmount"}, {"notes", "notes"}};
        // Form fields that were not sent are stored as "".
        for (String[] f : fields) c.addProperty(f[1], q.text(f[0], ""));
        applyLocks(q, c);
        String[][] files = {{"photo", "photoUrl"}, {"document", "documentUrl"}, {"front_id", "frontUrl"}, {"back_id", "backUrl"}, {"signature", "signatureUrl"}};
        for (String[] f : files) c.addProperty(f[1], q.files.getOrDefault(f[0], ""));
        server.table("customers").add(c);
        LocalDate first = firstEmi(str(c, "emiDate"));
        // At least one EMI is created. With emiNo 3, the dates are the first date and the same day
        // one and two months later; plusMonths moves a 31st to the month's last day.
        for (int i = 0; i < Math.max(1, num(c, "emiNo")); i++) {
            server.table("emis").add(emi(id(c), str(c, "emiAmount"), first.plusMonths(i).toString(), 0, ""));
        }
        JsonObject o = message("Customer Added Successfully");
        o.add("data", customerView(c));
        return ok(o);
    }

    /** emi_date is a date (yyyy-MM-dd) or a day of the month (the first EMI falls next month). */
    static LocalDate firstEmi(String emiDate) {
        // A full ISO date is used as given. Anything else is read as a day number clamped to 1–28,
        // and text that is not a number falls back to 1. Example: "15" gives the 15th of next
        // month, and "40" gives the 28th.
        try {
            return LocalDate.parse(emiDate);
        } catch (RuntimeException e) {
            int day = 1;
            try { day = Math.max(1, Math.min(28, Integer.parseInt(emiDate.trim()))); } catch (NumberFormatException ignored) { }
            return LocalDate.now().plusMonths(1).withDayOfMonth(day);
        }
    }

    static void applyLocks(Req q, JsonObject c) {
        // Each lock flag changes only when its field is sent; "1" gives true and any other value
        // false.
        if (q.text("is_sim_lock") != null) c.addProperty("simLockEnabled", q.text("is_sim_lock").equals("1"));
        if (q.text("is_auto_lock") != null) c.addProperty("autoLockEnabled", q.text("is_auto_lock").equals("1"));
        // sims is always left as an array, empty when nothing was sent before.
        if (!c.has("sims")) c.add("sims", new JsonArray());
        String sims = q.text("sim_mobiles");
        if (sims != null && !sims.isEmpty()) {
            JsonArray out = new JsonArray();
            try {
                // sim_mobiles must be a JSON array of objects. Each object's mobile becomes a
                // number entry, and any failure reading it reports the field as invalid.
                for (JsonElement e : JsonParser.parseString(sims).getAsJsonArray()) {
                    JsonObject sim = new JsonObject();
                    sim.addProperty("number", str(e.getAsJsonObject(), "mobile"));
                    out.add(sim);
                }
            } catch (RuntimeException e) {
                throw invalid("sim_mobiles", "The sim mobiles field must be a valid JSON string.");
            }
            // A non-empty list replaces the stored sims as a whole. An absent or empty one leaves
            // them as they are.
            c.add("sims", out);
        }
    }

    Res editCustomer(Req q) {
        JsonObject c = customer(q, q.pathInt(1));
        // A customer in status 4 can no longer be edited.
        if (num(c, "status") == 4) throw new HttpError(403, "You are not allowed to edit this customer's information.");
        String[][] fields = {{"name", "name"}, {"mobile", "mobile"}, {"imei_one", "imei1"}, {"imei_two", "imei2"},
                {"document_number", "documentNumber"}, {"total_payment", "totalPayment"}, {"down_payment", "downPayment"}};
        for (String[] f : fields) {
            // Only fields that were sent and are not empty overwrite the record, so a blank field
            // cannot clear a value.
            if (q.text(f[0]) != null && !q.text(f[0]).isEmpty()) c.addProperty(f[1], q.text(f[0]));
        }
        applyLocks(q, c);
        if (q.files.containsKey("photo")) c.addProperty("photoUrl", q.files.get("photo"));
        JsonObject o = message("Profile Updated Successfully!");
        o.add("data", customerView(c));
        return ok(o);
    }

    Res customerEmi(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject e : emisOf(id(customer(q, q.pathInt(1))))) {
            JsonObject v = emiView(e);
            // count is the 1-based position of the EMI in date order.
            v.addProperty("count", out.size() + 1);
            out.add(v);
        }
        return list(out);
    }

    JsonObject emi(int customerId, String amount, String date, int paid, String note) {
        JsonObject e = new JsonObject();
        e.addProperty("id", server.newId());
        e.addProperty("customerId", customerId);
        e.addProperty("amount", amount);
        e.addProperty("emiDate", date);
        e.addProperty("isPaid", paid);
        e.addProperty("note", note);
        // Each new EMI starts with penalty "0"; editEmi is the only place that changes it.
        e.addProperty("penalty", "0");
        return e;
    }

    static String date(Req q) {
        String d = required(q, "emi_date");
        try {
            // The parsed date is written back through toString, so the stored form is always
            // yyyy-MM-dd.
            return LocalDate.parse(d).toString();
        } catch (RuntimeException e) {
            throw invalid("emi_date", "The emi date field must be a valid date.");
        }
    }

    Res addEmi(Req q) {
        JsonObject c = customer(q, q.pathInt(1));
        JsonObject e = emi(id(c), required(q, "amount"), date(q), q.intParam("is_paid", 0), q.text("note", ""));
        server.table("emis").add(e);
        JsonObject o = message("EMI added successfully");
        o.add("data", emiView(e));
        return ok(o);
    }

    Res editEmi(Req q) {
        JsonObject e = server.mustFind("emis", q.pathInt(1), "EMI");
        // Called only for its ownership check, which throws 403 before any change when the EMI's
        // customer is not visible to the caller.
        customer(q, num(e, "customerId"));
        e.addProperty("amount", required(q, "amount"));
        e.addProperty("emiDate", date(q));
        // amount and emi_date must be sent on every edit. is_paid, note and penalty keep their
        // values when absent.
        e.addProperty("isPaid", q.intParam("is_paid", num(e, "isPaid")));
        if (q.text("note") != null) e.addProperty("note", q.text("note"));
        if (q.text("penalty") != null) e.addProperty("penalty", q.text("penalty"));
        JsonObject o = message("EMI updated successfully");
        o.add("data", emiView(e));
        return ok(o);
    }

    /** Device commands; lock/unlock/uninstall/clear change the customer's status. */
    Res command(Req q) {
        JsonObject c = customer(q, q.pathInt(1));
        // Group 2 of the path pattern is the command name, made of [a-z_-] characters.
        String cmd = q.matcher.group(2);
        // A POST must carry the caller's own password; a GET runs without one.
        if (q.method.equals("POST") && !str(q.user, "password").equals(q.text("password", ""))) {
            throw invalid("password", "The password is incorrect.");
        }
        switch (cmd) {
            // lock sets 3, unlock 2, uninstall 5 and clear 4, which blocks later edits and frees
            // the customer's IMEIs.
            case "lock": c.addProperty("status", 3); break;
            case "unlock": c.addProperty("status", 2); break;
            case "uninstall": c.addProperty("status", 5); break;
            case "clear": c.addProperty("status", 4); break;
            case "location": c.addProperty("latitude", 28.6139); c.addProperty("longitude", 77.2090); break;
            case "pull": case "credit": case "sync": break;
            // An unknown command fails here with 404, before syncTime is written, so the customer
            // is left untouched.
            default: throw new HttpError(404, "Unknown command.");
        }
        // Every known command, including pull, credit and sync, stamps syncTime with the first 16
        // characters of now(), each 'T' turned into a space.
        c.addProperty("syncTime", now().substring(0, 16).replace('T', ' '));
        JsonObject o = message("Command " + cmd + " sent");
        o.add("device", customerView(c));
        o.add("data", customerView(c));
        return ok(o);
    }
}
