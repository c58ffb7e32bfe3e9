// Stand-in for the SSLCommerz SDK's VerifyOtpAndLoginModel (SDK not served on Maven Central): the
// gateway's answer to an OTP login, with the customer and the cards saved for them.
package com.sslwireless.sslcommerzlibrary.model.response;

import java.util.List;

public class VerifyOtpAndLoginModel {
    private final String status;
    private final String message;
    private final Data data;

    public VerifyOtpAndLoginModel(String status, String message, Data data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final Customer data;

        public Data(Customer data) {
            this.data = data;
        }

        public Customer getData() {
            return data;
        }
    }

    public static class Customer {
        private final String custFName;
        private final String custLName;
        private final String custSession;
        private final String mobileNo;
        private final List<CardNo> cardNos;

        public Customer(String custFName, String custLName, String custSession, String mobileNo, List<CardNo> cardNos) {
            this.custFName = custFName;
            this.custLName = custLName;
            this.custSession = custSession;
            this.mobileNo = mobileNo;
            this.cardNos = cardNos;
        }

        public String getCustFName() {
            return custFName;
        }

        public String getCustLName() {
            return custLName;
        }

        public String getCustSession() {
            return custSession;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public List<CardNo> getCardNos() {
            return cardNos;
        }
    }

    public static class CardNo {
        private final String cardNo;
        private final String cardindex;
        private final String type;
        private final String withoutOTP;

        public CardNo(String cardNo, String cardindex, String type, String withoutOTP) {
            this.cardNo = cardNo;
            this.cardindex = cardindex;
            this.type = type;
            this.withoutOTP = withoutOTP;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardindex() {
            return cardindex;
        }

        public String getType() {
            return type;
        }

        public String getWithoutOTP() {
            return withoutOTP;
        }
    }
}
