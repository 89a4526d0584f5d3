// Stand-in for the account (sign-in) service, which is not rebuilt: no account is ever signed in.
package com.ny.key;

public class KeyInfro {
    public interface Callback {
        void onAccount(String account);
    }

    public static void getAcccount(String app, boolean create, String key, Callback callback) {
        callback.onAccount(null);
    }
}
