// Stand-in for the Jiguang SSP (can't be had here): the ad error passed to listeners; see README.
package cn.jiguang.jgssp.ad.error;

public class ADJgError {
    private final int code;
    private final String error;

    public ADJgError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ADJgError{code=" + code + ", error=" + error + "}";
    }
}
