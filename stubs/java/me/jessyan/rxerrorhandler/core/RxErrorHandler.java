// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler, not served): core.RxErrorHandler (the app uses the type only).
package me.jessyan.rxerrorhandler.core;

public final class RxErrorHandler {
}
