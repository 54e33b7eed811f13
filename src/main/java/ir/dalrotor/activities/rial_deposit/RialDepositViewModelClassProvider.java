package ir.dalrotor.activities.rial_deposit;

import h.b.c;

import j.a.a;

public final class RialDepositViewModelClassProvider implements a {
    /**
     * Returns the name from RialDepositViewModelName after passing it through c.d.
     */
    public static String getViewModelClass() {
        String result = RialDepositViewModelName.getViewModelClassName();
        c.d(result);
        return result;
    }
}
