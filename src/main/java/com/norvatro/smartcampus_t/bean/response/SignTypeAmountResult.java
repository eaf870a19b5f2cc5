/*
 * Carries five int counters, one overall and four named by suffix, each set and read on its own;
 * nothing here ties total to the sum of the other four.
 */
package com.norvatro.smartcampus_t.bean.response;

public class SignTypeAmountResult {
    /**
     * Each counter is 0 until its setter runs, so an unset count reads the same as a real zero.
     */
    private int total;
    private int totalL;
    private int totalN;
    private int totalSL;
    private int totalY;

    public int getTotal() {
        return total;
    }

    public int getTotalL() {
        return totalL;
    }

    public int getTotalN() {
        return totalN;
    }

    public int getTotalSL() {
        return totalSL;
    }

    public int getTotalY() {
        return totalY;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalL(int totalL) {
        this.totalL = totalL;
    }

    public void setTotalN(int totalN) {
        this.totalN = totalN;
    }

    public void setTotalSL(int totalSL) {
        this.totalSL = totalSL;
    }

    public void setTotalY(int totalY) {
        this.totalY = totalY;
    }
}
