/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.contacts;

public enum CSMasterGameAction {
    ENTER_SERVER
}
