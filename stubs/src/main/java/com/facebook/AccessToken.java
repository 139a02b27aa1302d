/* Stand-in for the Facebook SDK's access token; no account signs in here, so none is ever issued. */
package com.facebook;

/**
 * Empty here, unlike the SDK's token, which carries its string and permissions.
 */
public class AccessToken {
}
