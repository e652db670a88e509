/*
 * Plain holder for one currency's quote: name, code, ISO code and symbol, the quote date, four buy
 * and sell prices and a conversion price.
 */
package com.brinedor.helpr.exchange;

public class ExchangeRate {
    public String code;
    public String isoCode;
    public String symbol;
    public String name;
    public String date;
    public float cashBuy;
    public float remitBuy;
    public float cashSell;
    public float remitSell;
    public float bankConversion;   //中行折算
    public String remark;
}
