/*
 * Serializable group of channel names under one group name, carried inside a Plan;
 * RechargePackActivtiy prints the group name followed by each channel name.
 */
package com.syrotia.airtellist.models;

import java.io.Serializable;
import java.util.List;

public class DTHChannel implements Serializable {

    private String groupName;
    private List<String> channels;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getChannels() {
        return channels;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }
}
