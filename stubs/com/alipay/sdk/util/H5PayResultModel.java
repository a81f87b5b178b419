// Stand-in for the Alipay SDK's H5PayResultModel (com.alipay.sdk), billing: never produced here.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String returnUrl;

    public String getReturnUrl() {
        return returnUrl;
    }
}
