// Stand-in for the SSLCommerz SDK's TransactionInfoModel (SDK not served on Maven Central): the
// gateway's report of a finished payment. The payment stand-in never produces one.
package com.sslwireless.sslcommerzlibrary.model.response;

public class TransactionInfoModel {
    private String tranId;
    private String amount;
    private String riskLevel;
    private String riskTitle;

    public String getTranId() {
        return tranId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getRiskTitle() {
        return riskTitle;
    }

    public void setRiskTitle(String riskTitle) {
        this.riskTitle = riskTitle;
    }
}
