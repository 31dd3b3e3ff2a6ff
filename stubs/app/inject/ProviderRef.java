// Stand-in for com.google.firebase.inject.Provider under the name app.misc.ActionHandler uses.
package app.inject;

public interface ProviderRef<T> extends com.google.firebase.inject.Provider<T> {
}
