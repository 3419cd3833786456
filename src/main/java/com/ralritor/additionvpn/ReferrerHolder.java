/*
 * Shared by ReferrerListener, which reads referrerClient when setup finishes and then sets it to
 * null.
 */
package com.ralritor.additionvpn;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * Holds the open install referrer connection, so that a later start can end it first.
 */
public class ReferrerHolder {
    public static ReferrerHolder instance;
    public InstallReferrerClient referrerClient;
}
