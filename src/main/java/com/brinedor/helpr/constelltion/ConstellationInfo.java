package com.brinedor.helpr.constelltion;

/**
 * One sign's fortune. The horoscope screen reads the index texts and the four 0-100 indexes for
 * today and for tomorrow, the week's four lines and the text of the period loaded last; the main
 * screen's card reads today's fields under its own names (all, friend, health, ...).
 */
public class ConstellationInfo {
    public String compositeIndex;
    public String matchIndex;
    public String lukyNum;
    public String lukyColor;
    public int healthIndex;
    public int loveIndex;
    public int moneyIndex;
    public int workIndex;

    public String tomorrowCompositeIndex;
    public String tomorrowMatchIndex;
    public String tomorrowLukyNum;
    public String tomorrowLukyColor;
    public int tomorrowHealthIndex;
    public int tomorrowLoveIndex;
    public int tomorrowMoneyIndex;
    public int tomorrowWorkIndex;

    public String weekHealth;
    public String weekLove;
    public String weekMoney;
    public String weekWork;

    public boolean loaded;
    public String all;
    public String color;
    public String friend;
    public String number;
    public String summary;
    public int health;
    public int love;
    public int money;
    public int work;
}
