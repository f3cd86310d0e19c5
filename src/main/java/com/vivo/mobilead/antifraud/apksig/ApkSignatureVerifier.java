/*
 * Parses the signing block that sits just before a ZIP archive's central directory, then checks
 * the signer records inside it. parse takes the end-of-central-directory record from EocdLocator
 * and checks its offsets. It then reads the block's footer and the whole block and keeps the
 * sub-block with id v2BlockId, using BlockReader. verify walks that sub-block's signers through
 * verifySigner, which checks each signature with the JCA Signature API and collects certificates
 * and per-kind content digests. Only the digest of kind 3 is checked against the file length and
 * returned.
 */
package com.vivo.mobilead.antifraud.apksig;

import android.util.Pair;

import com.vivo.mobilead.antifraud.io.ProxyInvoker;
import com.vivo.mobilead.antifraud.io.StringUtils2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import guard.runtime.strings.codec.decoder.StringDecoder;
import guard.runtime.strings.codec.decoder.StringDecoder2;

/**
 * Holds the offsets found by parse; verify reads signersBuffer, centralDirOffset and
 * signingBlockOffset from it, so an instance from the no-argument constructor has none of them
 * set.
 */
public class ApkSignatureVerifier {
    private static final int paddingBlockId = -1091571699;
    private static final int v2BlockId = 1896449818;
    /**
     * Buffer returned by EocdLocator.locate, from which the central directory offset and size are
     * read.
     */
    private ByteBuffer centralDir;
    /**
     * Offset where the central directory starts, which is also where the signing block ends.
     */
    public long centralDirOffset;
    private long eocdOffset;
    /**
     * Contents of the sub-block whose id equals v2BlockId, as returned by BlockReader.findBlock.
     */
    private ByteBuffer signersBuffer;
    /**
     * File offset of the signing block's leading 8-byte size field, so centralDirOffset minus this
     * value is the block's full size on disk.
     */
    public long signingBlockOffset;

    public ApkSignatureVerifier() {
    }

    public ApkSignatureVerifier(ByteBuffer signersBuffer, long signingBlockOffset, long centralDirOffset, long eocdOffset, ByteBuffer centralDir) {
        this.signersBuffer = signersBuffer;
        this.signingBlockOffset = signingBlockOffset;
        this.centralDirOffset = centralDirOffset;
        this.eocdOffset = eocdOffset;
        this.centralDir = centralDir;
    }

    public static class VerificationResult {
        public X509Certificate[][] certificates;
        /**
         * First 32 bytes of a kind-3 digest, or null when no signer supplied one.
         */
        private byte[] digest;

        public VerificationResult() {
        }

        public VerificationResult(X509Certificate[][] certificates, byte[] digest) {
            this.certificates = certificates;
            this.digest = digest;
        }

        /**
         * Reads static fields of a class by reflection and returns lower-cased field names mapped
         * to their toString values. Any exception stops the scan, and the entries gathered so far
         * are returned. With extended true, one more static field is stored first under its own
         * key, and a failure there is ignored on its own.
         */
        public static HashMap<String, String> collectSystemProperties(boolean extended) {
            HashMap<String, String> hashMap = new HashMap<>();
            try {
                String className = StringUtils2.decode(StringDecoder2.name(new byte[0], 127));
                Field[] fields = ProxyInvoker.getFields(className);
                String keys;
                if (extended) {
                    try {
                        Object staticFieldValue = ProxyInvoker.getStaticFieldValue(className,
                                StringUtils2.decode(StringDecoder2.name(new byte[0], 208)));
                        if (staticFieldValue != null) {
                            hashMap.put(StringUtils2.decode(StringDecoder2.name(new byte[0], 13)),
                                    staticFieldValue.toString());
                        }
                    } catch (Throwable ignored) {
                    }
                    // The two branches pick different encoded key lists, so extended also changes
                    // which field names are copied.
                    keys = StringDecoder.name(new byte[0], 154);
                } else {
                    keys = StringDecoder2.name(new byte[0], 106);
                }
                String decode = StringUtils2.decode(keys);
                // copy every static field whose lower-cased name appears in the decoded key list
                for (Field field : fields) {
                    // Needed so that non-public fields can be read by get below.
                    field.setAccessible(true);
                    String lowerCase = field.getName().toLowerCase();
                    // A substring test on the whole decoded list, so a short field name matches if
                    // it appears anywhere inside the list, not only as a full key.
                    if (decode.contains(lowerCase)) {
                        // get(null) only works for static fields; an instance field or a null
                        // value throws here, which ends the loop through the outer catch.
                        hashMap.put(lowerCase, field.get(null).toString());
                    }
                }
            } catch (Exception e) {
            }
            return hashMap;
        }
    }

