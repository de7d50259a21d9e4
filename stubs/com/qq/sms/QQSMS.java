/*
 * Stand-in for the SMS billing library that Message and GMIDlet call. The real library is not
 * served by any registry, and billing is not rebuilt here: this class only lets the game's code
 * run. It reports the plain SMS fee mode, hands out fixed channel values, and every payment it is
 * asked to make fails, so every pay point answers unpaid.
 */
package com.qq.sms;

import javax.microedition.midlet.MIDlet;

public class QQSMS {

    /** Outcome of a payment in the one-message fee mode. */
    public static class MyPayResult {
        public boolean payFlag;
    }

    /** Never set by the game: it stays false. Only test code sets it, to play a paid purchase. */
    private static boolean paid;

    private final MIDlet midlet;

    public QQSMS(MIDlet midlet) {
        this.midlet = midlet;
    }

    /** 0: each pay point is charged by plain SMS, through requestSMS and sendMES. */
    public int getFeeMode() {
        return 0;
    }

    /** Returns {charge command, number to send it to}; count is the number of values asked for. */
    public String[] requestSMS(int count) {
        String[] result = new String[count];
        for (int i = 0; i < count; i++) {
            result[i] = "0";
        }
        return result;
    }

    public String getChannelFirst() {
        return "0";
    }

    public String getChannelSecond() {
        return "0";
    }

    public String getInterChannel() {
        return "0";
    }

    public String getTerm() {
        return "0";
    }

    public String getQQ() {
        return "0";
    }

    /** No fee code is handed out; the caller then leaves the text and number empty. */
    public String[] getDoFeeCode(int type, int cpId) {
        return null;
    }

    /** Sends text to number; no message leaves this stand-in, so it is never paid. */
    public boolean sendMES(String number, String text) {
        return paid;
    }

    public MyPayResult sendDoResult(int cpId, int gameId, String text, String number, int price, String name) {
        MyPayResult result = new MyPayResult();
        result.payFlag = paid;
        return result;
    }

    /** The game centre's address, from the MIDlet's own properties. */
    public String getGameCenterUrl() {
        return midlet.getAppProperty("GameCenterUrl");
    }
}
