package com.adsdk.core;

/**
 * Where a PooledMessage is to be delivered (EventBus keeps its own Subscription type
 * package-private). PooledMessage only stores it.
 */
public class Target {
}
