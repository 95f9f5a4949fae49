// Stand-in for the store SDK's order (billing service, not rebuilt here): it holds what it is given.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    public String productName;
    public String productDesc;
    public String orderAmount;
    public String vivoSignature;
    public String appId;
    public String cpOrderNo;
    public String notifyUrl;
    public String extInfo;
    public String extUid;

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setProductName(String value) {
            info.productName = value;
            return this;
        }

        public Builder setProductDesc(String value) {
            info.productDesc = value;
            return this;
        }

        public Builder setOrderAmount(String value) {
            info.orderAmount = value;
            return this;
        }

        public Builder setVivoSignature(String value) {
            info.vivoSignature = value;
            return this;
        }

        public Builder setAppId(String value) {
            info.appId = value;
            return this;
        }

        public Builder setCpOrderNo(String value) {
            info.cpOrderNo = value;
            return this;
        }

        public Builder setNotifyUrl(String value) {
            info.notifyUrl = value;
            return this;
        }

        public Builder setExtInfo(String value) {
            info.extInfo = value;
            return this;
        }

        public Builder setExtUid(String value) {
            info.extUid = value;
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
