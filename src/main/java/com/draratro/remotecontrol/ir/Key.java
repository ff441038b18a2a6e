package com.draratro.remotecontrol.ir;

/**
 * An IR key of a device. send, repeat and stop return whether the service accepted the command;
 * they throw IllegalStateException while the manager is not active.
 */
public interface Key {
    KeyType getType();

    String getLabel();

    boolean send();

    boolean repeat();

    boolean stop();
}
