package com.normeno.app.epub.model.api;

import java.util.ArrayList;
import java.util.List;

import mf.b_2;

/**
 * Checkout summary. The amounts are ints. The setters let the app adjust books, amounts and order
 * locally after parsing.
 */
public class CheckoutOrderInfo {
    @b_2("order")
    private String order;
    @b_2("books_count")
    private int booksCount;

    @b_2("purchased_books")
    private ArrayList<EachBookDataFromApi> books;

    @b_2("credit")
    private int credit;
    @b_2("credit_used")
    private int creditUsed;

    @b_2("gross_amount")
    private int grossAmount;
    @b_2("discount")
    private int discount;
    @b_2("net_amount")
    private int netAmount;

    /**
     * Maps "need_payment". When false, credit covers the order.
     */
    @b_2("need_payment")
    private boolean isPaymentNeeded;

    @b_2("discount_breakdown")
    private List<DiscountItemInOrderInfo> discountItemInOrderInfoList;

    public ArrayList<EachBookDataFromApi> getBooks() {
        return books;
    }

    public int getBooksCount() {
        return booksCount;
    }

    public int getCredit() {
        return credit;
    }

    public int getCreditUsed() {
        return creditUsed;
    }

    public int getDiscount() {
        return discount;
    }

    public List<DiscountItemInOrderInfo> getDiscountItemInOrderInfoList() {
        return discountItemInOrderInfoList;
    }

    public int getGrossAmount() {
        return grossAmount;
    }

    public int getNetAmount() {
        return netAmount;
    }

    public String getOrder() {
        return order;
    }

    public boolean isPaymentNeeded() {
        return isPaymentNeeded;
    }

    /**
     * Discount line item. id and discount map by field name, and original_discount maps through
     * the annotation.
     */
    public class DiscountItemInOrderInfo {
        private int id;
        private int discount;
        @b_2("original_discount")
        private int originalDiscount;

        public int getDiscount() {
            return discount;
        }

        public int getId() {
            return id;
        }

        public int getOriginalDiscount() {
            return originalDiscount;
        }
    }

    public void setBooks(ArrayList<EachBookDataFromApi> books) {
        this.books = books;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setGrossAmount(int grossAmount) {
        this.grossAmount = grossAmount;
    }

    public void setNetAmount(int netAmount) {
        this.netAmount = netAmount;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
