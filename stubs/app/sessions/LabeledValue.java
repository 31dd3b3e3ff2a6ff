// Stand-in for the library's name/value pair app.misc.ActionHandler kind 22 builds from a
// two-element array.
package app.sessions;

import app.values.SessionValue;

public final class LabeledValue {
    public final String name;
    public final SessionValue value;

    public LabeledValue(String name, SessionValue value) {
        this.name = name;
        this.value = value;
    }
}
