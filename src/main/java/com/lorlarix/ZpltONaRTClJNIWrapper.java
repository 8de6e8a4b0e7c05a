/*
 * Loads the tONaRTCl native library once; call splits a string on single spaces into arguments.
 */
package com.lorlarix;

public class ZpltONaRTClJNIWrapper{
    static {System.loadLibrary("tONaRTCl");}
    native public int nativeCall(String[] args);
    public int call(String args) {
        return this.nativeCall(args.split(" "));
    }
}
