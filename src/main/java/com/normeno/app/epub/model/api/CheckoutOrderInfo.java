/*
 * Holds a checkout summary: the order id string, the purchased books and their count, the credit
 * balance and credit used, the gross, discount and net amounts, a need-payment flag and a per-item
 * discount breakdown. Setters for books, discount, gross, net and order let calling code fill or
 * adjust a summary after parsing. Nothing here recomputes net from gross and discount, so whoever
 * changes one of them must set the others to match.
 */
package com.normeno.app.epub.model.api;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CheckoutOrderInfo {
    @SerializedName("order")
    private String order;
    /**
     * Read separately from purchased_books and not kept in step with the books list or setBooks.
     */
    @SerializedName("books_count")
    private int booksCount;

    @SerializedName("purchased_books")
    private ArrayList<EachBookDataFromApi> books;

    @SerializedName("credit")
    private int credit;
    @SerializedName("credit_used")
    private int creditUsed;

    @SerializedName("gross_amount")
    private int grossAmount;
    @SerializedName("discount")
    private int discount;
    @SerializedName("net_amount")
    private int netAmount;

    /**
     * The Java name isPaymentNeeded maps to the JSON key need_payment; the flag is false when the
     * key is absent.
     */
    @SerializedName("need_payment")
    private boolean isPaymentNeeded;

    /**
     * Null when discount_breakdown is absent; nothing here checks that its entries add up to
     * discount.
     */
    @SerializedName("discount_breakdown")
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
     * Non-static inner class. id and discount have no annotation, so they bind by field name,
     * while originalDiscount comes from original_discount.
     */
    public class DiscountItemInOrderInfo {
        private int id;
        private int discount;
        @SerializedName("original_discount")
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

    /**
     * Changing discount leaves grossAmount and netAmount as they were; update them together.
     */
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
