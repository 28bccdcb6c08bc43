/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.http;

public class CSMasterHttp {
    public static String getUrlLoginVerify() {
        return "http://api.master.example/sdk/login_verify.php";
    }
}
