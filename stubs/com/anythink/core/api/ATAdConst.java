// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): constants adapters pass; see README.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY { RMB }
}
