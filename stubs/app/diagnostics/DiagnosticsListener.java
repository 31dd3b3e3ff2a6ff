// Stand-in for androidx.profileinstaller's DiagnosticsCallback as app.ui3.CallbackBridge implements it.
package app.diagnostics;

public interface DiagnosticsListener {
    void onDiagnosticResult(int code);

    void onProfileCompressed();

    void onInstallResult(int resultCode, Object extras);

    void onInstallProgress(int code);
}
