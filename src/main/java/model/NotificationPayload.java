package model;

import java.io.Serializable;

/** A push message's payload: title, body, image URL and the notification id (key "notification"). */
public class NotificationPayload implements Serializable {
    public String id;
    public String title;
    public String body;
    public String image;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
