package com.brinedor.helpr.violation;

/**
 * One violation as the lookup returns it: what was done, where, when, its code, the points (fen)
 * and fine (money), and whether it is handled ("1"/"0"). All kept as the strings received.
 */
public class ViolationRecord {
    public String action;
    public String area;
    public String code;
    public String time;
    public String fen;
    public String handle;
    public String money;
}
