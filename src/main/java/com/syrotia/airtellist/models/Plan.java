/*
 * A named DTH plan holding its recharge packs, its channel groups and a channel count. It is
 * Serializable so it can travel whole as an Intent extra, which also requires the Pack and
 * DTHChannel objects in its lists to be Serializable.
 */
package com.syrotia.airtellist.models;

import java.io.Serializable;
import java.util.List;

public class Plan implements Serializable {

    private String name;
    private String online_recharge;
    private List<Pack> packList;
    private List<DTHChannel> channelList;
    /**
     * Stored as given rather than computed from channelList; DTHChannelAdapter prints it as "N
     * channels".
     */
    private int channelCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline_recharge(String online_recharge) {
        this.online_recharge = online_recharge;
    }

    public List<Pack> getPackList() {
        return packList;
    }

    public void setPackList(List<Pack> packList) {
        this.packList = packList;
    }

    public List<DTHChannel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<DTHChannel> channelList) {
        this.channelList = channelList;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }
}
