package com.tools.net;

/**
 * @Description: App返回code记录
 */

public class StatusCode {

    //成功200
    public static final int SUCCESS = 200;
    //失败101
    public static final int FAILURE = 101;
    //参与电空决算成功4003
    public static final int DPSuccess = 4003;
    //参与燃空决算成功4048
    public static final int RKSuccess = 4048;
    //token过期40102
    public static final int TOKENTIMEOUT = 40102;
}
