package com.duoku.platform.single;

/** Stand-in for Baidu's single-game SDK settings: the SDK mode this build asks for. */
public class DKPlatformSettings {
    public enum SdkMode { SDK_PAY }
}
