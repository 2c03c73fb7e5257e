// Stand-in for the express-label scanner SDK (vendor native library, not served here): only the
// members this app calls.
package com.pelrofen.exp.sdk;

public interface IRecogBarAndPhoneListener {

    void onRecognizeExpAndPhone(String phone, String number);

    void onRecognizeError(int code);
}
