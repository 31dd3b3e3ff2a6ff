// Stand-in for Firebase Crashlytics' SettingsProvider (Crashlytics is not served) as app.ui3.CallbackBridge passes it.
package app.settings;

public class SettingsProvider {
}
