/*
 * Returns a new list holding only the plans whose recharge type equals the given type. It keeps
 * the input order and leaves the input list unchanged.
 */
package com.belnodex.merchant.cyberplate.utils;

import com.belnodex.merchant.cyberplate.pojo.plans.PlansDatum;

import java.util.ArrayList;
import java.util.List;

public class ListViewDataFilter {

    public static List<PlansDatum> filterByRecharegePlans(List<PlansDatum> plansData, String recharegeType){
        List<PlansDatum> newPlansData = new ArrayList<>();
        for(PlansDatum data:plansData){
            // The comparison is exact and case-sensitive. A plan whose getRechtype returns null
            // makes this line throw NullPointerException.
            if(data.getRechtype().equals(recharegeType)){
                newPlansData.add(data);
            }
        }
        return newPlansData;
    }
}
