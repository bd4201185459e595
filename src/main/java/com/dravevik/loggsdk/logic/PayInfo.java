/*
 * Carries one purchase as four text fields; Reporter.payReport copies them into the order,
 * product_id, product_name and product_amount fields of the pay report.
 */
package com.dravevik.loggsdk.logic;

/**
 * A purchase, as the game hands it to DlogSdk.pay and payComplete.
 */
public class PayInfo {
    private String order_id;
    private String product_id;
    private String product_name;
    /**
     * Kept as text and sent unchanged, so "6.00" and "6" reach the server exactly as the game
     * wrote them.
     */
    private String product_amount;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_amount() {
        return product_amount;
    }

    public void setProduct_amount(String product_amount) {
        this.product_amount = product_amount;
    }
}
