/*
 * Two ad rendering styles: self-rendered native material or an SDK-built express view.
 */
package com.sysadex.gromore.adapter;

public enum AdType {
    NATIVE,
    EXPRESS
}
