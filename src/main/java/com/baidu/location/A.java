/*
 * Shared constants for the location package: mostly int codes, one log tag, one timeout and one
 * storage path. X reads F_2 as its HTTP connect and read timeout and i_3 as its log tag.
 */
package com.baidu.location;

import android.os.Environment;

// 定位相关常量
interface A {
    public static final int A = 54;
    public static final int B_2 = 55;
    public static final int C = 51;
    public static final int D_2 = 53;
    public static final int E_2 = 13;
    /**
     * 12 * 1000 = 12000; X passes it to HttpConnectionParams as both the connection and the socket
     * timeout, which that library reads in milliseconds, so each attempt waits at most 12 seconds
     * to connect and 12 seconds for data.
     */
    public static final int F_2 = 12 * 1000;
    public static final int G = 22;
    public static final int H = 65;
    public static final int J_2 = 207;
    public static final int K_2 = 21;
    public static final int L_2 = 1;
    public static final int M = 61;
    public static final int N_2 = 64;
    /**
     * 5 * 1024 = 5120, so the trailing note's 5Kb means 5120 bytes.
     */
    public static final int O_2 = 5*1024;//5Kb
    public static final int P = 205;
    public static final int Q_2 = 11;
    public static final int b = 204;
    public static final int byte_ = 1;
    public static final int c = 209;
    public static final int case_ = 43;
    public static final int char_ = 26;
    public static final int d_3 = 0;
    public static final int do_ = 25;
    public static final int e_3 = 42;
    public static final int else_ = 12;
    public static final int f_3 = 52;
    public static final int for_ = 2;
    public static final int g = 110;
    public static final int goto_ = 14;
    public static final int h = 31;
    /**
     * X passes this string as the Android log tag when a request fails.
     */
    public static final String i_3 = "baidu_location_service";
    public static final int if_ = 203;
    public static final int int_ = 111;
    public static final int j_3 = 206;
    public static final int k_2 = 3;
    public static final int l_2 = 101;
    public static final int long_ = 202;
    public static final int m_2 = 57;
    public static final int n = 28;
    public static final int new_ = 208;
    public static final int o = 23;
    public static final int p_2 = 27;
    public static final int q_2 = 15;
    public static final int r_2 = 4;
    public static final int s = 63;
    public static final int t = 201;
    public static final int try_ = 92;
    public static final int u = 62;
    public static final int v_2 = 91;
    public static final int void_ = 24;
    public static final int w = 71;
    public static final int x = 41;
    public static final int y = 81;
    public static final int z_2 = 56;
    /**
     * Unlike the other fields, this is not a compile-time constant, so it is built when the
     * interface is first initialized, by appending /baidu/tempdata to the external storage path;
     * for example /sdcard becomes /sdcard/baidu/tempdata.
     */
    public static final String I = Environment.getExternalStorageDirectory().getPath() + "/baidu/tempdata";
}
