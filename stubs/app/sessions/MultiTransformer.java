// Stand-in for Firebase Sessions' datatransport Transformer (EventGDTLogger::encode) as
// app.misc.ActionHandler builds it: kind and the owner that encodes.
package app.sessions;

public final class MultiTransformer {
    public final int kind;
    public final Object owner;

    public MultiTransformer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
