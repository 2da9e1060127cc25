/*
 * Plain holder for one channel's name and a favourite flag that defaults to false.
 * FavoriteDatabaseHandler fills the name, and FavoriteAdapter reads both fields.
 */
package com.syrotia.airtellist.models;

public class Channel {

    private String channel_name;
    private boolean channel_isFavourited;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public boolean isChannel_isFavourited() {
        return channel_isFavourited;
    }

    public void setChannel_isFavourited(boolean channel_isFavourited) {
        this.channel_isFavourited = channel_isFavourited;
    }
}