    /**
     * Throws IOException at the first failed layout check, so a non-null return means the offsets
     * below passed every test.
     */
    public static ApkSignatureVerifier parse(RandomAccessFile randomAccessFile) throws IOException {
        long blockOffset;
        boolean hasZip64Locator;
        Pair<ByteBuffer, Long> locate = EocdLocator.locate(randomAccessFile);
        if (locate == null) {
            throw new IOException(StringDecoder.name(new byte[0], 208));
        }
        ByteBuffer byteBuffer = (ByteBuffer) locate.first;
        long longValue = ((Long) locate.second).longValue();
        // A 20-byte record directly before the EOCD is read as the locator candidate; when the
        // EOCD starts within the first 20 bytes there is no room for one.
        long locatorOffset = longValue - 20;
        if (locatorOffset < 0) {
            hasZip64Locator = false;
        } else {
            randomAccessFile.seek(locatorOffset);
            hasZip64Locator = randomAccessFile.readInt() == 1347094023;
        }
        // Archives with that locator are rejected rather than parsed.
        if (hasZip64Locator) {
            throw new IOException(StringDecoder2.name(new byte[0], 137));
        }
        long readCentralDirOffset = EocdLocator.readCentralDirOffset(byteBuffer);
        // The central directory must end exactly where the EOCD begins. For example, offset 900000
        // with size 1000 requires an EOCD at 901000.
        if (readCentralDirOffset > longValue) {
            throw new IOException(StringDecoder.name(new byte[0], 209) + readCentralDirOffset
                    + StringDecoder.name(new byte[0], 238) + longValue);
        } else if (EocdLocator.readCentralDirSize(byteBuffer) + readCentralDirOffset != longValue) {
            throw new IOException(StringDecoder2.name(new byte[0], 124));
        } else if (readCentralDirOffset < 32) {
            throw new IOException(StringDecoder.name(new byte[0], 209) + readCentralDirOffset);
        } else {
            // footer of the signing block: size followed by two magic words
            ByteBuffer allocateDirect = ByteBuffer.allocate(24);
            // All size fields in the block are little-endian.
            allocateDirect.order(ByteOrder.LITTLE_ENDIAN);
            // The footer is the last 24 bytes before the central directory: an 8-byte size
            // followed by two 8-byte magic values.
            randomAccessFile.seek(readCentralDirOffset - ((long) allocateDirect.capacity()));
            randomAccessFile.readFully(allocateDirect.array(), allocateDirect.arrayOffset(), allocateDirect.capacity());
            if (allocateDirect.getLong(8) != 2334950737559900225L || allocateDirect.getLong(16) != 3617552046287187010L) {
                throw new IOException(StringDecoder.name(new byte[0], 194));
            }
            long blockSize = allocateDirect.getLong(0);
            // The size counts the footer, so it cannot be below 24; capping at 2147483639 keeps
            // blockSize + 8 within Integer.MAX_VALUE for the int cast below.
            if (blockSize < ((long) allocateDirect.capacity()) || blockSize > 2147483639) {
                throw new IOException(StringDecoder.name(new byte[0], 96) + blockSize);
            }
            // The leading 8-byte size field is not counted in blockSize. For example, blockSize
            // 4088 gives 4096 bytes read from centralDirOffset minus 4096.
            int totalSize = (int) (blockSize + 8);
            blockOffset = readCentralDirOffset - ((long) totalSize);
            if (blockOffset < 0) {
                throw new IOException(StringDecoder.name(new byte[0], 255) + blockOffset);
            }
            ByteBuffer allocate = ByteBuffer.allocate(totalSize);
            allocate.order(ByteOrder.LITTLE_ENDIAN);
            randomAccessFile.seek(blockOffset);
            randomAccessFile.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());
            long headerSize = allocate.getLong(0);
            // The size at the start of the block must repeat the footer's size, or the block is
            // rejected.
            if (headerSize == blockSize) {
                Pair create = Pair.create(allocate, Long.valueOf(blockOffset));
                // BlockReader.findBlock is given the block id 1896449818, the same value as
                // v2BlockId.
                return new ApkSignatureVerifier(BlockReader.findBlock((ByteBuffer) create.first, 1896449818),
                        ((Long) create.second).longValue(), readCentralDirOffset, longValue, byteBuffer);
            }
            throw new IOException(StringDecoder2.name(new byte[0], 40) + headerSize
                    + StringDecoder2.name(new byte[0], 189) + blockSize);
        }
    }

    /**
     * Walks length-prefixed entries until the buffer is empty, reading each entry's int id and one
     * more int when the id equals paddingBlockId. Nothing is returned, so its effect is the walk
     * itself and any IOException BlockReader raises on a malformed entry.
     */
    private static void skipPaddingBlocks(ByteBuffer byteBuffer) throws IOException {
        while (byteBuffer.hasRemaining()) {
            ByteBuffer lengthPrefixedSlice = BlockReader.getLengthPrefixedSlice(byteBuffer);
            if (lengthPrefixedSlice.getInt() == paddingBlockId) {
                lengthPrefixedSlice.getInt();
            }
        }
    }

    /**
     * Returns one certificate chain per signer in block order. Any bad signature, key mismatch or
     * malformed field aborts the whole call with an exception.
     */
    public static VerificationResult verify(RandomAccessFile randomAccessFile, ApkSignatureVerifier apkSignatureVerifier) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, CertificateException, InvalidKeySpecException {
        // Maps digest kind to digest bytes across all signers; a later signer with the same kind
        // overwrites an earlier one.
        HashMap hashMap = new HashMap();
        ArrayList arrayList = new ArrayList();
        CertificateFactory instance = CertificateFactory.getInstance(StringDecoder2.name(new byte[0], 183));
        // The signers sequence is itself length-prefixed inside the stored sub-block.
        ByteBuffer signers = BlockReader.getLengthPrefixedSlice(apkSignatureVerifier.signersBuffer);
        while (signers.hasRemaining()) {
            arrayList.add(verifySigner(BlockReader.getLengthPrefixedSlice(signers), hashMap, instance));
        }
        byte[] digest = null;
        if (hashMap.containsKey(3)) {
            byte[] contentDigest = (byte[]) hashMap.get(3);
            long length = randomAccessFile.length();
            // A kind-3 value must be exactly 40 bytes: a 32-byte digest followed by an 8-byte
            // little-endian length.
            if (contentDigest.length != 40) {
                throw new SecurityException(StringDecoder.name(new byte[0], 79) + contentDigest.length);
            }
            ByteBuffer order = ByteBuffer.wrap(contentDigest).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) order).position(32);
            // The stored length must equal the file size without the signing block. For example, a
            // 1,000,000-byte file with the block at 896,000 and the central directory at 900,000
            // must record 996,000.
            if (order.getLong() != length - (apkSignatureVerifier.centralDirOffset - apkSignatureVerifier.signingBlockOffset)) {
                throw new SecurityException(StringDecoder.name(new byte[0], 224));
            }
            // Only the 32 digest bytes are kept; the length suffix has served its check.
            digest = Arrays.copyOfRange(contentDigest, 0, 32);
        }
        return new VerificationResult((X509Certificate[][]) arrayList.toArray(new X509Certificate[arrayList.size()][]), digest);
    }

    /**
     * Reads one signer as three length-prefixed parts in fixed order: signed data, signatures,
     * then the encoded public key. Each known algorithm id maps to a key algorithm, a signature
     * algorithm and a digest kind; an unknown id throws IllegalArgumentException.
     */
    private static X509Certificate[] verifySigner(ByteBuffer byteBuffer, Map<Integer, byte[]> map, CertificateFactory certificateFactory) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, CertificateException, InvalidKeySpecException {
        String keyAlgorithm;
        String signatureAlgorithm;
        AlgorithmParameterSpec parameterSpec = null;
        ByteBuffer signedData = BlockReader.getLengthPrefixedSlice(byteBuffer);
        ByteBuffer signatures = BlockReader.getLengthPrefixedSlice(byteBuffer);
        byte[] publicKeyBytes = BlockReader.getLengthPrefixedBytes(byteBuffer);
        // Only the first signature entry is read and checked; any further entries are not looked
        // at.
        ByteBuffer signatureEntry = BlockReader.getLengthPrefixedSlice(signatures);
        int algorithmId = signatureEntry.getInt();
        byte[] signatureBytes = BlockReader.getLengthPrefixedBytes(signatureEntry);
        // key algorithm for the signature algorithm id
        if (algorithmId == 513 || algorithmId == 514) {
            keyAlgorithm = StringDecoder.name(new byte[0], 118);
        } else if (algorithmId == 769) {
            keyAlgorithm = StringDecoder2.name(new byte[0], 186);
        } else if (algorithmId == 1057) {
            keyAlgorithm = StringDecoder.name(new byte[0], 50);
        } else if (algorithmId == 1059) {
            keyAlgorithm = StringDecoder.name(new byte[0], 118);
        } else if (algorithmId == 1061) {
            keyAlgorithm = StringDecoder2.name(new byte[0], 186);
        } else {
            switch (algorithmId) {
                case 257:
                case 258:
                case 259:
                case 260:
                    keyAlgorithm = StringDecoder.name(new byte[0], 50);
                    break;
                default:
                    throw new IllegalArgumentException(StringDecoder.name(new byte[0], 66) + Long.toHexString((long) algorithmId));
            }
        }
        // signature algorithm and, for PSS, its parameters
        if (algorithmId == 513) {
            signatureAlgorithm = StringDecoder2.name(new byte[0], 247);
        } else if (algorithmId == 514) {
            signatureAlgorithm = StringDecoder.name(new byte[0], 14);
        } else if (algorithmId == 769 || algorithmId == 1061) {
            signatureAlgorithm = StringDecoder.name(new byte[0], 23);
        } else if (algorithmId == 1057) {
            signatureAlgorithm = StringDecoder.name(new byte[0], 72);
        } else if (algorithmId == 1059) {
            signatureAlgorithm = StringDecoder2.name(new byte[0], 247);
        } else {
            switch (algorithmId) {
                case 257:
                    parameterSpec = new PSSParameterSpec(StringDecoder.name(new byte[0], 46), StringDecoder2.name(new byte[0], 133), MGF1ParameterSpec.SHA256, 32, 1);
                    signatureAlgorithm = StringDecoder.name(new byte[0], 58);
                    break;
                case 258:
                    parameterSpec = new PSSParameterSpec(StringDecoder.name(new byte[0], 197), StringDecoder2.name(new byte[0], 51), MGF1ParameterSpec.SHA512, 64, 1);
                    signatureAlgorithm = StringDecoder2.name(new byte[0], 183);
                    break;
                case 259:
                    signatureAlgorithm = StringDecoder.name(new byte[0], 72);
                    break;
                case 260:
                    signatureAlgorithm = StringDecoder2.name(new byte[0], 166);
                    break;
                default:
                    throw new IllegalArgumentException(StringDecoder.name(new byte[0], 238) + Long.toHexString((long) algorithmId));
            }
        }
        // The signer's public key bytes are decoded as an X.509 SubjectPublicKeyInfo for the
        // chosen key algorithm.
        PublicKey publicKey = KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
        Signature instance = Signature.getInstance(signatureAlgorithm);
        instance.initVerify(publicKey);
        // Only ids 257 and 258 set PSS parameters, with salt lengths 32 and 64 and trailer field
        // 1.
        if (parameterSpec != null) {
            instance.setParameter(parameterSpec);
        }
        // update consumes signedData, moving its position to the limit.
        instance.update(signedData);
        instance.verify(signatureBytes);
        ((Buffer) signedData).clear();
        ByteBuffer digests = BlockReader.getLengthPrefixedSlice(signedData);
        ArrayList algorithmIds = new ArrayList();
        // Only the first digest entry is recorded; its own id is stored in algorithmIds but not
        // compared with algorithmId.
        ByteBuffer digestEntry = BlockReader.getLengthPrefixedSlice(digests);
        algorithmIds.add(Integer.valueOf(digestEntry.getInt()));
        byte[] digestBytes = BlockReader.getLengthPrefixedBytes(digestEntry);
        // digest kind for the signature algorithm id
        int digestId;
        // The digest kind comes from the signature algorithm id, not from the digest entry, so the
        // map key follows the signature record.
        if (algorithmId == 513) {
            digestId = 1;
        } else if (algorithmId == 514) {
            digestId = 2;
        } else if (algorithmId == 769) {
            digestId = 1;
        } else if (algorithmId == 1057 || algorithmId == 1059 || algorithmId == 1061) {
            digestId = 3;
        } else {
            switch (algorithmId) {
                case 257:
                case 259:
                    digestId = 1;
                    break;
                case 258:
                case 260:
                    digestId = 2;
                    break;
                default:
                    throw new IllegalArgumentException(StringDecoder2.name(new byte[0], 255) + Long.toHexString((long) algorithmId));
            }
        }
        map.put(Integer.valueOf(digestId), digestBytes);
        ByteBuffer certificateData = BlockReader.getLengthPrefixedSlice(signedData);
        ArrayList certificates = new ArrayList();
        // Each certificate is length-prefixed; both the parsed certificate and its encoded bytes
        // go into a SignerCertificate.
        while (certificateData.hasRemaining()) {
            byte[] encodedCertificate = BlockReader.getLengthPrefixedBytes(certificateData);
            certificates.add(new SignerCertificate((X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(encodedCertificate)), encodedCertificate));
        }
        if (certificates.isEmpty()) {
            throw new SecurityException("No certificates listed");
        }
        // The first certificate must carry the same encoded public key that verified the
        // signature, tying the chain to the signature record.
        byte[] certificatePublicKey = ((X509Certificate) certificates.get(0)).getPublicKey().getEncoded();
        if (!Arrays.equals(publicKeyBytes, certificatePublicKey)) {
            throw new SecurityException("Public key mismatch between certificate and signature record");
        }
        // The remaining length-prefixed field of the signed data is walked after the certificates.
        skipPaddingBlocks(BlockReader.getLengthPrefixedSlice(signedData));
        return (X509Certificate[]) certificates.toArray(new X509Certificate[0]);
    }
}
