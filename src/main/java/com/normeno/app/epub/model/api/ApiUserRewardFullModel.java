/*
 * Combines the referral count and credit with a nested ApiUserRewardModel, which is read from key
 * rewards by field name.
 */
package com.normeno.app.epub.model.api;

public class ApiUserRewardFullModel {
    private int refers;
    private int credit;

    private ApiUserRewardModel rewards;

    public int getCredit() {
        return credit;
    }

    public int getRefers() {
        return refers;
    }

    public ApiUserRewardModel getRewards() {
        return rewards;
    }
}
