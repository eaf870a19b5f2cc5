package com.norvatro.smartcampus_t.bean.response;

/**
 * One recharge way; selected is the screen's own state.
 */
public class RechargeWaysResult {
    private int id;
    private String pic;
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
