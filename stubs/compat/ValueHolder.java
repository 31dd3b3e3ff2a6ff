// Stand-in for the library's one-value holder app.dispatch.DispatchTask kinds 18 and 22 read.
package compat;

public class ValueHolder {
    public Object value;
}
