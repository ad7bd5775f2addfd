// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// Thrown by a handler to answer {"Status":"Failure","ResponseCode":0,"Remarks":msg} (plus any extra fields).
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fail extends RuntimeException {
    public final int responseCode;
    public final Map<String, Object> extra = new LinkedHashMap<>();

    public Fail(String remarks) {
        this(remarks, 0);
    }

    public Fail(String remarks, int responseCode) {
        super(remarks);
        this.responseCode = responseCode;
    }

    /** Adds a field to the failure reply. */
    public Fail with(String key, Object value) {
        extra.put(key, value);
        return this;
    }

    /** The reply body written for this failure. */
    public Map<String, Object> reply() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", "Failure");
        m.put("ResponseCode", responseCode);
        m.put("Remarks", getMessage() == null ? "Failure" : getMessage());
        m.put("Message", getMessage() == null ? "Failure" : getMessage());
        m.putAll(extra);
        return m;
    }
}
