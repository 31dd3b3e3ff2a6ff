// Stand-in for the library display event app.versions.TaggedHolder.onEvent receives.
package app.display;

public class DisplayEvent {
}
