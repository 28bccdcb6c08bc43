/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.ui;

/** The platform's account page; here only its listener is needed. */
public class AccountManagerFragment {
    public interface AccountManagerListener {
        void onLogoutListener();
    }
}
