// Stand-in for the ad SDK's floating-reward-widget config bean (the ad SDK is not served here); only its type is
// used by the code.
package com.xiang.yun.component.beans;

public class JindouFloatConfig {
}
