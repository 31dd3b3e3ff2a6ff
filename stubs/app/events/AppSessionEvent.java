// Stand-in for Firebase Sessions' SessionEvent as app.misc.ActionHandler logs it.
package app.events;

public class AppSessionEvent {
}
