/* Stand-in for the host SDK's order entity, which the game fills. */
package com.quicksdk.entity;

public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private int count;
    private double amount;
    private String extrasParams;

    public OrderInfo(String cpOrderID, String goodsName, int count, double amount, String extrasParams) {
        this.cpOrderID = cpOrderID;
        this.goodsName = goodsName;
        this.count = count;
        this.amount = amount;
        this.extrasParams = extrasParams;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getCount() {
        return count;
    }

    public double getAmount() {
        return amount;
    }

    public String getExtrasParams() {
        return extrasParams;
    }
}
