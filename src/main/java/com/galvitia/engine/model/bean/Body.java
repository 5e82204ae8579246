package com.galvitia.engine.model.bean;

import lombok.Data;

/**
 * WeChat Pay parameters returned by the server for one prepay order.
 */
@Data
public class Body {

    private String partnerid;
    private String prepayid;
    private String nonceStr;
    private String timeStamp;
}
