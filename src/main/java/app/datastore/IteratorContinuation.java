/*
 * Resume point for the static O1.g.d: j keeps the resumed value in result, sets bit 31 of label,
 * and calls d with its owning O1.g, two null arguments and itself.
 */
package app.datastore;

import java.io.Serializable;
import java.util.Iterator;

public final class IteratorContinuation extends t5.b_2 {
    public Serializable savedValue;
    public Iterator savedIterator;
    public Object result;
    public int label;
    public final O1.g owner;

    public IteratorContinuation(O1.g handler, r5.d_2 completion) {
        super(completion);
        this.owner = handler;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return O1.g.d(this.owner, null, null, this);
    }
}
