// Stand-in for RxErrorHandler (not served here): only the members this app calls.
// The app names this type only as a parameter of an empty method, so it holds nothing.
package me.jessyan.rxerrorhandler.core;

public class RxErrorHandler {
}
