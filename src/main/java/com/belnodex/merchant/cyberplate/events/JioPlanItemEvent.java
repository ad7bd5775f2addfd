package com.belnodex.merchant.cyberplate.events;

import com.belnodex.merchant.cyberplate.pojo.check_jio_bill.PlanOffering;

/**
 * Posted when a Jio plan is chosen in JioPlanDialog: the mobile form takes its name, price and id.
 */
public class JioPlanItemEvent {

    private final PlanOffering planOffering;

    public JioPlanItemEvent(PlanOffering planOffering) {
        this.planOffering = planOffering;
    }

    public PlanOffering getPlanOffering() {
        return planOffering;
    }
}
