/*
 * Stand-in for an internal class of the Baidu location SDK: for_() is the location server's
 * address (a placeholder host, reached through the JVM's HTTP proxy setting like the app's others).
 */
package com.baidu.location;

class E {
	static String for_() {
		return "http://loc.partner.example/sdk.php";
	}
}
