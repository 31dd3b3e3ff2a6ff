package app.model;

/** An error body: {message}. */
public class ErrorResponse {
    public String message;

    public String getMessage() { return message; }
}
