// Stand-in for the Shanyan one-key login SDK's tool.ShanYanUIConfig: the login page look; the stand-in shows no page.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
}
