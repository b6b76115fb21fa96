/* Stand-in for the WeChat open SDK: a request sent with IWXAPI.sendReq. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
