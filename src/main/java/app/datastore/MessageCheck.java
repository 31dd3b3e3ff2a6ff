/*
 * Two-argument function that compares a StoreState with a fixed expected one. e makes a fresh copy
 * with current set to its argument, i runs that copy's j, and j compares the two objects by
 * identity, not by equals.
 */
package app.datastore;

public final class MessageCheck extends t5.f implements z5.p_2 {
    public final StoreState expected;
    public Object current;

    public MessageCheck(StoreState expected, r5.d_2 completion) {
        super(2, completion);
        this.expected = expected;
    }

    @Override
    public final r5.d_2 e(Object obj, r5.d_2 completion) {
        MessageCheck messageCheck = new MessageCheck(this.expected, completion);
        messageCheck.current = obj;
        return messageCheck;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((MessageCheck) e((StoreState) obj, (r5.d_2) obj2)).j(o5.h_2.b);
    }

    @Override
    public final Object j(Object obj) {
        boolean comparable = true;
        U1.a_2.u(obj);
        if (this.expected instanceof ImmutableDataCheck) {
            comparable = false;
        }
        if (comparable && (this.expected instanceof FailureMessage)) {
            comparable = false;
        }
        // Only an expected value that is neither an ImmutableDataCheck nor a FailureMessage can
        // give true; for those two types, even current == expected gives false.
        if (!comparable || this.current != this.expected) {
            return false;
        }
        return true;
    }
}
