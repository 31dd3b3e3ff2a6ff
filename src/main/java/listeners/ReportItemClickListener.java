package listeners;

import app.holder.ValuePair;

/**
 * Host of a report list's row clicks: first = the ReportLoadCallback that loaded the list, second
 * = the parsed response whose rows are clicked.
 */
public class ReportItemClickListener extends ValuePair {
    public final int kind;

    public ReportItemClickListener(Object first, int kind, Object second) {
        super(first, second);
        this.kind = kind;
    }
}
