/*
 * Holds a title together with a list of Plan objects, with plain getters and setters and no other
 * logic.
 */
package com.syrotia.airtellist.models;

import java.util.List;

public class DTHHelper {

    private String title;
    private List<Plan> planList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Plan> getPlanList() {
        return planList;
    }

    public void setPlanList(List<Plan> planList) {
        this.planList = planList;
    }
}
