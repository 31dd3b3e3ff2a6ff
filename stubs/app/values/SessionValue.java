// Stand-in for the library's value type that app.sessions.LabeledValue pairs with a name.
package app.values;

public class SessionValue {
}
