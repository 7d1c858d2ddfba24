package com.jalnorix.tech.googleplay;

import com.google.android.vending.expansion.downloader.DownloaderService;

/**
 * The service that fetches the expansion file.
 */
public class ObbDownloaderService extends DownloaderService {
}
