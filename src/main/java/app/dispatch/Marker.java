/*
 * Declares no members and serves as a type only.
 */
package app.dispatch;

public interface Marker {
}
