package com.belnodex.merchant.cyberplate.events;

/**
 * Posted by the plans screen when its circle changes: every plan tab reloads its plans for this
 * circle and operator.
 */
public class RechargePlanOperatorCircle {

    private final String circle;
    private final String operatoename;

    public RechargePlanOperatorCircle(String circle, String operatoename) {
        this.circle = circle;
        this.operatoename = operatoename;
    }

    public String getCircle() {
        return circle;
    }

    public String getOperatoename() {
        return operatoename;
    }
}
