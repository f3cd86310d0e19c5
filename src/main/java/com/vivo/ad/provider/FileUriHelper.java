package com.vivo.ad.provider;

import androidx.core.content.FileProvider;

/**
 * The SDK's file provider: gives the installer a content address of a downloaded app in the cache folder
 * (FileProvider.getUriForFile; its authority and paths are in the manifest).
 */
public class FileUriHelper extends FileProvider {
}
