// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): an ad object an adapter hands back with a load or bid; see README.
package com.anythink.core.api;

public abstract class BaseAd {
}
