package com.draratro.remotecontrol.ir;

/**
 * Error passed to IrManager.Listener.onError.
 */
public enum Status {
    /** The IR service is lost, or refused or failed a call. */
    FATAL
}
