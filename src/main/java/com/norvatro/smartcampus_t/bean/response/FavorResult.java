package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * State after a like toggle.
 */
public class FavorResult {
    /**
     * 1 liked, 0 not.
     */
    private int favorStatus;
    private String favorTotal;
    /**
     * Avatar URLs of the likers.
     */
    private List<String> favorPeople;

    public int getFavorStatus() {
        return favorStatus;
    }

    public String getFavorTotal() {
        return favorTotal;
    }

    public List<String> getFavorPeople() {
        return favorPeople;
    }
}
