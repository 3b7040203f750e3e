/*
 * Holds the AdMob app id and three ad unit ids as mutable static strings for other code to read.
 */
package com.games.ads;

public class AdIds {
    public static String appId = "ca-app-pub-0000000000000000~0000000000";
    public static String adUnitId1 = "ca-app-pub-0000000000000000/0000000001";
    public static String adUnitId2 = "ca-app-pub-0000000000000000/0000000002";
    public static String adUnitId3 = "ca-app-pub-0000000000000000/0000000003";
}
