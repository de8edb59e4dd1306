// Stand-in for the OAID library's callback (the device's OAID service can't be had here); see README.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
