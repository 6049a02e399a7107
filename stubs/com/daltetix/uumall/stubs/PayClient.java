// Stand-in for the payment service, which can't run here: every order stays unpaid unless a
// test's own call sets it paid.
package com.daltetix.uumall.stubs;

public class PayClient {

    private static boolean paid;

    public static void setPaid(boolean paid) {
        PayClient.paid = paid;
    }

    public static String pay(String orderNumber) {
        return paid ? "paid" : "unpaid";
    }
}
