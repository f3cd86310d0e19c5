package com.vivo.mobilead.antifraud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.vivo.mobilead.antifraud.apksig.ApkSignatureVerifier;
import com.vivo.mobilead.antifraud.device.StickyIntentInfo;
import com.vivo.mobilead.manager.AdSdkStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import shield.runtime.runtime.strings.strings.StringDecoder;
import shield.runtime.runtime.strings.strings.StringDecoder2;

/** The vivo ad SDK's anti-fraud device data after the SDK's start, and the APK signing block parse. */
@RunWith(RobolectricTestRunner.class)
public class AntiFraudTest {

    @Test
    public void stickyIntentExtrasAreReadWithTheContextThatTheStartSets() throws Exception {
        Intent sticky = new Intent(StringDecoder.name(new byte[]{}, 56));
        sticky.putExtra(StringDecoder2.cacheHelper(new byte[]{}, 229), 57);
        sticky.putExtra(StringDecoder.name(new byte[]{}, 193), 2);
        AdSdkStart.start().sendStickyBroadcast(sticky);

        Map<String, Integer> info = StickyIntentInfo.getStickyIntentInfo();
        assertEquals(Integer.valueOf(57), info.get(StringDecoder.name(new byte[]{}, 16)));
        assertEquals(Integer.valueOf(2), info.get(StringDecoder.name(new byte[]{}, 20)));
        // an extra the intent lacks takes its default
        assertEquals(Integer.valueOf(100), info.get(StringDecoder.name(new byte[]{}, 123)));
    }

    @Test
    public void signingBlockIsFoundBeforeTheCentralDirectory() throws Exception {
        File apk = buildApk(0x7109871a);
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            ApkSignatureVerifier parsed = ApkSignatureVerifier.parse(file);
            assertEquals(parsed.signingBlockOffset + BLOCK_SIZE, parsed.centralDirOffset);
            assertEquals(entriesEnd, parsed.signingBlockOffset);
        }
    }

    @Test
    public void apkWithoutTheV2BlockIsRejected() throws Exception {
        File apk = buildApk(0x12345678);
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            assertThrows(IOException.class, () -> ApkSignatureVerifier.parse(file));
        }
    }

    private static final int BLOCK_SIZE = 8 + (8 + 4 + 4) + 8 + 16;
    private long entriesEnd;

    // A zip with one entry, and a signing block holding one pair with the given id between its entries and its
    // central directory
    private File buildApk(int pairId) throws IOException {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
        }
        byte[] plain = zipBytes.toByteArray();
        ByteBuffer eocd = ByteBuffer.wrap(plain, plain.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
        int centralDir = eocd.getInt(16);
        entriesEnd = centralDir;

        ByteBuffer block = ByteBuffer.allocate(BLOCK_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(BLOCK_SIZE - 8).putLong(8).putInt(pairId).putInt(0);
        block.putLong(BLOCK_SIZE - 8).put("APK Sig Block 42".getBytes());
        eocd.putInt(16, centralDir + BLOCK_SIZE);

        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        apk.write(plain, 0, centralDir);
        apk.write(block.array());
        apk.write(plain, centralDir, plain.length - centralDir);
        File file = File.createTempFile("signed", ".apk");
        Files.write(file.toPath(), apk.toByteArray());
        return file;
    }
}
