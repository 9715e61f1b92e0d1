// Stand-in for the ironSource ad SDK's error type: the app only names it in listener callbacks.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
