package report;

import java.util.List;

import app.key.KeyEntry;

/**
 * Answer of GET api/reports/send and api/reports/receive: {"data": [KeyEntry]}.
 */
public class ReportResponse {
    public List<KeyEntry> data;

    public List<KeyEntry> getEntries() {
        return data;
    }
}
