package com.torriren.instalogin.authtask;

/**
 * Has no members; the login activity creates one in onCreate.
 */
public final class AuthHelper {
}
