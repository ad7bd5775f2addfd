package com.belnodex.merchant.cyberplate.events;

/**
 * Posted when a row of the operator picker is tapped: the row, the operator's code and name, and
 * the service id of the list it came from (each form takes only events of its own service id).
 */
public class OperatorClickEvent {

    private final int position;
    private final String opID;
    private final String opName;
    private final String serviceID;

    public OperatorClickEvent(int position, String opID, String opName, String serviceID) {
        this.position = position;
        this.opID = opID;
        this.opName = opName;
        this.serviceID = serviceID;
    }

    public String getOpID() {
        return opID;
    }

    public String getOpName() {
        return opName;
    }

    public String getServiceID() {
        return serviceID;
    }
}
