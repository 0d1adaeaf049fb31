package cn.teltevex.appsupport.event;

/**
 * The fields of a WeChat pay request as the server returns them for an order.
 */
public class WeChatPayEntity {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
